/*
 * Defines a GraphQL query with no variables that asks for the ids of offline-saved asset
 * references. Apollo's runtime sends the document text and reads the JSON reply through adapter()
 * into the nested Data, RepAssetLibrary, AllAsset, Edge and Node classes. Every instance is
 * interchangeable.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.FetchAllAssetsIdsQuery_ResponseAdapter
import com.caltavik.felix.quaranex.selections.FetchAllAssetsIdsQuerySelections
import com.caltavik.felix.quaranex.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class FetchAllAssetsIdsQuery: com.apollographql.apollo3.api.Query<FetchAllAssetsIdsQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = FetchAllAssetsIdsQuery_ResponseAdapter.Data.obj()

    /**
     * The document declares no variables, so nothing is written to the writer.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(FetchAllAssetsIdsQuerySelections.__root).build()

    /**
     * Every instance is equal because the query holds no state. hashCode uses the class hash so
     * that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is FetchAllAssetsIdsQuery
    }

    override fun hashCode(): Int {
        return FetchAllAssetsIdsQuery::class.hashCode()
    }

    data class Data(
        val repAssetLibrary: RepAssetLibrary
    ) : com.apollographql.apollo3.api.Query.Data

    data class RepAssetLibrary(
        val allAsset: AllAsset
    )

    data class AllAsset(
        val edges: List<Edge>?
    )

    data class Edge(
        val node: Node
    )

    data class Node(
        val id: String
    )

    companion object {
        const val OPERATION_ID = "a1dc6679dc90855670705e7b9ea42753d1e40d17a42a2bf792d54b9bcbe69edc"
        const val OPERATION_NAME: String = "fetchAllAssetsIds"
        /**
         * The alias maps listOfflineSavedRepRefAssets onto allAsset. A single page of at most 1000
         * is requested from a fixed empty cursor, so any further assets are not fetched.
         */
        val OPERATION_DOCUMENT: String
            get() = "query fetchAllAssetsIds { repAssetLibrary { allAsset: listOfflineSavedRepRefAssets(first: 1000, after: \"\") { edges { node { id } } } } }"
    }
}
