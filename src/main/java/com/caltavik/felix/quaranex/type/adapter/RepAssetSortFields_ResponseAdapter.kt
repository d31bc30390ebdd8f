/*
 * Maps RepAssetSortFields to and from its JSON string, using safeValueOf on the way in and
 * rawValue on the way out.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetSortFields
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RepAssetSortFields_ResponseAdapter : Adapter<RepAssetSortFields> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RepAssetSortFields {
    // A null value fails at the !! rather than producing a sort field.
    val rawValue = reader.nextString()!!
    return RepAssetSortFields.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RepAssetSortFields,
  ) {
    writer.value(value.rawValue)
  }
}
