/*
 * Reads and writes NotificationType as one JSON string, so the text parsed from a response is the
 * same rawValue text emitted on write.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.NotificationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NotificationType_ResponseAdapter : Adapter<NotificationType> {
  /**
   * If nextString yields null, the !! throws before safeValueOf is called.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationType = NotificationType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationType
  ) {
    writer.value(value.rawValue)
  }
}
