/*
 * Maps AssetFileType between its enum form and the plain JSON string that the server sends and
 * receives.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetFileType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssetFileType_ResponseAdapter : Adapter<AssetFileType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssetFileType {
    val rawValue = reader.nextString()!!
    // Turning the raw text into an enum constant is left to safeValueOf on the enum.
    return AssetFileType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetFileType,
  ) {
    // Writing emits rawValue, the same string form that fromJson accepts.
    writer.value(value.rawValue)
  }
}
