/*
 * Writes the variables of a RateAssetMutation as the JSON fields assetId, referer and rating, in
 * that order; it only serializes, and reading variables back is refused.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.RateAssetMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetActionReferer_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RateAssetMutation_VariablesAdapter : Adapter<RateAssetMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateAssetMutation {
    // Variables are only sent, never parsed, so every call throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RateAssetMutation) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)

    writer.name("referer")
    // referer is delegated to its own type adapter; rating goes through the non-null IntAdapter,
    // so it is always written as a number.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)

    writer.name("rating")
    IntAdapter.toJson(writer, customScalarAdapters, value.rating)
  }
}
