/*
 * Describes a single-asset GraphQL query for the Apollo runtime. The constructor holds the assetId
 * variable, serializeVariables writes it, and adapter() parses the reply into Data, whose nested
 * RepAssetLibrary and Asset follow the document's selection path. The companion holds the text,
 * name and id the client sends, and all three must describe the same operation. Asset wraps the
 * shared fragment type, so fields added to that fragment arrive without edits here.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.AssetQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.AssetQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.AssetQuerySelections
import com.caltavik.felix.quaranex.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

// LOADS ONE ASSET WITH THE PASSES ASSET ID.
data class AssetQuery(
  val assetId: String,
) : com.apollographql.apollo3.api.Query<AssetQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The client can send this id in place of the full text, so it must keep matching
   * OPERATION_DOCUMENT.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Writes assetId under the $assetId name that the document declares as String!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = AssetQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AssetQuery_ResponseAdapter.Data.obj()

  /**
   * Exposes the selection tree that Apollo's normalized cache walks to store and read this
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(AssetQuerySelections.__root).build()

  data class Data(
    val repAssetLibrary: RepAssetLibrary,
  ) : com.apollographql.apollo3.api.Query.Data

  data class RepAssetLibrary(
    val asset: Asset,
  )

  /**
   * The JSON key is asset because the document aliases getAssetById to it, and __typename is
   * selected explicitly beside the fragment spread.
   */
  data class Asset(
    val __typename: String,
    val asset: com.caltavik.felix.quaranex.fragment.Asset,
  )

  companion object {
    const val OPERATION_ID: String = "95a185705c089d12efb2f3d9cfa91017e782c8dd0992687014a920eed35dbed2"

    /**
     * FileRef and hub are appended because Asset spreads them, and a GraphQL server rejects
     * spreads without definitions in the same document; \$ stops Kotlin from treating $assetId as
     * a template.
     */
    val OPERATION_DOCUMENT: String =
        "query asset(\$assetId: String!) { repAssetLibrary { asset: getAssetById(assetId: \$assetId) { __typename ...Asset } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }  fragment Asset on RepRefAsset { id name description sharingType expiry expiresOn lastViewedOn updatedOn allowDownload isSavedOffline fileType assetOwner { user { displayName } } stats { rating downloads views bookmarked ratingCount shares externalViews externalAvgDuration } file { __typename ...FileRef } searchResults { result resultType } hubs { edges { hub: node { __typename ...hub } } } categories { id name attributes { edges { node { id name } } } } interaction { isBookmarked rating } }"

    const val OPERATION_NAME: String = "asset"
  }
}
