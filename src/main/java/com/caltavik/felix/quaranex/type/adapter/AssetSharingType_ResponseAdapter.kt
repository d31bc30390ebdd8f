/*
 * Reads and writes AssetSharingType as a bare JSON string, with no surrounding object.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetSharingType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssetSharingType_ResponseAdapter : Adapter<AssetSharingType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssetSharingType {
    // A null JSON value fails at the !! before any enum mapping takes place.
    val rawValue = reader.nextString()!!
    return AssetSharingType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetSharingType,
  ) {
    // Only rawValue is written, so the output is a single string token.
    writer.value(value.rawValue)
  }
}
