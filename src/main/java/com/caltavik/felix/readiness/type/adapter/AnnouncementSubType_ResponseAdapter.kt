/*
 * Converts AnnouncementSubType to and from a single JSON string. fromJson hands the string it
 * reads to AnnouncementSubType.safeValueOf, and toJson writes the value's rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.AnnouncementSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AnnouncementSubType_ResponseAdapter : Adapter<AnnouncementSubType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AnnouncementSubType {
    // The !! throws NullPointerException if reader.nextString() returns null, before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return AnnouncementSubType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnnouncementSubType,
  ) {
    // Only rawValue is emitted, so the JSON form is a single string-valued token with no enclosing
    // object.
    writer.value(value.rawValue)
  }
}
