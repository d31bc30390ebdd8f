/*
 * Describes a GraphQL mutation that sends one required HubConfig variable and receives the list of
 * strings returned by repAssetLibrary.updateHubAutoSync. An Apollo client takes the document text,
 * name and id from this object. It writes hubConfig through
 * UpdateAutoSyncMutation_VariablesAdapter and parses the reply into Data through
 * UpdateAutoSyncMutation_ResponseAdapter.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.UpdateAutoSyncMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.UpdateAutoSyncMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.UpdateAutoSyncMutationSelections
import com.caltavik.felix.quaranex.type.HubConfig
import com.caltavik.felix.quaranex.type.Mutation

data class UpdateAutoSyncMutation(
    val hubConfig: HubConfig
) : com.apollographql.apollo3.api.Mutation<UpdateAutoSyncMutation.Data> {
    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun id(): String = OPERATION_ID

    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
            UpdateAutoSyncMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)

    public override fun adapter(): Adapter<Data> = UpdateAutoSyncMutation_ResponseAdapter.Data.obj()

    /**
     * Describes the selection tree under the root "data" field, typed as Mutation, using the
     * selections held in UpdateAutoSyncMutationSelections.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder("data", Mutation.type).selections(UpdateAutoSyncMutationSelections.__root).build()

    /**
     * repAssetLibrary is nullable, so a reply carrying null there still yields a Data, while
     * updateHubAutoSync inside it is a non-null list.
     */
    data class Data(
        val repAssetLibrary: RepAssetLibrary?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class RepAssetLibrary(
        val updateHubAutoSync: List<String>
    )

    public companion object {
        /**
         * id() returns this fixed string; nothing computes it from OPERATION_DOCUMENT at run time,
         * so editing one leaves the other unchanged.
         */
        public const val OPERATION_ID: String =
                "746d06a7fc4e5feb42f4d19d8d64117cff0fc78e6f7da307ffe298630e95bfdd"

        /**
         * ${'$'} puts a literal dollar sign in the text, so the document contains $hubConfig
         * instead of a Kotlin string template.
         */
        public val OPERATION_DOCUMENT: String
            get() = "mutation updateAutoSync(${'$'}hubConfig: HubConfig!) { repAssetLibrary { updateHubAutoSync(hubConfig: ${'$'}hubConfig) } }"

        public const val OPERATION_NAME: String = "updateAutoSync"
    }
}
