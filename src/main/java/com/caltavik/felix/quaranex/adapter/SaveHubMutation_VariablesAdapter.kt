/*
 * Serializes the SaveHubMutation variables as one hubConfigs field and refuses to parse them back.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SaveHubMutation
import com.caltavik.felix.quaranex.type.adapter.HubConfig_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object SaveHubMutation_VariablesAdapter : Adapter<SaveHubMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveHubMutation {
    // Throws on every call, since variables are only written.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SaveHubMutation) {
    writer.name("hubConfigs")
    // Reading the chain inside out: each element goes through HubConfig_InputAdapter as an object,
    // nullable() lets single entries be JSON null, and list() writes the array, which itself is
    // not nullable.
    HubConfig_InputAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.hubConfigs)
  }
}
