/*
 * Moves ReviewConsiderationState between JSON and Kotlin, reading one string and resolving it with
 * safeValueOf, then writing the rawValue string on the way out.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.ReviewConsiderationState

object ReviewConsiderationState_ResponseAdapter : Adapter<ReviewConsiderationState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewConsiderationState {
    val rawValue = reader.nextString()!!
    return ReviewConsiderationState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReviewConsiderationState
  ) {
    // Writing rawValue keeps the serialized form the same as the string fromJson expects to read.
    writer.value(value.rawValue)
  }
}
