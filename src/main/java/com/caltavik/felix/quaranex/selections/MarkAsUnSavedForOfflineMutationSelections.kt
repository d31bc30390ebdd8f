/*
 * Gives the compiled selections of the unsave-for-offline mutation, which returns only the id and
 * the saved-offline flag for each affected asset. Only __root is public, and the private lists are
 * declared leaf first.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.GraphQLBoolean
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.RepAssetLibraryMutation
import com.caltavik.felix.quaranex.type.RepRefAsset

/**
 * The selections of MarkAsUnSavedForOfflineMutation, as its OPERATION_DOCUMENT asks for them.
 */
public object MarkAsUnSavedForOfflineMutationSelections {
  /**
   * isSavedOffline is a nullable boolean, so callers can receive true, false or null.
   */
  private val __unsaveAsset: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isSavedOffline",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * unsaveAsset returns a non-null list of non-null assets, and assetId is taken from the
   * operation variable of that name.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unsaveAsset",
      type = RepRefAsset.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("assetId", CompiledVariable("assetId")).build()
    ))
    .selections(__unsaveAsset)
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
