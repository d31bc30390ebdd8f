/*
 * Converts the Mode enum to and from its GraphQL string form: fromJson reads one string token and
 * maps it through Mode.safeValueOf, and toJson writes the enum's rawValue.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.Mode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object Mode_ResponseAdapter : Adapter<Mode> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Mode = Mode.safeValueOf(reader.nextString()!!)

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Mode,
  ) {
    writer.value(value.rawValue)
  }
}
