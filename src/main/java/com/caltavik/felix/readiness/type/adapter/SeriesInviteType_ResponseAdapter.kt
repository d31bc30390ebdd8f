/*
 * Maps SeriesInviteType to one JSON string value and back; the written text is rawValue and the
 * read text goes through safeValueOf.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.SeriesInviteType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SeriesInviteType_ResponseAdapter : Adapter<SeriesInviteType> {
  /**
   * There is no null handling: a null from nextString triggers the !! and throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SeriesInviteType = SeriesInviteType.safeValueOf(reader.nextString()!!)

  override  fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SeriesInviteType
  ) {
    writer.value(value.rawValue)
  }
}
