/*
 * Converts SeriesDefaultView between the enum and the string the GraphQL server sends, using
 * safeValueOf on read and rawValue on write.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesDefaultView
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesDefaultView_ResponseAdapter : Adapter<SeriesDefaultView> {
  /**
   * Expects a string token; if nextString returns null, the !! throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesDefaultView = SeriesDefaultView.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesDefaultView
  ) {
    writer.value(value.rawValue)
  }
}
