package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ScheduleSubType
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object ScheduleSubType_ResponseAdapter : Adapter<ScheduleSubType> {
  /**
   * The !! throws on a JSON null, so nullable fields need handling outside this adapter.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScheduleSubType = ScheduleSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleSubType
  ) {
    // Writes rawValue, the form fromJson parses.
    writer.value(value.rawValue)
  }
}
