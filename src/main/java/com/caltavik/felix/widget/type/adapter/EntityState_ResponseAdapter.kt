/*
 * Maps EntityState to and from a JSON string equal to its rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.EntityState

public object EntityState_ResponseAdapter : Adapter<EntityState> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EntityState {
    // The !! throws NullPointerException when the JSON value is null; the list().nullable()
    // wrapper in the filter adapter keeps null away from here.
    val rawValue = reader.nextString()!!
    return EntityState.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntityState,
  ) {
    // Writes just the string, with no key.
    writer.value(value.rawValue)
  }
}
