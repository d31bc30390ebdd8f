/*
 * Converts ReviewVisibility to and from its GraphQL string form: fromJson maps one string through
 * safeValueOf, and toJson writes rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ReviewVisibility
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ReviewVisibility_ResponseAdapter : Adapter<ReviewVisibility> {
  /**
   * The !! throws a NullPointerException if the token is null instead of a string.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReviewVisibility = ReviewVisibility.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReviewVisibility,
  ) {
    writer.value(value.rawValue)
  }
}
