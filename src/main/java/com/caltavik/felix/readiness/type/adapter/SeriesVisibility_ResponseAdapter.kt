package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesVisibility
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object SeriesVisibility_ResponseAdapter : Adapter<SeriesVisibility> {
  /**
   * Reads a string token; a null token throws at the !! instead of mapping.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesVisibility = SeriesVisibility.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesVisibility
  ) {
    // Writes rawValue, so the value reads back through fromJson.
    writer.value(value.rawValue)
  }
}
