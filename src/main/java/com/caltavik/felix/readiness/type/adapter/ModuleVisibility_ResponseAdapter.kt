/*
 * Reads and writes ModuleVisibility as one JSON string using safeValueOf and rawValue. It
 * serializes visibility in the AccessibleModulesFilter adapter through nullable() and present().
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ModuleVisibility
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModuleVisibility_ResponseAdapter : Adapter<ModuleVisibility> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModuleVisibility {
    // The !! throws NullPointerException if reader.nextString() gives null, skipping safeValueOf.
    val rawValue = reader.nextString()!!
    return ModuleVisibility.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModuleVisibility,
  ) {
    // Writes rawValue as a bare value right after the "visibility" name. A Present(null) never
    // reaches here because nullable() handles it.
    writer.value(value.rawValue)
  }
}
