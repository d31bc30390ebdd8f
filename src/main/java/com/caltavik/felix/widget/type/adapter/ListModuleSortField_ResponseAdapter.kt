/*
 * Reads and writes ListModuleSortField as the bare JSON string held in rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.ListModuleSortField

public object ListModuleSortField_ResponseAdapter : Adapter<ListModuleSortField> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ListModuleSortField {
    // nextString() may return null, and !! turns that into a NullPointerException, so the filter's
    // sortField goes through nullable() before reaching this adapter.
    val rawValue = reader.nextString()!!
    return ListModuleSortField.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ListModuleSortField,
  ) {
    // Writes only the value; the caller supplies the key.
    writer.value(value.rawValue)
  }
}
