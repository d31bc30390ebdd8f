/*
 * Describes a GraphQL query that fetches several assets at once by a list of ids. The
 * constructor's list becomes the $assetId variable through serializeVariables, and adapter()
 * parses the reply into Data, then RepAssetLibrary, then a list of Asset wrappers around the
 * shared fragment type. The companion's text, name and id together describe one operation and must
 * change as a unit. The document shares its fragments with the single-asset query, so both return
 * the same asset shape.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.AssetsQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.AssetsQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.AssetsQuerySelections
import com.caltavik.felix.quaranex.type.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every entry of assetId must be non-null, since the document declares the type [String!]!.
 */
data class AssetsQuery(
  val assetId: List<String>,
) : com.apollographql.apollo3.api.Query<AssetsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The client can send this id instead of the full text, which holds only while it corresponds to
   * OPERATION_DOCUMENT.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = AssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = AssetsQuery_ResponseAdapter.Data.obj()

  /**
   * Provides the selection tree used by Apollo's normalized cache to store and read the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(AssetsQuerySelections.__root).build()

  data class Data(
    val repAssetLibrary: RepAssetLibrary,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * assets is nullable because the document leaves the fetchAssetsById list type open, so callers
   * must handle a null list as well as an empty one.
   */
  data class RepAssetLibrary(
    val assets: List<Asset>?,
  )

  /**
   * Each element holds __typename, selected explicitly, together with the fragment data read from
   * the aliased assets key.
   */
  data class Asset(
    val __typename: String,
    val asset: com.caltavik.felix.quaranex.fragment.Asset,
  )

  companion object {
    const val OPERATION_ID: String = "ab08aaf2b8d624a72804fb4932a292199100a07984a13ac16d550ace7298df98"

    /**
     * Every fragment that Asset reaches, directly or through FileRef and hub, is appended here,
     * since a server resolves spreads only against definitions in the same document.
     */
    val OPERATION_DOCUMENT: String =
        "query assets(\$assetId: [String!]!) { repAssetLibrary { assets: fetchAssetsById(assetId: \$assetId) { __typename ...Asset } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }  fragment Asset on RepRefAsset { id name description sharingType expiry expiresOn lastViewedOn updatedOn allowDownload isSavedOffline fileType assetOwner { user { displayName } } stats { rating downloads views bookmarked ratingCount shares externalViews externalAvgDuration } file { __typename ...FileRef } searchResults { result resultType } hubs { edges { hub: node { __typename ...hub } } } categories { id name attributes { edges { node { id name } } } } interaction { isBookmarked rating } }"

    /**
     * Matches the operation name assets declared in the document.
     */
    const val OPERATION_NAME: String = "assets"
  }
}
