/*
 * Turns a JSON string into SeriesVisibility via safeValueOf and turns the enum back into its
 * rawValue when serializing a response.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesVisibility
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesVisibility_ResponseAdapter : Adapter<SeriesVisibility> {
  /**
   * The !! requires nextString to return a non-null string; null throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesVisibility = SeriesVisibility.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesVisibility
  ) {
    writer.value(value.rawValue)
  }
}
