/*
 * Describes the selection tree for a query that walks user → getUser → series → data → sections →
 * modules and returns each section's id, display order and name, plus one page of module ids with
 * hasMore, cursor and total. The series filter takes visibility and seriesIds from variables and
 * fixes the rest: unpinned only, sorted by ADDED_ON descending, from 0 with size 2. The from and
 * size variables page the modules inside each section instead. Lists are declared innermost first
 * so each one is ready when its parent is built.
 */
package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.Module
import com.caltavik.felix.readiness.type.Section
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserModule
import com.caltavik.felix.readiness.type.UserModuleList
import com.caltavik.felix.readiness.type.UserQuery
import com.caltavik.felix.readiness.type.UserSeries
import com.caltavik.felix.readiness.type.UserSeriesList
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ProgramSectionsQuerySelections {
  /**
   * Only the module id is selected, so each section reports which modules it holds but no module
   * details.
   */
  private val __module = listOf(
      CompiledField.Builder("id", GraphQLID.Companion.type.notNull())
          .build()
  )

  private val __data1 = listOf(CompiledField.Builder(
      "module", Module.Companion.type.notNull())
      .selections(__module)
      .build())

  /**
   * cursor is the only nullable scalar here, while hasMore and total are non-null, so a page
   * always carries those two even when cursor is absent.
   */
  private val __modules = listOf(CompiledField.Builder("data", UserModule.Companion.type.notNull().list())
      .selections(__data1)
      .build(),
      CompiledField.Builder("hasMore", GraphQLBoolean.Companion.type.notNull()).build(),
      CompiledField.Builder("cursor", GraphQLInt.Companion.type).build(),
      CompiledField.Builder("total", GraphQLInt.Companion.type.notNull()).build())

  /**
   * modules gets an empty filter map and its from/size from CompiledVariable names, so module paging is per
   * section. Series paging below is fixed.
   */
  private val __sections = listOf(CompiledField.Builder("id", GraphQLID.Companion.type.notNull()).build(),
      CompiledField.Builder("displayOrder", GraphQLInt.Companion.type.notNull()).build(),
      CompiledField.Builder("name", GraphQLString.Companion.type.notNull()).build(),
      CompiledField.Builder("modules", UserModuleList.Companion.type.notNull())
          .arguments(listOf(CompiledArgument.Builder("filter", emptyMap<String, Any?>()).build(),
              CompiledArgument.Builder("pagination",
              mapOf(
                  "from" to CompiledVariable("from"),
                  "size" to CompiledVariable("size")
              )
            ).build()))
          .selections(__modules)
          .build())

  private val __data = listOf(CompiledField.Builder(
      "sections", Section.Companion.type.notNull().list())
      .selections(__sections)
      .build())

  private val __series = listOf(CompiledField.Builder(
      "data", UserSeries.Companion.type.notNull().list())
      .selections(__data)
      .build())

  /**
   * Series paging is the literal map from 0, size 2, so at most two series are asked for, the most
   * recently added unpinned ones, whatever values the from and size variables hold for modules.
   */
  private val __getUser = listOf(CompiledField.Builder(
      "series", UserSeriesList.Companion.type)
      .arguments(listOf(CompiledArgument.Builder("seriesFilter",
          mapOf(
          "isPinned" to false,
          "visibility" to CompiledVariable("visibility"),
          "seriesIds" to CompiledVariable("seriesIds"),
          "sortField" to "ADDED_ON", "sortOrder" to "DESC", "pagination" to
          mapOf("from" to 0,
          "size" to 2)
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

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder("user", UserQuery.Companion.type).selections(__user).build())
}
