/*
 * Builds the compiled selection tree for the coaching session fragment. It holds three non-null
 * scalars (__typename, id, name), a nullable description, and a required thumbnail object selected
 * through a nested list that reuses the thumbnail fragment.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.Thumbnail
import com.apollographql.apollo3.api.notNull

public object coachingSessionSelections {
  /**
   * Selected inside thumbnail: __typename plus every field of thumbnailSelections.__root, guarded
   * by a Thumbnail type condition.
   */
  private val __thumbnail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Thumbnail",
      possibleTypes = listOf("Thumbnail")
    ).selections(thumbnailSelections.__root).build()
  )

  /**
   * Must stay below __thumbnail, since initialisation follows source order and an earlier position
   * would capture a null list.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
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
      name = "thumbnail",
      type = Thumbnail.type.notNull()
    ).selections(__thumbnail).build()
  )
}
