/*
 * Reads ScheduleSubType from a JSON string and writes it back as its rawValue, keeping the enum's
 * wire text in one place for parsing and serializing.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ScheduleSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ScheduleSubType_ResponseAdapter : Adapter<ScheduleSubType> {
  /**
   * The !! turns a null result of nextString into an exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ScheduleSubType = ScheduleSubType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ScheduleSubType
  ) {
    writer.value(value.rawValue)
  }
}
