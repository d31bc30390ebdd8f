/*
 * Converts ElementQueryType to and from a single JSON string. fromJson calls
 * ElementQueryType.safeValueOf on the string it reads, and toJson writes rawValue. It backs
 * elemQueryType in the AccessibleModulesFilter adapter.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ElementQueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ElementQueryType_ResponseAdapter : Adapter<ElementQueryType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElementQueryType {
    // The !! throws NullPointerException if reader.nextString() returns null, before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return ElementQueryType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ElementQueryType,
  ) {
    // Only rawValue is written, as one bare value placed right after the key the caller named.
    writer.value(value.rawValue)
  }
}
