/*
 * Converts CoachingEntityState between its JSON string form and the Kotlin type: reading passes
 * the string to safeValueOf, and writing emits the value's rawValue.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.CoachingEntityState

object CoachingEntityState_ResponseAdapter : Adapter<CoachingEntityState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoachingEntityState {
    // The !! turns a null string from the reader into a NullPointerException instead of passing
    // null to safeValueOf.
    val rawValue = reader.nextString()!!
    return CoachingEntityState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CoachingEntityState
  ) {
    writer.value(value.rawValue)
  }
}
