/*
 * Builds the selection tree of a query that loads one hub by id, aliased as hub, together with its
 * attribute categories and their attributes, plus the shared Hub fragment fields. The lists run
 * from __attributes up through __categoryAndAttributes and __hub to __root. Each is declared
 * before the list that embeds it, so it is initialized when read.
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
import com.caltavik.felix.quaranex.type.RepAssetAttribute
import com.caltavik.felix.quaranex.type.RepAssetAttributeCategory
import com.caltavik.felix.quaranex.type.RepAssetLibrary
import com.caltavik.felix.quaranex.type.RepQuaraNex

/**
 * The selections of HubQuery, as its OPERATION_DOCUMENT asks for them.
 */
public object HubQuerySelections {
  /**
   * Each attribute needs a non-null id and name.
   */
  private val __attributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * A category requires an id and a name, while its attributes list may be null but may not
   * contain null entries.
   */
  private val __categoryAndAttributes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "attributes",
      type = RepAssetAttribute.type.notNull().list()
    ).selections(__attributes)
    .build()
  )

  /**
   * The hub level mixes plain fields with a fragment. categoryAndAttributes is requested with
   * showAdminAttribute fixed to true, and both its list and its entries are nullable. __typename
   * lets the parser apply the RepQuaraNex fragment only to objects of that type.
   */
  private val __hub: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "categoryAndAttributes",
      type = RepAssetAttributeCategory.type.list()
    ).arguments(listOf(
      CompiledArgument.Builder("showAdminAttribute", true).build()
    ))
    .selections(__categoryAndAttributes)
    .build(),
    CompiledFragment.Builder(
      typeCondition = "RepQuaraNex",
      possibleTypes = listOf("RepQuaraNex")
    ).selections(HubSelections.__root)
    .build()
  )

  /**
   * hubId binds to the operation variable of the same name, and the returned hub is non-null.
   */
  private val __repAssetLibrary: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "getHubById",
      type = RepQuaraNex.type.notNull()
    ).alias("hub")
    .arguments(listOf(
      CompiledArgument.Builder("hubId", CompiledVariable("hubId")).build()
    ))
    .selections(__hub)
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
