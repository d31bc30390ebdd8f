/*
 * Maps ModuleType to and from one JSON string. fromJson hands the string it reads to
 * ModuleType.safeValueOf, and toJson writes the value's rawValue.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ModuleType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModuleType_ResponseAdapter : Adapter<ModuleType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModuleType {
    // The !! throws NullPointerException when reader.nextString() returns null.
    val rawValue = reader.nextString()!!
    return ModuleType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModuleType,
  ) {
    // Only rawValue is written, so the JSON form is a single token and callers supply any key or
    // container.
    writer.value(value.rawValue)
  }
}
