/*
 * Converts the SortColumn enum to and from the string that GraphQL uses for it; it writes the
 * sortByCol filter field.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SortColumn
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SortColumn_ResponseAdapter : Adapter<SortColumn> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SortColumn {
  // The !! turns a JSON null into a NullPointerException; the string is then mapped through
  // safeValueOf.
  val rawValue = reader.nextString()!!
  return SortColumn.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SortColumn,
  ) {
  // Writes rawValue, the schema string, not the Kotlin constant name.
  writer.value(value.rawValue)
  }
}
