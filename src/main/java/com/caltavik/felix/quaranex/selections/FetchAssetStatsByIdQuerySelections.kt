/*
 * Compiles the selection tree for a query that returns, for each requested asset id, the id and a
 * stats object with seven counters. Each level is a private list wired into its parent through
 * selections(), ending in the public __root. Reordering the property declarations so that a parent
 * precedes its child would hand the builder a null list during object initialization.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.AssetStats
import com.caltavik.felix.quaranex.type.GraphQLFloat
import com.caltavik.felix.quaranex.type.GraphQLInt
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.RepAssetLibrary
import com.caltavik.felix.quaranex.type.RepRefAsset

/**
 * The selections of FetchAssetStatsByIdQuery, as its OPERATION_DOCUMENT asks for them.
 */
public object FetchAssetStatsByIdQuerySelections {
  /**
   * Besides the five counters that the mutations select, this set adds externalViews and shares;
   * all seven are nullable, rating as a float and the rest as integers.
   */
  private val __stats: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "downloads",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "views",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "bookmarked",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "ratingCount",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "externalViews",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "shares",
      type = GraphQLInt.type
    ).build()
  )

  private val __asset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "stats",
      type = AssetStats.type.notNull()
    ).selections(__stats)
    .build()
  )

  /**
   * fetchAssetsById is aliased to asset, so the response JSON uses that key, while Apollo's
   * normalized cache records the field under its schema name together with the assetId argument.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fetchAssetsById",
      type = RepRefAsset.type.notNull().list()
    ).alias("asset")
    .arguments(listOf(
      CompiledArgument.Builder("assetId", CompiledVariable("assetId")).build()
    ))
    .selections(__asset)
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
