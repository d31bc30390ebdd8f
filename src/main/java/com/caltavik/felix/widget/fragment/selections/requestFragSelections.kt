// Written the way Apollo 3's compiler outputs it, from the fragment in the operation documents.
package com.caltavik.felix.widget.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.widget.type.Config
import com.caltavik.felix.widget.type.GraphQLString
import com.caltavik.felix.widget.type.RequestMethod

/**
 * Compiled selections for a request description: the method, the URL parts and three Config lists,
 * plus a body that is read only when the request is a PostRequest.
 */
object requestFragSelections {
  /**
   * Declared above __root, which reads it during initialization. Each headers item is read with
   * __typename and the shared Config fields; __query and __environment have the same content.
   */
  private val __headers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(configFragSelections.__root).build(),
  )

  private val __query: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(configFragSelections.__root).build(),
  )

  private val __environment: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Config",
      possibleTypes = listOf("Config")
    ).selections(configFragSelections.__root).build(),
  )

  /**
   * Fields of the PostRequest branch; body may be null even when the branch applies.
   */
  private val __onPostRequest: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "body",
      type = GraphQLString.type
    ).build(),
  )

  /**
   * __typename is selected so the PostRequest branch can be matched, and for any other type body
   * is not read. method may be null, while protocol, host and pathname are required strings.
   * headers, query and environment may be absent, but a list that is present holds no null items.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "method",
      type = RequestMethod.type
    ).build(),
    CompiledField.Builder(
      name = "protocol",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "host",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "pathname",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "headers",
      type = Config.type.notNull().list()
    ).selections(__headers).build(),
    CompiledField.Builder(
      name = "query",
      type = Config.type.notNull().list()
    ).selections(__query).build(),
    CompiledField.Builder(
      name = "environment",
      type = Config.type.notNull().list()
    ).selections(__environment).build(),
    CompiledFragment.Builder(
      typeCondition = "PostRequest",
      possibleTypes = listOf("PostRequest")
    ).selections(__onPostRequest).build(),
  )
}
