/*
 * Writes a bookmark action into a request as four required fields, assetId, referer, value and
 * time, always in that order and with no Optional checks. Each field goes to its own scalar or
 * enum adapter, and parsing is refused.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.BookmarkAssetInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BookmarkAssetInput_InputAdapter : Adapter<BookmarkAssetInput> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): BookmarkAssetInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BookmarkAssetInput,
  ) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)
    writer.name("referer")
    // The referer enum goes out through its enum adapter, which writes just its rawValue string.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
    writer.name("value")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("time")
    // time is a custom date-time scalar, so dateTimeAdapter from the shared apollo adapter package
    // encodes it.
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
