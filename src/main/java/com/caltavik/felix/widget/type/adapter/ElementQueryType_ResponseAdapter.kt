/*
 * Serializes ElementQueryType as the string in its rawValue and parses it back from such a string.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.ElementQueryType

public object ElementQueryType_ResponseAdapter : Adapter<ElementQueryType> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ElementQueryType {
    // The !! on nextString() fails with NullPointerException for a JSON null, so a null field
    // needs the nullable() wrapper.
    val rawValue = reader.nextString()!!
    return ElementQueryType.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ElementQueryType,
  ) {
    // The name for this value must already have been written.
    writer.value(value.rawValue)
  }
}
