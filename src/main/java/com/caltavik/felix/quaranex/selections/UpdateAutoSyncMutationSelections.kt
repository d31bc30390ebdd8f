/*
 * Describes the UpdateAutoSyncMutation response: repAssetLibrary with updateHubAutoSync, called
 * with the hubConfig variable. The result is a list of plain strings, so that field has no
 * sub-selection.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.RepAssetLibraryMutation

/**
 * The selections of UpdateAutoSyncMutation, as its OPERATION_DOCUMENT asks for them.
 */
public object UpdateAutoSyncMutationSelections {
  /**
   * A notNull list of notNull strings; no selections call is made because scalars have no fields.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateHubAutoSync",
      type = GraphQLString.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("hubConfig", CompiledVariable("hubConfig")).build()
    ))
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
