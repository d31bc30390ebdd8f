package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.MarkAsUnSavedForOfflineMutation
import api.Adapters
import api.CustomScalarAdapters
import api.JsonAdapter
import json.JsonReader
import json.JsonWriter

object MarkAsUnSavedForOfflineMutation_VariablesAdapter : JsonAdapter<MarkAsUnSavedForOfflineMutation> {
  /**
   * Serialization only. Reading variables back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAsUnSavedForOfflineMutation = throw IllegalStateException("Input type used in output position")
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAsUnSavedForOfflineMutation) {
    writer.name("assetId")
    // assetId goes out as a JSON array of strings.
    Adapters.list(Adapters.StringAdapter).toJson(writer, customScalarAdapters, value.assetId)
  }
}
