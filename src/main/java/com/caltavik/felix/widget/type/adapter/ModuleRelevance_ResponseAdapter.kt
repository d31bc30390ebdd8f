/*
 * Serializes ModuleRelevance as the string in rawValue and reads it back from that string.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.ModuleRelevance

public object ModuleRelevance_ResponseAdapter : Adapter<ModuleRelevance> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModuleRelevance {
    // The !! throws NullPointerException when it meets a JSON null, so nullable positions must
    // wrap this adapter with nullable().
    val rawValue = reader.nextString()!!
    return ModuleRelevance.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModuleRelevance,
  ) {
    // Only the value is emitted; the caller writes the key first.
    writer.value(value.rawValue)
  }
}
