package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesVisibilityType
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object SeriesVisibilityType_ResponseAdapter : Adapter<SeriesVisibilityType> {
  /**
   * A JSON null throws at the !!, so only strings reach safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesVisibilityType = SeriesVisibilityType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesVisibilityType
  ) {
    // Writes rawValue, the same string fromJson parses.
    writer.value(value.rawValue)
  }
}
