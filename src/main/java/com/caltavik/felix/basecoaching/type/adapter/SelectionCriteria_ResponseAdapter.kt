/*
 * Converts SelectionCriteria between its JSON string form and the Kotlin type, looking strings up
 * with safeValueOf and writing values as rawValue.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.SelectionCriteria

object SelectionCriteria_ResponseAdapter : Adapter<SelectionCriteria> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SelectionCriteria {
    val rawValue = reader.nextString()!!
    return SelectionCriteria.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SelectionCriteria
  ) {
    // The rawValue written here is the same string form that fromJson reads, so this adapter can
    // read its own output.
    writer.value(value.rawValue)
  }
}
