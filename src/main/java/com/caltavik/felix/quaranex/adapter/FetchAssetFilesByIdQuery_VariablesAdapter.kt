/*
 * Writes the variables of FetchAssetFilesByIdQuery as one "assetId" field that holds a JSON array
 * of strings, while fromJson always throws IllegalStateException, so variables can't be read back.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.quaranex.FetchAssetFilesByIdQuery
import java.io.IOException
import com.apollographql.apollo3.api.list

object FetchAssetFilesByIdQuery_VariablesAdapter : Adapter<FetchAssetFilesByIdQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchAssetFilesByIdQuery {
    throw IllegalStateException("Input type used in output position")
  }

  @Throws(IOException::class)
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FetchAssetFilesByIdQuery,
  ) {
    // Only the key and its value are written, so the caller must already have opened the enclosing
    // JSON object.
    writer.name("assetId")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.assetId)
  }
}
