/*
 * Compiles the selection tree of the asset search query: repAssetLibrary, then search, then assets
 * called with eight variable arguments. That field returns page info plus edges whose nodes are
 * search results read through the shared Asset fragment. The page info selection returns cursors,
 * paging flags and a total alongside the results. The lists are declared leaf first, from
 * __pageInfo and __node up to __root, so each is built before its parent uses it.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.fragment.selections.AssetSelections
import com.caltavik.felix.quaranex.type.AssetLibRepSearchPage
import com.caltavik.felix.quaranex.type.GraphQLBoolean
import com.caltavik.felix.quaranex.type.GraphQLInt
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.PageInfo
import com.caltavik.felix.quaranex.type.PaginatedRepSearchResult
import com.caltavik.felix.quaranex.type.RepAssetLibrary
import com.caltavik.felix.quaranex.type.RepSearchResultEdge
import com.caltavik.felix.quaranex.type.SearchResult

/**
 * The selections of SearchAssetsQuery, as its OPERATION_DOCUMENT asks for them.
 */
public object SearchAssetsQuerySelections {
  /**
   * Every pageInfo field is nullable, including total, so code that reads the paging state must
   * handle null cursors, flags and counts.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "endCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "startCursor",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "total",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Nodes have the type SearchResult, while the fragment applies only to RepRefAsset. __typename
   * therefore decides, node by node, whether the asset fields are read; a node of another type
   * carries only its typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RepRefAsset",
      possibleTypes = listOf("RepRefAsset")
    ).selections(AssetSelections.__root)
    .build()
  )

  /**
   * Each edge must carry a non-null node.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SearchResult.type.notNull()
    ).selections(__node)
    .build()
  )

  /**
   * pageInfo is non-null, while edges may be a null list, though not one with null entries.
   */
  private val __assets: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(__pageInfo)
    .build(),
    CompiledField.Builder(
      name = "edges",
      type = RepSearchResultEdge.type.notNull().list()
    ).selections(__edges)
    .build()
  )

  /**
   * All eight arguments come from operation variables of the same names. Apollo's normalized cache
   * keys fields by their arguments, so each combination of search, paging, hub, attribute,
   * engagement, sharing and sort values is stored as its own entry.
   */
  private val __search: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "assets",
      type = PaginatedRepSearchResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("search", CompiledVariable("search")).build(),
      CompiledArgument.Builder("after", CompiledVariable("after")).build(),
      CompiledArgument.Builder("first", CompiledVariable("first")).build(),
      CompiledArgument.Builder("hubIds", CompiledVariable("hubIds")).build(),
      CompiledArgument.Builder("attributes", CompiledVariable("attributes")).build(),
      CompiledArgument.Builder("assetEngagementFilter", CompiledVariable("assetEngagementFilter")).build(),
      CompiledArgument.Builder("sharedByMe", CompiledVariable("sharedByMe")).build(),
      CompiledArgument.Builder("sort", CompiledVariable("sort")).build()
    ))
    .selections(__assets)
    .build()
  )

  /**
   * search takes no arguments itself; the filters are all placed on its assets field.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "search",
      type = AssetLibRepSearchPage.type.notNull()
    ).selections(__search)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "repAssetLibrary",
      type = RepAssetLibrary.type.notNull()
    ).selections(__repAssetLibrary)
    .build()
  )
}
