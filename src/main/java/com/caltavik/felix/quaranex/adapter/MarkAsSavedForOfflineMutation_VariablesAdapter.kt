package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsSavedForOfflineMutation
import api.Adapters
import api.CustomScalarAdapters
import api.JsonAdapter
import json.JsonReader
import json.JsonWriter

object MarkAsSavedForOfflineMutation_VariablesAdapter : JsonAdapter<MarkAsSavedForOfflineMutation> {
  /**
   * Variables are only ever written. Reading them back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsSavedForOfflineMutation = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsSavedForOfflineMutation) {
    writer.name("assetId")
    // assetId is written as a JSON array of strings, even for a single id.
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.assetId)
  }
}
