/*
 * Compiles the selections of the mark-as-viewed mutation: repAssetLibrary, then viewedAsset called
 * with assetId and referer, then the asset's id and five stats counters. The structure matches the
 * bookmark and download mutations apart from the field name and arguments. The private lists are
 * declared leaf first, with __root as the entry point.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.AssetStats
import com.caltavik.felix.quaranex.type.GraphQLFloat
import com.caltavik.felix.quaranex.type.GraphQLInt
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.RepAssetLibraryMutation
import com.caltavik.felix.quaranex.type.RepRefAsset

/**
 * The selections of MarkAsViewedMutation, as its OPERATION_DOCUMENT asks for them.
 */
public object MarkAsViewedMutationSelections {
  /**
   * rating is a nullable float; downloads, views, bookmarked and ratingCount are nullable
   * integers.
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
    ).build()
  )

  /**
   * The asset id and the stats object are both required in the reply.
   */
  private val __viewedAsset: List<CompiledSelection> = listOf(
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
   * Both arguments reference operation variables, so the operation must declare assetId and
   * referer.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewedAsset",
      type = RepRefAsset.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("assetId", CompiledVariable("assetId")).build(),
      CompiledArgument.Builder("referer", CompiledVariable("referer")).build()
    ))
    .selections(__viewedAsset)
    .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "repAssetLibrary",
      type = RepAssetLibraryMutation.type
    ).selections(__repAssetLibrary)
    .build()
  )
}
