/*
 * Translates MediaStatus to and from the single JSON string the API uses for it.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.MediaStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MediaStatus_ResponseAdapter : Adapter<MediaStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MediaStatus {
    // The !! rejects a null token, so a null status fails here instead of becoming an enum.
    val rawValue = reader.nextString()!!
    return MediaStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MediaStatus,
  ) {
    writer.value(value.rawValue)
  }
}
