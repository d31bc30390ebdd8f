/*
 * Converts ListModuleSortField to and from a single JSON string through safeValueOf and rawValue.
 * The AccessibleModulesFilter adapter uses it for sortField, wrapped in nullable() and present().
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.ListModuleSortField
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ListModuleSortField_ResponseAdapter : Adapter<ListModuleSortField> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListModuleSortField {
    // The !! throws NullPointerException if reader.nextString() returns null, before safeValueOf is
    // reached.
    val rawValue = reader.nextString()!!
    return ListModuleSortField.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListModuleSortField,
  ) {
    // Writes only rawValue, directly after the "sortField" name the caller has already written.
    writer.value(value.rawValue)
  }
}
