/*
 * Maps ModuleVisibility to and from the plain JSON string stored in its rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.ModuleVisibility

public object ModuleVisibility_ResponseAdapter : Adapter<ModuleVisibility> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ModuleVisibility {
    // nextString() may return null, and !! then throws NullPointerException; the filter's
    // visibility field is wrapped in nullable() for that reason.
    val rawValue = reader.nextString()!!
    return ModuleVisibility.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ModuleVisibility,
  ) {
    // Writes the rawValue string as the current JSON value.
    writer.value(value.rawValue)
  }
}
