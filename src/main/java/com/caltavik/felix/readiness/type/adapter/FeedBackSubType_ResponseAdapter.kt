/*
 * Converts FeedBackSubType to and from a single JSON string. fromJson passes the string it reads
 * to FeedBackSubType.safeValueOf, and toJson writes the value's rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.FeedBackSubType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeedBackSubType_ResponseAdapter : Adapter<FeedBackSubType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FeedBackSubType {
    // The !! throws NullPointerException if reader.nextString() gives null, before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return FeedBackSubType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: FeedBackSubType,
  ) {
    // Emits rawValue alone, with no braces, so any enclosing key or container comes from the
    // caller.
    writer.value(value.rawValue)
  }
}
