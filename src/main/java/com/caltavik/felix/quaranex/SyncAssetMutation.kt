/*
 * Describes a GraphQL mutation that sends optional asset interaction input and reads back, for
 * each affected asset, its id, its stats and the caller's own interaction. The Apollo runtime
 * calls id, document and name to identify the request, and serializeVariables to write the
 * interactions variable through the variables adapter. It then calls adapter and rootField to
 * parse the response into Data, then RepAssetLibrary, then a list of InsertInteraction entries
 * holding Stats and Interaction. The only shared state is the constant set in the companion
 * object.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.SyncAssetMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.SyncAssetMutation_VariablesAdapter
import com.caltavik.felix.quaranex.selections.SyncAssetMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import com.caltavik.felix.quaranex.type.RepAssetInteractionInput

/**
 * Absent leaves the variable out of the request, while Optional.Present(null) sends an explicit
 * null, so the default sends no interactions value at all.
 */
data class SyncAssetMutation(
    val interactions: Optional<RepAssetInteractionInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Mutation<SyncAssetMutation.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SyncAssetMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = SyncAssetMutation_ResponseAdapter.Data.obj()

    /**
     * The root field is typed as the schema's Mutation and carries the selection tree that the
     * runtime uses to read the response fields.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = Mutation.type
    )
        .selections(selections = SyncAssetMutationSelections.__root)
        .build()

    companion object {
        const val OPERATION_ID: String =
            "eb83f10f3c76abb1e8bc52ef94c2d8c0d2f4758c9d39e57137ab1c43fb3896f2"

        // The getter builds the string again on each access; the ${'$'} form puts a literal dollar
        // sign in the text so Kotlin does not treat it as a template.
        val OPERATION_DOCUMENT: String
            get() =
                """
                mutation syncAssetMutation(${'$'}interactions: RepAssetInteractionInput) { repAssetLibrary { insertInteractions(interactions: ${'$'}interactions) { id stats { rating downloads views bookmarked ratingCount } interaction { isBookmarked rating } } } }
                """.trimIndent()

        const val OPERATION_NAME: String = "syncAssetMutation"
    }

    data class Data(
        val repAssetLibrary: RepAssetLibrary?
    ) : com.apollographql.apollo3.api.Mutation.Data

    data class RepAssetLibrary(
        val insertInteractions: List<InsertInteraction?>?
    ) {
        /**
         * Returns null when the list itself is null, and otherwise drops null entries, so [a,
         * null] becomes [a].
         */
        fun insertInteractionsFilterNotNull(): List<InsertInteraction>? =
            insertInteractions?.filterNotNull()
    }

    /**
     * Every returned entry must have id and stats, while interaction and each field inside stats
     * may be null.
     */
    data class InsertInteraction(
        val id: String,
        val stats: Stats,
        val interaction: Interaction?
    )

    data class Stats(
        val rating: Double?,
        val downloads: Int?,
        val views: Int?,
        val bookmarked: Int?,
        val ratingCount: Int?
    )

    data class Interaction(
        val isBookmarked: Boolean?,
        val rating: Int?
    )
}
