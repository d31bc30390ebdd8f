/*
 * Describes one GraphQL mutation that marks a list of assets as saved for offline use and returns
 * each saved asset. The Apollo runtime writes the assetId list through serializeVariables and
 * sends the document or the id. It decodes the reply through adapter into Data and
 * RepAssetLibrary, with one SaveAsset for each returned entry. The fields of each SaveAsset come
 * through the Asset fragment type.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.MarkAsSavedForOfflineMutation_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.MarkAsSavedForOfflineMutation_VariablesAdapter
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.quaranex.selections.MarkAsSavedForOfflineMutationSelections
import com.caltavik.felix.quaranex.type.Mutation
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MarkAsSavedForOfflineMutation(
  val assetId: List<String>
) : com.apollographql.apollo3.api.Mutation<MarkAsSavedForOfflineMutation.Data> {
  override fun adapter(): Adapter<Data> =
      MarkAsSavedForOfflineMutation_ResponseAdapter.Data.obj()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MarkAsSavedForOfflineMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    "data", Mutation.type
  ).selections(MarkAsSavedForOfflineMutationSelections.__root).build()

  /**
   * Kept equal to OPERATION_ID in the companion; both must change together whenever the document
   * text changes.
   */
  override fun id(): String = "d876e8eb7db305a5d06fdeb9729a9efe07e4ddadf5c238c3e30a01249ac2ad8a"

  override fun name(): String = "markAsSavedForOffline"

  /**
   * Unlike HubQuery.Data, repAssetLibrary may be null here, so callers must check it before
   * reading saveAsset.
   */
  data class Data(
    val repAssetLibrary: RepAssetLibrary?
  ) : com.apollographql.apollo3.api.Mutation.Data

  data class RepAssetLibrary(
    val saveAsset: List<SaveAsset>
  )

  data class SaveAsset(
    val __typename: String,
    val asset: Asset
  )

  companion object {
    const val OPERATION_ID: String =
        "d876e8eb7db305a5d06fdeb9729a9efe07e4ddadf5c238c3e30a01249ac2ad8a"

    const val OPERATION_NAME: String = "markAsSavedForOffline"

    /**
     * Built on each read. Besides the Asset fragment, it also carries FileRef and hub, because
     * Asset spreads FileRef on its file and hub on each hub node. Every fragment that a spread
     * names has to be defined in the same document. The media selection picks different fields for
     * each media type, told apart by __typename.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation markAsSavedForOffline(${'$'}assetId: [String!]!) { repAssetLibrary { saveAsset(assetId: ${'$'}assetId) { __typename ...Asset } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }  fragment Asset on RepRefAsset { id name description sharingType expiry expiresOn lastViewedOn updatedOn allowDownload isSavedOffline fileType assetOwner { user { displayName } } stats { rating downloads views bookmarked ratingCount shares externalViews externalAvgDuration } file { __typename ...FileRef } searchResults { result resultType } hubs { edges { hub: node { __typename ...hub } } } categories { id name attributes { edges { node { id name } } } } interaction { isBookmarked rating } }"
  }
}
