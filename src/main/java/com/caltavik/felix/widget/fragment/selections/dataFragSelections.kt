// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.GraphQLID
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.Request

/**
 * Describes a data source's selections: id, name, an optional description and a required request
 * object. Request is matched as a fragment whose possible types are GetRequest and PostRequest, so
 * __typename is selected first to tell which concrete type arrived, and the fragment's fields come
 * from requestFragSelections.
 */
object dataFragSelections {
  /**
   * Declared above __root so that it is already set when __root is built.
   */
  private val __request: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Request",
      possibleTypes = listOf("GetRequest", "PostRequest")
    ).selections(requestFragSelections.__root).build(),
  )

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
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "request",
      type = Request.type.notNull()
    ).selections(__request).build(),
  )
}
