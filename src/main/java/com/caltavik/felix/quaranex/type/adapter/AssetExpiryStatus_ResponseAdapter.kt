/*
 * Converts the AssetExpiryStatus enum to and from its JSON string form: reading goes through
 * AssetExpiryStatus.safeValueOf and writing emits rawValue.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.AssetExpiryStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AssetExpiryStatus_ResponseAdapter : Adapter<AssetExpiryStatus> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AssetExpiryStatus {
    // The !! turns a null string into an exception instead of an enum lookup.
    val rawValue = reader.nextString()!!
    return AssetExpiryStatus.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AssetExpiryStatus,
  ) {
    writer.value(value.rawValue)
  }
}
