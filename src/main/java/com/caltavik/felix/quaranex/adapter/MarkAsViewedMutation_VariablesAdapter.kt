package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsViewedMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetActionReferer_ResponseAdapter
import api.Adapters
import api.CustomScalarAdapters
import api.JsonAdapter
import json.JsonReader
import json.JsonWriter

object MarkAsViewedMutation_VariablesAdapter : JsonAdapter<MarkAsViewedMutation> {
  /**
   * Serialization only. Reading variables back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsViewedMutation = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsViewedMutation) {
    writer.name("assetId")
    // Here assetId is a single string, not the list used by the offline mutations.
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.assetId)
    writer.name("referer")
    // referer is written through the RepAssetActionReferer adapter, under the "referer" key.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
  }
}
