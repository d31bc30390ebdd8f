package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ReminderSubType
import m9.CustomScalarAdapters
import m9.Adapter
import q9.JsonReader
import q9.JsonWriter

object ReminderSubType_ResponseAdapter : Adapter<ReminderSubType> {
  /**
   * A JSON null throws at the !!; only strings are passed to safeValueOf.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReminderSubType = ReminderSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReminderSubType
  ) {
    // Serializes as rawValue, mirroring what fromJson reads.
    writer.value(value.rawValue)
  }
}
