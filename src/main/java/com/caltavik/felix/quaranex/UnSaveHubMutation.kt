/*
 * Describes a GraphQL mutation that sends a required list of hub ids and reads back each hub it
 * affected through the hub fragment. The runtime follows the same path as the other operations:
 * constants identify the request, serializeVariables writes hubIds through the variables adapter,
 * and the response adapter fills Data, then RepAssetLibrary, then a non-null list of UnsaveHub
 * entries.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.UnSaveHubMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.UnSaveHubMutation_VariablesAdapter
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.selections.UnSaveHubMutationSelections
import com.caltavik.felix.quaranex.type.Mutation

/**
 * The list itself is required but its elements may be null, which matches the [String]! variable
 * type in the document.
 */
data class UnSaveHubMutation(
    val hubIds: List<String?>
) : com.apollographql.apollo3.api.Mutation<UnSaveHubMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UnSaveHubMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = UnSaveHubMutation_ResponseAdapter.Data.obj()

    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = Mutation.type
    )
        .selections(selections = UnSaveHubMutationSelections.__root)
        .build()

    /**
     * Returns a new filtered list and leaves hubIds unchanged, so ["a", null, "b"] gives ["a",
     * "b"].
     */
    fun hubIdsFilterNotNull(): List<String> = hubIds.filterNotNull()

    companion object {
        const val OPERATION_ID: String =
            "7af87967e6a9d0267bf1b96f306dbdd3c523cebe75569c489cf374d2dc06b335"

        // The hub fragment definition follows the operation in the same string, so one request
        // text carries both.
        val OPERATION_DOCUMENT: String
            get() =
                """
                mutation unSaveHub(${'$'}hubIds: [String]!) { repAssetLibrary { unsaveHub(hubIds: ${'$'}hubIds) { __typename ...hub } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }
                """.trimIndent()

        const val OPERATION_NAME: String = "unSaveHub"
    }

    data class Data(
        val repAssetLibrary: RepAssetLibrary?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class RepAssetLibrary(
        val unsaveHub: List<UnsaveHub>
    )

    /**
     * The __typename requested next to the ...hub spread is kept here, and the fragment's own
     * fields are held together in hub.
     */
    data class UnsaveHub(
        val __typename: String,
        val hub: Hub
    )
}
