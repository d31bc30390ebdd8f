package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UserSeriesVisibility
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object UserSeriesVisibility_ResponseAdapter : Adapter<UserSeriesVisibility> {
  /**
   * A null token throws at the !!, so only strings reach safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserSeriesVisibility = UserSeriesVisibility.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserSeriesVisibility
  ) {
    // Writes rawValue, the same string that fromJson parses.
    writer.value(value.rawValue)
  }
}
