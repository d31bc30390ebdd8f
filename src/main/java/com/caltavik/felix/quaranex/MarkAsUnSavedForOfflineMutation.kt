/*
 * Describes a GraphQL mutation that takes a list of asset ids and returns each affected asset's id
 * and offline-saved flag. The Apollo runtime sends it with id(), document() and name(), writes
 * assetId through the variables adapter in serializeVariables, and parses the JSON reply into Data
 * with adapter(), following the selections that rootField() attaches to the Mutation root type.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.MarkAsUnSavedForOfflineMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.MarkAsUnSavedForOfflineMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.MarkAsUnSavedForOfflineMutationSelections
import com.caltavik.felix.quaranex.type.Mutation

data class MarkAsUnSavedForOfflineMutation(
  val assetId: List<String>,
) : com.apollographql.apollo3.api.Mutation<MarkAsUnSavedForOfflineMutation.Data> {
  data class Data(
    val repAssetLibrary: RepAssetLibrary?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  /**
   * The library object is nullable in Data, but once it is present its unsaveAsset list is not;
   * each entry's isSavedOffline may still be null.
   */
  data class RepAssetLibrary(
    val unsaveAsset: List<UnsaveAsset>,
  )

  data class UnsaveAsset(
    val id: String,
    val isSavedOffline: Boolean?,
  )

  companion object {
    const val OPERATION_ID: String = "60a2c82e6e25aaa7bdb7cd27d3f14460c401910ed043e33f248c8e90e5030438"

    val OPERATION_DOCUMENT: String
      get() = "mutation markAsUnSavedForOffline($" + "assetId: [String!]!) { repAssetLibrary { unsaveAsset(assetId: $" + "assetId) { id isSavedOffline } } }"

    const val OPERATION_NAME: String = "markAsUnSavedForOffline"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = MarkAsUnSavedForOfflineMutation_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkAsUnSavedForOfflineMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type)
    .selections(MarkAsUnSavedForOfflineMutationSelections.__root)
    .build()
}
