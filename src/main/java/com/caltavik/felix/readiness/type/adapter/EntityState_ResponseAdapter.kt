/*
 * Reads and writes EntityState as one JSON string using safeValueOf and rawValue. Inside a list(),
 * it is called once for each entityState entry in AccessibleModulesFilter.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.EntityState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EntityState_ResponseAdapter : Adapter<EntityState> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EntityState {
    // The !! throws NullPointerException when reader.nextString() returns null.
    val rawValue = reader.nextString()!!
    return EntityState.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EntityState,
  ) {
    // Writes a bare value with no object wrapper, so it fits inside the array list() opens.
    writer.value(value.rawValue)
  }
}
