/*
 * Describes, as Apollo compiled selections, the two fields this fragment selects: __typename and
 * processedUrl, each a non-null GraphQL String built with CompiledField.Builder.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLString
import com.apollographql.apollo3.api.notNull

public object thumbnailSelections {
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl",
      type = GraphQLString.type.notNull()
    ).build()
  )
}
