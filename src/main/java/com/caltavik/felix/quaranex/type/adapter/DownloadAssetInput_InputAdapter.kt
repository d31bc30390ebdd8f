/*
 * Encodes a download action as assetId, referer and time, all required and always written. Reading
 * it from JSON throws because the type is input-only.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.DownloadAssetInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DownloadAssetInput_InputAdapter : Adapter<DownloadAssetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DownloadAssetInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DownloadAssetInput,
  ) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)
    writer.name("referer")
    // This is the same enum adapter used on the response side, and it writes referer's rawValue as
    // a string.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
    writer.name("time")
    // time goes through dateTimeAdapter, the same adapter the bookmark and rate inputs use for
    // their time field.
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
