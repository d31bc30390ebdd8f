/*
 * Describes a query that lists only the ids of assets under listOfflineSavedRepRefAssets, read
 * back under the alias allAsset as edges whose nodes carry nothing but id. The selections nest
 * node, edges, allAsset and repAssetLibrary, and __root is the single public entry; the
 * declaration order keeps each child initialized before its parent reads it.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.PaginatedRepRefAssetList
import com.caltavik.felix.quaranex.type.RepAssetLibrary
import com.caltavik.felix.quaranex.type.RepRefAsset
import com.caltavik.felix.quaranex.type.RepRefAssetEdge

/**
 * The selections of FetchAllAssetsIdsQuery, as its OPERATION_DOCUMENT asks for them.
 */
public object FetchAllAssetsIdsQuerySelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = RepRefAsset.type.notNull()
    ).selections(__node)
    .build()
  )

  /**
   * notNull().list() means the edges list itself may be null but none of its entries may be.
   */
  private val __allAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = RepRefAssetEdge.type.notNull().list()
    ).selections(__edges)
    .build()
  )

  /**
   * The alias changes only the response key; first and after are literal values, not variables, so
   * every run sends the same first and after values.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "listOfflineSavedRepRefAssets",
      type = PaginatedRepRefAssetList.type.notNull()
    ).alias("allAsset")
    .arguments(listOf(
      CompiledArgument.Builder("first", 1000).build(),
      CompiledArgument.Builder("after", "").build()
    ))
    .selections(__allAsset)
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
