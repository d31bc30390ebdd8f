/*
 * Handles RelationshipState as a plain JSON string: fromJson resolves it with safeValueOf and
 * toJson emits the rawValue.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.RelationshipState

object RelationshipState_ResponseAdapter : Adapter<RelationshipState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelationshipState {
    // The !! rejects a null read with a NullPointerException, so safeValueOf never receives null.
    val rawValue = reader.nextString()!!
    return RelationshipState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RelationshipState
  ) {
    writer.value(value.rawValue)
  }
}
