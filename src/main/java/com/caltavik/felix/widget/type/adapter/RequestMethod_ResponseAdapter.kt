/*
 * Converts RequestMethod to and from the JSON string held in its rawValue.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.widget.type.RequestMethod

public object RequestMethod_ResponseAdapter : Adapter<RequestMethod> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RequestMethod {
    // The !! throws NullPointerException on a JSON null; callers that need to accept null must
    // wrap this adapter with nullable().
    val rawValue = reader.nextString()!!
    return RequestMethod.safeValueOf(rawValue)
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RequestMethod,
  ) {
    // Writes only the string value, so the caller must already have written the key.
    writer.value(value.rawValue)
  }
}
