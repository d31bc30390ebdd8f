/*
 * Converts the SortDirection enum to and from its GraphQL string; it writes the sortDirection
 * filter field.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SortDirection
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SortDirection_ResponseAdapter : Adapter<SortDirection> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortDirection {
  // A JSON null fails at !!; otherwise safeValueOf maps the raw string to an enum value.
  val rawValue = reader.nextString()!!
  return SortDirection.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortDirection,
  ) {
  // Writes the schema string held in rawValue.
  writer.value(value.rawValue)
  }
}
