/*
 * Reads FilterCriteria from a JSON string with safeValueOf and writes it back as its rawValue,
 * letting list and field adapters reuse this one stateless object.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.FilterCriteria

object FilterCriteria_ResponseAdapter : Adapter<FilterCriteria> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FilterCriteria {
    // The !! makes a null string a NullPointerException rather than a null FilterCriteria.
    val rawValue = reader.nextString()!!
    return FilterCriteria.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: FilterCriteria
  ) {
    writer.value(value.rawValue)
  }
}
