/*
 * Maps the RepAssetActionReferer enum to and from JSON. The bookmark, download and rate input
 * adapters also call its toJson for their referer field.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetActionReferer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RepAssetActionReferer_ResponseAdapter : Adapter<RepAssetActionReferer> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RepAssetActionReferer {
    val rawValue = reader.nextString()!!
    // Which constant a string maps to is decided by safeValueOf on the enum.
    return RepAssetActionReferer.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RepAssetActionReferer,
  ) {
    writer.value(value.rawValue)
  }
}
