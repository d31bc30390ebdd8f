/*
 * Writes the single hubConfig variable of the auto-sync update mutation as a JSON object built by
 * HubConfig_InputAdapter. The key is always present, because no Optional check guards it. Parsing
 * variables is unsupported, so fromJson always throws.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.UpdateAutoSyncMutation
import com.caltavik.felix.quaranex.type.adapter.HubConfig_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object UpdateAutoSyncMutation_VariablesAdapter : Adapter<UpdateAutoSyncMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateAutoSyncMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateAutoSyncMutation,
  ) {
    writer.name("hubConfig")
    HubConfig_InputAdapter.obj().toJson(writer, customScalarAdapters, value.hubConfig)
  }
}
