// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString

/**
 * Lists the fields selected on a component: id as a non-null ID, and name, type, mobileLayout and
 * childComponents as non-null strings. None has sub-selections, so the list holds no __typename or
 * fragment entries.
 */
object componentFragSelections {
  /**
   * Each notNull() marks a field whose value may never be null in the response.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "mobileLayout",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "childComponents",
      type = GraphQLString.type.notNull()
    ).build(),
  )
}
