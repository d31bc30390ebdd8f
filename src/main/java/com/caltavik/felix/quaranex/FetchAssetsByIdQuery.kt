/*
 * Describes a GraphQL query that fetches assets from the rep asset library by a list of ids, for
 * the Apollo runtime. The caller builds it with ids. The variables adapter writes them into the
 * request, and the response adapter reads the reply into Data, then RepAssetLibrary, then a list
 * of Asset, each wrapping the shared Asset fragment. The id, document and name methods only return
 * constants from the companion object.
 */
package com.caltavik.felix.quaranex

import com.caltavik.felix.quaranex.adapter.FetchAssetsByIdQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.FetchAssetsByIdQuery_VariablesAdapter
import com.caltavik.felix.quaranex.selections.FetchAssetsByIdQuerySelections
import com.caltavik.felix.quaranex.type.Query
import java.io.IOException
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * assetId is declared in the document as [String!]!, so neither the list nor any entry may be
 * null.
 */
data class FetchAssetsByIdQuery(
  val assetId: List<String>,
) : com.apollographql.apollo3.api.Query<FetchAssetsByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FetchAssetsByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads the response as a JSON object.
   */
  override fun adapter(): Adapter<Data> = FetchAssetsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the same selections as the document, rooted at a field named data of the Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(FetchAssetsByIdQuerySelections.__root)
      .build()

  data class Data(
    val repAssetLibrary: RepAssetLibrary,
  ) : com.apollographql.apollo3.api.Query.Data

  /**
   * Nullable, so a null fetchAssetsById result, aliased as asset, gives null rather than an empty
   * list.
   */
  data class RepAssetLibrary(
    val asset: List<Asset>?,
  )

  /**
   * Holds __typename next to the fragment data because the document selects __typename together
   * with ...Asset.
   */
  data class Asset(
    val __typename: String,
    val asset: com.caltavik.felix.quaranex.fragment.Asset,
  )

  companion object {
    const val OPERATION_ID: String = "2b8bb747b207085e949941afe4484240917a7f95f310411796d7fa52f4e5389f"

    /**
     * A getter, so the string is rebuilt on each access. Each ${'$'} puts a literal dollar sign in
     * the string, so $assetId reaches the server as a variable reference and is not treated as a
     * Kotlin template. FileRef and hub are appended because the Asset fragment spreads them.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query fetchAssetsById(${'$'}assetId: [String!]!) { repAssetLibrary { asset: fetchAssetsById(assetId: ${'$'}assetId) { __typename ...Asset } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }  fragment Asset on RepRefAsset { id name description sharingType expiry expiresOn lastViewedOn updatedOn allowDownload isSavedOffline fileType assetOwner { user { displayName } } stats { rating downloads views bookmarked ratingCount shares externalViews externalAvgDuration } file { __typename ...FileRef } searchResults { result resultType } hubs { edges { hub: node { __typename ...hub } } } categories { id name attributes { edges { node { id name } } } } interaction { isBookmarked rating } }"

    const val OPERATION_NAME: String = "fetchAssetsById"
  }
}
