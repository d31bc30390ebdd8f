/*
 * Reads SeriesVisibilityType from a single JSON string through safeValueOf and writes it back as
 * rawValue, so both directions share the enum's wire text.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesVisibilityType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesVisibilityType_ResponseAdapter : Adapter<SeriesVisibilityType> {
  /**
   * A null from nextString makes the !! throw instead of returning a value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesVisibilityType = SeriesVisibilityType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesVisibilityType
  ) {
    writer.value(value.rawValue)
  }
}
