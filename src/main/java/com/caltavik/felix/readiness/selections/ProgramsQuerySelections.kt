/*
 * Describes the selection tree for a query that walks user → getUser → series and returns a page
 * of series with hasMore, cursor and total; each item is read through the ProgramSelections
 * fragment. The series filter takes visibility, seriesIds, from and size from operation variables,
 * while isPinned, sortField ADDED_ON and sortOrder DESC are fixed literals. Lists are declared
 * innermost first so each one exists when its parent is built.
 */
package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.fragment.selections.ProgramSelections
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserQuery
import com.caltavik.felix.readiness.type.UserSeries
import com.caltavik.felix.readiness.type.UserSeriesList
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ProgramsQuerySelections {
  /**
   * __typename sits beside a fragment whose type condition is UserSeries alone, and its fields
   * come from ProgramSelections.__root, so editing that object changes what this query fetches for
   * every series.
   */
  private val __data = listOf<CompiledSelection>(CompiledField.Builder(
      "__typename", GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledFragment.Builder(
      "UserSeries", listOf("UserSeries")
      ).selections(ProgramSelections.__root)
      .build())

  /**
   * data is a nullable list of non-null UserSeries; cursor is nullable while hasMore and total are
   * not.
   */
  private val __series = listOf(
      CompiledField.Builder("hasMore", GraphQLBoolean.Companion.type.notNull()).build(),
      CompiledField.Builder("cursor", GraphQLInt.Companion.type).build(),
      CompiledField.Builder("total", GraphQLInt.Companion.type.notNull()).build(),
      CompiledField.Builder("data", UserSeries.Companion.type.notNull().list())
          .selections(__data)
          .build()
  )

  /**
   * Same seriesFilter shape as ProgramSectionsQuerySelections, but "from" and "size" come from CompiledVariable
   * names instead of a fixed 0 and 2. isPinned is always false here.
   */
  private val __getUser = listOf(CompiledField.Builder(
      "series", UserSeriesList.Companion.type)
      .arguments(listOf(CompiledArgument.Builder("seriesFilter",
          mapOf(
          "isPinned" to false,
          "visibility" to CompiledVariable("visibility"),
          "seriesIds" to CompiledVariable("seriesIds"),
          "sortField" to "ADDED_ON", "sortOrder" to "DESC", "pagination" to
          mapOf("from" to CompiledVariable("from"),
          "size" to CompiledVariable("size"))
        )
      ).build()
      ))
      .selections(__series)
      .build())

  private val __user = listOf(
      CompiledField.Builder("getUser", User.Companion.type.notNull())
          .selections(__getUser)
          .build()
  )

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder("user",
      UserQuery.Companion.type).selections(__user).build())
}
