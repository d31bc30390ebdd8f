/*
 * Converts MTElements to and from the JSON string in its rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.MTElements

public object MTElements_ResponseAdapter : Adapter<MTElements> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MTElements {
    // A JSON null makes !! throw NullPointerException; within the filter, elements arrive through
    // list(), and only the whole list is nullable.
    val rawValue = reader.nextString()!!
    return MTElements.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MTElements,
  ) {
    // Writes the rawValue string with no field name.
    writer.value(value.rawValue)
  }
}
