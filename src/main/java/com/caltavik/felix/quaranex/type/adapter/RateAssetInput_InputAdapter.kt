/*
 * Serializes a rating action with assetId, referer, time and rating, each field required and
 * written in that fixed order. Only the write direction exists, and fromJson throws.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.RateAssetInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RateAssetInput_InputAdapter : Adapter<RateAssetInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RateAssetInput {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RateAssetInput,
  ) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)
    writer.name("referer")
    // referer goes through the enum adapter, which produces its rawValue string.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
    writer.name("time")
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.name("rating")
    // rating is written as a JSON number exactly as held, and this adapter does no range check.
    IntAdapter.toJson(writer, customScalarAdapters, value.rating)
  }
}
