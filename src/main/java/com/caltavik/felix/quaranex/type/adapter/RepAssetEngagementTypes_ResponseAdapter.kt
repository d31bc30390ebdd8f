/*
 * Converts RepAssetEngagementTypes between enum constants and JSON strings, reading through
 * safeValueOf and writing rawValue.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetEngagementTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RepAssetEngagementTypes_ResponseAdapter : Adapter<RepAssetEngagementTypes> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RepAssetEngagementTypes {
    // The !! makes a null engagement type throw here rather than reach the enum lookup.
    val rawValue = reader.nextString()!!
    return RepAssetEngagementTypes.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RepAssetEngagementTypes,
  ) {
    // The output is one string token, the same form that fromJson reads.
    writer.value(value.rawValue)
  }
}
