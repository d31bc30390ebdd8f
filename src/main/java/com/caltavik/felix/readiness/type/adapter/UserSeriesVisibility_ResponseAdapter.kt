/*
 * Maps UserSeriesVisibility to and from a single JSON string for GraphQL responses, with
 * safeValueOf on the way in and rawValue on the way out.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.UserSeriesVisibility
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserSeriesVisibility_ResponseAdapter : Adapter<UserSeriesVisibility> {
  /**
   * If nextString returns null, the !! throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserSeriesVisibility = UserSeriesVisibility.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UserSeriesVisibility
  ) {
    writer.value(value.rawValue)
  }
}
