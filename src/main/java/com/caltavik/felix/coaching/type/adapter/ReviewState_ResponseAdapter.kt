/*
 * Converts ReviewState to and from its GraphQL string form, reading through safeValueOf and
 * writing rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ReviewState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ReviewState_ResponseAdapter : Adapter<ReviewState> {
  /**
   * The !! makes a JSON null token throw a NullPointerException.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReviewState = ReviewState.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReviewState,
  ) {
    writer.value(value.rawValue)
  }
}
