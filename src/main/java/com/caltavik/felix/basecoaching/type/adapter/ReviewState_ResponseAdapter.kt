/*
 * Reads ReviewState from a JSON string through safeValueOf and writes it back as its rawValue
 * string, holding no state of its own.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.ReviewState

object ReviewState_ResponseAdapter : Adapter<ReviewState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewState {
    // A null string fails here through !!, before safeValueOf is called.
    val rawValue = reader.nextString()!!
    return ReviewState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReviewState
  ) {
    writer.value(value.rawValue)
  }
}
