package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.SaveHubMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.SaveHubMutation_VariablesAdapter
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.selections.SaveHubMutationSelections
import com.caltavik.felix.quaranex.type.HubConfig
import com.caltavik.felix.quaranex.type.Mutation
import java.io.IOException
import m9.b_2
import m9.d_2
import m9.k0_2
import m9.o0_2
import m9.q_2
import m9.z_2
import q9.g_2

/**
 * The list is non-null to match the [HubConfig]! variable, and an empty list is still a valid
 * value.
 */
data class SaveHubMutation(
    val hubConfigs: List<HubConfig>,
) : k0_2<SaveHubMutation.Data> {
  override fun adapter(): b_2<Data> = d_2.d(SaveHubMutation_ResponseAdapter.Data)

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  fun hubConfigsFilterNotNull(): List<HubConfig> = hubConfigs.filterNotNull()

  @Throws(IOException::class)
  override fun serializeVariables(writer: g_2, customScalarAdapters: z_2,
      ) {
    SaveHubMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  fun rootField(): q_2 = q_2.a_2("data", Mutation.type).e(
      SaveHubMutationSelections.__root).c()

  /**
   * repAssetLibrary can be null, so saveHub results can only be reached after a null check.
   */
  data class Data(
    val repAssetLibrary: RepAssetLibrary?,
  ) : o0_2.a_2

  data class RepAssetLibrary(
    val saveHub: List<SaveHub>,
  )

  data class SaveHub(
    val __typename: String,
    val hub: Hub,
  )

  companion object {
    const val OPERATION_ID: String =
        "e99d94ebe544e18d3aa66e3d6446830e6ac0b936dcdc3d4ad362de64441df189"

    const val OPERATION_NAME: String = "saveHub"

    /**
     * GraphQL needs every spread such as ...hub to be defined in the same document, so the
     * fragment text follows the mutation. ${'$'} keeps $hubConfigs from being read as Kotlin
     * interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation saveHub(${'$'}hubConfigs: [HubConfig]!) { repAssetLibrary { saveHub(hubConfigs: ${'$'}hubConfigs) { __typename ...hub } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }"
  }
}
