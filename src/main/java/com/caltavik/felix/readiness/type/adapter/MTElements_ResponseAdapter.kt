/*
 * Reads and writes MTElements as one JSON string using safeValueOf and rawValue. Inside list(), it
 * serializes each mtelemTypes entry of AccessibleModulesFilter.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.MTElements
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MTElements_ResponseAdapter : Adapter<MTElements> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MTElements {
    // The !! throws NullPointerException when reader.nextString() returns null.
    val rawValue = reader.nextString()!!
    return MTElements.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MTElements,
  ) {
    // Invoked once per element when list() writes the mtelemTypes array.
    writer.value(value.rawValue)
  }
}
