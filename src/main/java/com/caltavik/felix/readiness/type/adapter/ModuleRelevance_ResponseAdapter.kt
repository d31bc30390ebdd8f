/*
 * Converts ModuleRelevance to and from a single JSON string. fromJson passes the string it reads
 * to ModuleRelevance.safeValueOf, and toJson writes rawValue. The relevance list in
 * AccessibleModulesFilter uses it for each element.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ModuleRelevance
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ModuleRelevance_ResponseAdapter : Adapter<ModuleRelevance> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModuleRelevance {
    // The !! throws NullPointerException if reader.nextString() returns null, before safeValueOf runs.
    val rawValue = reader.nextString()!!
    return ModuleRelevance.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModuleRelevance,
  ) {
    // Emits a bare value with no enclosing object, one per element of the surrounding array.
    writer.value(value.rawValue)
  }
}
