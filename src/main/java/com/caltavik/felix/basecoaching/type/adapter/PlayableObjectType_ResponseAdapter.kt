/*
 * Converts PlayableObjectType to and from its JSON string, reading by safeValueOf lookup and
 * writing the value's rawValue string.
 */
package com.caltavik.felix.basecoaching.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.caltavik.felix.basecoaching.type.PlayableObjectType

object PlayableObjectType_ResponseAdapter : Adapter<PlayableObjectType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayableObjectType {
    val rawValue = reader.nextString()!!
    return PlayableObjectType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PlayableObjectType
  ) {
    // Output uses rawValue, the same string form that fromJson reads, so values can be written and
    // read back in that form.
    writer.value(value.rawValue)
  }
}
