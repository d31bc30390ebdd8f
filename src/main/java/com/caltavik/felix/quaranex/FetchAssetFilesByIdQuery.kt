/*
 * Defines a GraphQL query that fetches the id, name and file of each asset whose id is in assetId.
 * The query is a data class, so its equality and hashing follow the list. The variables adapter
 * writes that list as $assetId, and adapter() parses the reply into Data, RepAssetLibrary, Asset
 * and File.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.FetchAssetFilesByIdQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.FetchAssetFilesByIdQuery_VariablesAdapter
import com.caltavik.felix.quaranex.fragment.FileRef
import com.caltavik.felix.quaranex.selections.FetchAssetFilesByIdQuerySelections
import com.caltavik.felix.quaranex.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class FetchAssetFilesByIdQuery(
    val assetId: List<String>
) : com.apollographql.apollo3.api.Query<FetchAssetFilesByIdQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = FetchAssetFilesByIdQuery_ResponseAdapter.Data.obj()

    /**
     * Delegates to the generated variables adapter, which receives this instance and so the
     * assetId list as given.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FetchAssetFilesByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(FetchAssetFilesByIdQuerySelections.__root).build()

    data class Data(
        val repAssetLibrary: RepAssetLibrary
    ) : com.apollographql.apollo3.api.Query.Data

    data class RepAssetLibrary(
        val asset: List<Asset>?
    )

    data class Asset(
        val id: String,
        val name: String,
        val file: File
    )

    /**
     * __typename is selected beside the FileRef fragment. fileRef is nullable, so the fragment's
     * fields may be absent.
     */
    data class File(
        val __typename: String,
        val fileRef: FileRef?
    )

    companion object {
        const val OPERATION_ID = "fa36bec897b0c8dc5cbcd3c0badfa37dbe1fe1a5e459ccd44ac1df04078982b2"
        const val OPERATION_NAME: String = "fetchAssetFilesById"
        /**
         * The fragment's media branches differ in their extra fields: audioLength, videoLength,
         * totalPages and originalPath. LinkMedia selects url instead of processedUrl, so readers
         * must check the media type first.
         */
        val OPERATION_DOCUMENT: String
            get() = "query fetchAssetFilesById(\$assetId: [String!]!) { repAssetLibrary { asset: fetchAssetsById(assetId: \$assetId) { id name file { __typename ...FileRef } } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }"
    }

}
