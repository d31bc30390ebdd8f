package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesInviteType
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object SeriesInviteType_ResponseAdapter : Adapter<SeriesInviteType> {
  /**
   * Reads a string token; a JSON null throws at the !! before safeValueOf runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesInviteType = SeriesInviteType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesInviteType
  ) {
    // Writes rawValue, the string that fromJson reads back.
    writer.value(value.rawValue)
  }
}
