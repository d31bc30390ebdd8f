/*
 * Describes, as Apollo compiled selections, the fields read for a RepQuaraNex hub; AssetSelections
 * applies this list to each hub edge. The only nested objects are the thumbnail and the hub
 * preferences; every other field is a scalar.
 */
package com.caltavik.felix.quaranex.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.quaranex.type.DateTime
import com.caltavik.felix.quaranex.type.GraphQLBoolean
import com.caltavik.felix.quaranex.type.GraphQLInt
import com.caltavik.felix.quaranex.type.GraphQLString
import com.caltavik.felix.quaranex.type.MediaThumb
import com.caltavik.felix.quaranex.type.RepHubExperiencePreferences
import com.caltavik.felix.quaranex.type.RepHubView
import com.caltavik.felix.quaranex.type.URL

/**
 * The hub fragment on RepQuaraNex.
 */
public object HubSelections {
  /**
   * A thumb may be missing, but when one is present its url is non-null.
   */
  private val __thumb: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = URL.type.notNull()
    ).build()
  )

  /**
   * Only the hub's view setting is read from its preferences, and it may be null.
   */
  private val __repHubPreferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "repHubView",
      type = RepHubView.type
    ).build()
  )

  /**
   * The only non-null fields are __typename, id, name and totalAssetCount; every other field may
   * come back null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "totalAssetCount",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "thumb",
      type = MediaThumb.type
    ).selections(__thumb)
    .build(),
    CompiledField.Builder(
      name = "pageId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "repHubPreferences",
      type = RepHubExperiencePreferences.type
    ).selections(__repHubPreferences)
    .build(),
    CompiledField.Builder(
      name = "isSavedOffline",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "autoSync",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "updatedOn",
      type = DateTime.type
    ).build()
  )
}
