/*
 * Writes AssetsQuery's assetId variable as a JSON array of strings under the name "assetId".
 * fromJson always throws, so the adapter serves only for writing variables.
 */
package com.caltavik.felix.quaranex.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.quaranex.AssetsQuery
import com.apollographql.apollo3.api.list

object AssetsQuery_VariablesAdapter : Adapter<AssetsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssetsQuery
      {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetsQuery
  ) {
    writer.name("assetId")
    // StringAdapter.list() writes each id as one array element in list order, so an empty list
    // produces [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.assetId)
  }
}
