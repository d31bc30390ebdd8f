/*
 * Describes the saveHub GraphQL mutation for the Apollo runtime. The hubConfigs list is written as
 * the $hubConfigs variable and sent with the document and hub fragment text. The reply is parsed
 * into Data, whose saveHub list holds each returned item as a Hub fragment. The runtime uses
 * serializeVariables for input, adapter() to parse the reply, and rootField() for the selection
 * tree.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.SaveHubMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.SaveHubMutation_VariablesAdapter
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.selections.SaveHubMutationSelections
import com.caltavik.felix.quaranex.type.HubConfig
import com.caltavik.felix.quaranex.type.Mutation
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class SaveHubMutation(
    val hubConfigs: List<HubConfig>,
) : com.apollographql.apollo3.api.Mutation<SaveHubMutation.Data> {
  override fun adapter(): Adapter<Data> = SaveHubMutation_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  fun hubConfigsFilterNotNull(): List<HubConfig> = hubConfigs.filterNotNull()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      ) {
    // hubConfigs goes out as $hubConfigs, declared [HubConfig]!, so the list itself must be
    // present but its items may be null.
    SaveHubMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type).selections(
      SaveHubMutationSelections.__root).build()

  /**
   * A null repAssetLibrary in the reply parses to null here instead of failing.
   */
  data class Data(
    val repAssetLibrary: RepAssetLibrary?,
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class RepAssetLibrary(
    val saveHub: List<SaveHub>,
  )

  /**
   * Both fields are read from the same JSON object: __typename is selected directly, and hub is
   * filled through the ...hub spread.
   */
  data class SaveHub(
    val __typename: String,
    val hub: Hub,
  )

  companion object {
    const val OPERATION_ID: String =
        "e99d94ebe544e18d3aa66e3d6446830e6ac0b936dcdc3d4ad362de64441df189"

    const val OPERATION_NAME: String = "saveHub"

    /**
     * The operation and the hub fragment are kept in one string because a spread needs its
     * fragment definition in the same document; ${'$'} yields a literal dollar sign.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation saveHub(${'$'}hubConfigs: [HubConfig]!) { repAssetLibrary { saveHub(hubConfigs: ${'$'}hubConfigs) { __typename ...hub } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }"
  }
}
