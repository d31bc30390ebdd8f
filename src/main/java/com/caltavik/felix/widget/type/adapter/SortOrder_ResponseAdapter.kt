/*
 * Reads and writes SortOrder as a bare JSON string equal to rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.SortOrder

public object SortOrder_ResponseAdapter : Adapter<SortOrder> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortOrder {
    // A null from nextString() makes !! throw NullPointerException; sortOrder in the filter is
    // wrapped in nullable() first.
    val rawValue = reader.nextString()!!
    return SortOrder.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortOrder,
  ) {
    // Emits rawValue without a field name.
    writer.value(value.rawValue)
  }
}
