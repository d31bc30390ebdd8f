/*
 * Describes a query that selects assets by id with all fields of the shared Asset fragment,
 * reached through repAssetLibrary and fetchAssetsById aliased as asset. It has the same shape as
 * the meta-by-id selections. Only __root is visible outside the object, and the lists must keep
 * their leaf-first declaration order.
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
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.RepAssetLibrary
import com.caltavik.felix.quaranex.type.RepRefAsset

/**
 * The selections of FetchAssetsByIdQuery, as its OPERATION_DOCUMENT asks for them.
 */
public object FetchAssetsByIdQuerySelections {
  /**
   * __typename comes first so that the fragment's type condition, RepRefAsset, can be checked
   * against each returned object.
   */
  private val __asset: List<CompiledSelection> = listOf(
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
   * assetId is read from the operation's variables when the field is resolved.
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
