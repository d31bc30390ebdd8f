/*
 * Defines a GraphQL query for the Apollo Kotlin runtime that fetches full metadata for a list of
 * asset ids. The client sends the operation using id, document and name, writes the assetId
 * variable through serializeVariables, and parses the reply with adapter into Data. Data holds
 * RepAssetLibrary, which holds a nullable list of Asset wrappers. rootField exposes the same
 * selection tree as compiled selections rooted at the Query type.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.FetchAssetMetaByIdQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.FetchAssetMetaByIdQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.FetchAssetMetaByIdQuerySelections
import com.caltavik.felix.quaranex.type.Query

/**
 * assetId fills the non-null [String!]! variable, and data-class equality means two queries with
 * the same ids in the same order compare equal.
 */
data class FetchAssetMetaByIdQuery(
  val assetId: List<String>
) : com.apollographql.apollo3.api.Query<FetchAssetMetaByIdQuery.Data> {
  data class Data(
    val repAssetLibrary: RepAssetLibrary
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * asset is null when the server returns null for the field; its name comes from the alias asset:
   * fetchAssetsById in the document.
   */
  data class RepAssetLibrary(
    val asset: List<Asset>?
  )

  /**
   * Each entry keeps only __typename plus the fields of the Asset fragment, held in a separate
   * fragment object, because the document selects just __typename and spreads ...Asset on
   * RepRefAsset.
   */
  data class Asset(
    val __typename: String,
    val asset: com.caltavik.felix.quaranex.fragment.Asset
  )

  companion object {
      const val OPERATION_ID: String =
        "c2a87099316e3fa4c469b5a941c1c2d872dee8dcf7667f8554eb84e76a697737"

      const val OPERATION_NAME: String = "fetchAssetMetaById"

      /**
       * The \$ escapes stop Kotlin from treating $assetId as a string template. The text also
       * carries the FileRef and hub fragments that Asset spreads, so the document can be sent as
       * one self-contained string.
       */
      val OPERATION_DOCUMENT: String
        get() = "query fetchAssetMetaById(\$assetId: [String!]!) { repAssetLibrary { asset: fetchAssetsById(assetId: \$assetId) { __typename ...Asset } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }  fragment Asset on RepRefAsset { id name description sharingType expiry expiresOn lastViewedOn updatedOn allowDownload isSavedOffline fileType assetOwner { user { displayName } } stats { rating downloads views bookmarked ratingCount shares externalViews externalAvgDuration } file { __typename ...FileRef } searchResults { result resultType } hubs { edges { hub: node { __typename ...hub } } } categories { id name attributes { edges { node { id name } } } } interaction { isBookmarked rating } }"
    }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated Data adapter as an object adapter, which the runtime uses to read
   * the JSON data object.
   */
  override fun adapter(): Adapter<Data> = FetchAssetMetaByIdQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = FetchAssetMetaByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The root field is named "data" and typed as Query, matching the top level of a GraphQL
   * response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
    .selections(FetchAssetMetaByIdQuerySelections.__root)
    .build()
}
