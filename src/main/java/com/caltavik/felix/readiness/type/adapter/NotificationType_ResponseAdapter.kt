package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.NotificationType
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object NotificationType_ResponseAdapter : Adapter<NotificationType> {
  /**
   * Reads a string token; a null token throws at the !! instead of becoming a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationType = NotificationType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationType
  ) {
    // Writes rawValue, the same form that fromJson parses.
    writer.value(value.rawValue)
  }
}
