package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.TimePeriodUnitType
import m9.Adapter
import m9.CustomScalarAdapters
import q9.JsonReader
import q9.JsonWriter

public object TimePeriodUnitType_ResponseAdapter : Adapter<TimePeriodUnitType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TimePeriodUnitType {
  // The !! throws NullPointerException when the read value is null, so a null never reaches
  // safeValueOf here.
  val rawValue = reader.v()!!
  return TimePeriodUnitType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimePeriodUnitType,
  ) {
  writer.x(value.rawValue)
  }
}
