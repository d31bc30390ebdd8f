/*
 * Serializes the download mutation's variables by writing assetId and referer into an object the
 * caller has opened; parsing variables is not supported.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.DownloadedAssetMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetActionReferer_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DownloadedAssetMutation_VariablesAdapter : Adapter<DownloadedAssetMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DownloadedAssetMutation {
    // Variables are only ever sent, never parsed, so fromJson always throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DownloadedAssetMutation) {
    writer.name("assetId")
    StringAdapter.toJson(writer, customScalarAdapters, value.assetId)

    writer.name("referer")
    // referer goes through its own type adapter, not a scalar adapter.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)

  }
}
