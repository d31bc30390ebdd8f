package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SortColumn
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

public object SortColumn_ResponseAdapter : Adapter<SortColumn> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortColumn {
  // The !! throws NullPointerException when the read value is null, so a null never reaches
  // safeValueOf.
  val rawValue = reader.v()!!
  return SortColumn.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortColumn,
  ) {
  writer.x(value.rawValue)
  }
}
