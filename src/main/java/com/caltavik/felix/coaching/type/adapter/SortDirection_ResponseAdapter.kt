package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SortDirection
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

public object SortDirection_ResponseAdapter : Adapter<SortDirection> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortDirection {
  // The !! throws NullPointerException when the read value is null, so a null never reaches
  // safeValueOf.
  val rawValue = reader.v()!!
  return SortDirection.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortDirection,
  ) {
  writer.x(value.rawValue)
  }
}
