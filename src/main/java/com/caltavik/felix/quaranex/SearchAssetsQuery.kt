/*
 * Describes one paged GraphQL search over the asset library and how its JSON is read back into
 * Kotlin objects. The query's variables are the constructor properties, and the adapters write
 * them out and parse the reply into the nested Data classes. Each reply carries one page of asset
 * edges plus page info, so a caller gets the next page by passing endCursor back as after. The
 * operation text, name and id come from the companion constants.
 */
package com.caltavik.felix.quaranex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.quaranex.adapter.SearchAssetsQuery_ResponseAdapter
import com.caltavik.felix.quaranex.adapter.SearchAssetsQuery_VariablesAdapter
import com.caltavik.felix.quaranex.fragment.Asset
import com.caltavik.felix.quaranex.selections.SearchAssetsQuerySelections
import com.caltavik.felix.quaranex.type.AssetCategoryAttributesInput
import com.caltavik.felix.quaranex.type.Query
import com.caltavik.felix.quaranex.type.RepAssetEngagementTypes
import com.caltavik.felix.quaranex.type.RepAssetSortInput
import java.io.IOException

/**
 * Only first is required. Optional.Absent leaves a variable out of the request, so the server uses
 * the document's own defaults, such as ALL for assetEngagementFilter and false for sharedByMe;
 * Optional.Present(null) sends an explicit null instead.
 */
@Suppress("unchecked_cast")
data class SearchAssetsQuery(
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val search: Optional<String?> = Optional.Absent,
  val hubIds: Optional<List<String>?> = Optional.Absent,
  val attributes: Optional<List<AssetCategoryAttributesInput>?> = Optional.Absent,
  val assetEngagementFilter: Optional<RepAssetEngagementTypes?> = Optional.Absent,
  val sharedByMe: Optional<Boolean?> = Optional.Absent,
  val sort: Optional<RepAssetSortInput?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<SearchAssetsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Returns the fixed OPERATION_ID, so every instance reports the same id whatever its variables.
   */
  override fun id(): String = OPERATION_ID

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is handed to the generated adapter, and any IOException from the writer
    // passes straight to the caller.
    SearchAssetsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = SearchAssetsQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the selection tree rooted at the Query type from the generated selections, matching the
   * fields the document asks for.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type)
      .selections(SearchAssetsQuerySelections.__root).build()

  data class Data(
    val repAssetLibrary: RepAssetLibrary
  ) : com.apollographql.apollo3.api.Query.Data {
  }

  data class RepAssetLibrary(
    val search: Search
  )

  data class Search(
    val assets: Assets
  )

  /**
   * pageInfo is always present, but edges may be null, so callers must treat a null list and an
   * empty list as possible results.
   */
  data class Assets(
    val pageInfo: PageInfo,
    val edges: List<Edge>?
  )

  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean?,
    val hasPreviousPage: Boolean?,
    val startCursor: String?,
    val total: Int?
  )

  data class Edge(
    val node: Node
  )

  /**
   * __typename is kept because the Asset fragment applies only to RepRefAsset; asset is null when
   * a node has any other type.
   */
  data class Node(
    val __typename: String,
    val asset: Asset?
  )

  companion object {
    const val OPERATION_ID: String =
        "95c4d386cd57b2c8d1f208673b42f8cd26bc0118d4553b31d8da3bfbcea32349"

    const val OPERATION_NAME: String = "SearchAssets"

    /**
     * A getter rebuilds the string on every access. It joins the query with the FileRef, hub and
     * Asset fragments, since Asset spreads the other two and the server needs all of them in one
     * document.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query ${OPERATION_NAME}(${'$'}first: Int!, ${'$'}after: String, ${'$'}search: String, ${'$'}hubIds: [String!], ${'$'}attributes: [AssetCategoryAttributesInput!], ${'$'}assetEngagementFilter: RepAssetEngagementTypes = ALL , ${'$'}sharedByMe: Boolean = false , ${'$'}sort: RepAssetSortInput) { repAssetLibrary { search { assets(search: ${'$'}search, after: ${'$'}after, first: ${'$'}first, hubIds: ${'$'}hubIds, attributes: ${'$'}attributes, assetEngagementFilter: ${'$'}assetEngagementFilter, sharedByMe: ${'$'}sharedByMe, sort: ${'$'}sort) { pageInfo { endCursor hasNextPage hasPreviousPage startCursor total } edges { node { __typename ...Asset } } } } } }  fragment FileRef on File { id name media { __typename ... on AudioMedia { id mediaType status audioLength processedUrl size thumb } ... on VideoMedia { id mediaType status processedUrl size thumb videoLength } ... on DocMedia { id mediaType status processedUrl size thumb totalPages } ... on ImageMedia { id mediaType status processedUrl size thumb } ... on LinkMedia { id mediaType status url size thumb } ... on DocMediaPage { id mediaType status originalPath processedUrl size thumb } } }  fragment hub on RepQuaraNex { __typename id name description totalAssetCount thumb { url } pageId repHubPreferences { repHubView } isSavedOffline autoSync updatedOn }  fragment Asset on RepRefAsset { id name description sharingType expiry expiresOn lastViewedOn updatedOn allowDownload isSavedOffline fileType assetOwner { user { displayName } } stats { rating downloads views bookmarked ratingCount shares externalViews externalAvgDuration } file { __typename ...FileRef } searchResults { result resultType } hubs { edges { hub: node { __typename ...hub } } } categories { id name attributes { edges { node { id name } } } } interaction { isBookmarked rating } }"
  }
}
