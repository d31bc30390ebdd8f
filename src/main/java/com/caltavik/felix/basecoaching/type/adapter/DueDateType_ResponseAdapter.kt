/*
 * Maps DueDateType to and from a JSON string, parsing through safeValueOf and serializing the
 * rawValue, so one stateless object handles both directions.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.DueDateType

object DueDateType_ResponseAdapter : Adapter<DueDateType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DueDateType {
    // A null token fails here through !!, before any lookup is tried.
    val rawValue = reader.nextString()!!
    return DueDateType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DueDateType
  ) {
    writer.value(value.rawValue)
  }
}
