/*
 * Describes the UnSaveHubMutation response: repAssetLibrary, then unsaveHub called with the hubIds
 * variable. Each item of unsaveHub carries __typename plus the fields of the shared Hub fragment.
 * The private lists come before the lists that use them, because object properties initialize in
 * declaration order.
 */
package com.caltavik.felix.quaranex.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.fragment.selections.HubSelections
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.RepAssetLibraryMutation
import com.caltavik.felix.quaranex.type.RepQuaraNex

/**
 * The selections of UnSaveHubMutation, as its OPERATION_DOCUMENT asks for them.
 */
public object UnSaveHubMutationSelections {
  /**
   * __typename is selected beside the fragment so each item's concrete type is known; the type
   * condition and its only possible type are both RepQuaraNex, so every item gets
   * HubSelections.__root.
   */
  private val __unsaveHub: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RepQuaraNex",
      possibleTypes = listOf("RepQuaraNex")
    ).selections(HubSelections.__root)
    .build()
  )

  /**
   * A notNull list of notNull items: a null list or a single null item breaks the type.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unsaveHub",
      type = RepQuaraNex.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder("hubIds", CompiledVariable("hubIds")).build()
    ))
    .selections(__unsaveHub)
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
