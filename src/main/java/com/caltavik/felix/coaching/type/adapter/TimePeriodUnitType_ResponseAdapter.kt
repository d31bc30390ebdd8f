/*
 * Converts the TimePeriodUnitType enum to and from its GraphQL string form, in both directions.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.TimePeriodUnitType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TimePeriodUnitType_ResponseAdapter : Adapter<TimePeriodUnitType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TimePeriodUnitType {
  // A JSON null throws at !!, and a non-null string is handed to safeValueOf for mapping.
  val rawValue = reader.nextString()!!
  return TimePeriodUnitType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TimePeriodUnitType,
  ) {
  // Writes rawValue, so the output matches the schema's string and not the Kotlin constant name.
  writer.value(value.rawValue)
  }
}
