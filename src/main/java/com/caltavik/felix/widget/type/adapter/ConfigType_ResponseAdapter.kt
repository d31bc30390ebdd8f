/*
 * Reads and writes ConfigType as a plain JSON string, namely the value's rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.ConfigType

public object ConfigType_ResponseAdapter : Adapter<ConfigType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ConfigType {
    // The !! throws NullPointerException when the JSON holds null; a nullable() wrapper handles
    // null before this point.
    val rawValue = reader.nextString()!!
    return ConfigType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ConfigType,
  ) {
    // The caller writes the key beforehand; this writes only the string.
    writer.value(value.rawValue)
  }
}
