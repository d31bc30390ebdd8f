/*
 * Converts PlayableObjectType to and from its GraphQL string form: fromJson reads one string and
 * maps it through safeValueOf, and toJson writes rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.PlayableObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PlayableObjectType_ResponseAdapter : Adapter<PlayableObjectType> {
  /**
   * The !! throws a NullPointerException if the JSON token is null instead of a string.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlayableObjectType = PlayableObjectType.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlayableObjectType,
  ) {
    writer.value(value.rawValue)
  }
}
