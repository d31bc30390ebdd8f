/*
 * Writes the variables of MarkAsViewedMutation as JSON: assetId as a single string, then referer
 * through RepAssetActionReferer_ResponseAdapter, in that order. Unlike the saved-for-offline
 * variables, assetId here is one value, not an array. fromJson always throws
 * IllegalStateException, so this adapter can only serialize.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsViewedMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetActionReferer_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MarkAsViewedMutation_VariablesAdapter : Adapter<MarkAsViewedMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)
    writer.name("referer")
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
  }
}
