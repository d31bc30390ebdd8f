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
import m9.o_2
import m9.q_2
import m9.s_2
import m9.w_2
import m9.y_2

public object ProgramSectionsQuerySelections {
  /**
   * Each module contributes only its id to this selection.
   */
  private val __module = listOf(
      q_2.a_2("id", s_2.b(GraphQLID.Companion.type))
          .c()
  )

  private val __data1 = listOf(q_2.a_2(
      "module", s_2.b(Module.Companion.type))
      .e(__module)
      .c())

  private val __modules = listOf(q_2.a_2("data", s_2.a(s_2.b(UserModule.Companion.type)))
      .e(__data1)
      .c(),
      q_2.a_2("hasMore", s_2.b(GraphQLBoolean.Companion.type)).c(),
      q_2.a_2("cursor", GraphQLInt.Companion.type).c(),
      q_2.a_2("total", s_2.b(GraphQLInt.Companion.type)).c())

  /**
   * modules gets an empty filter map and its from/size from y_2 names, so module paging is per
   * section. Series paging below is fixed.
   */
  private val __sections = listOf(q_2.a_2("id", s_2.b(GraphQLID.Companion.type)).c(),
      q_2.a_2("displayOrder", s_2.b(GraphQLInt.Companion.type)).c(),
      q_2.a_2("name", s_2.b(GraphQLString.Companion.type)).c(),
      q_2.a_2("modules", s_2.b(UserModuleList.Companion.type))
          .b(listOf(o_2.a_2("filter", emptyMap<String, Any?>()).a(),
              o_2.a_2("pagination",
              mapOf(
                  "from" to y_2("from"),
                  "size" to y_2("size")
              )
            ).a()))
          .e(__modules)
          .c())

  private val __data = listOf(q_2.a_2(
      "sections", s_2.a(s_2.b(Section.Companion.type)))
      .e(__sections)
      .c())

  private val __series = listOf(q_2.a_2(
      "data", s_2.a(s_2.b(UserSeries.Companion.type)))
      .e(__data)
      .c())

  /**
   * The series page is fixed at from 0, size 2, sorted by ADDED_ON in DESC order with isPinned
   * false. Sections therefore come from at most the first two matching series.
   */
  private val __getUser = listOf(q_2.a_2(
      "series", UserSeriesList.Companion.type)
      .b(listOf(o_2.a_2("seriesFilter",
          mapOf(
          "isPinned" to false,
          "visibility" to y_2("visibility"),
          "seriesIds" to y_2("seriesIds"),
          "sortField" to "ADDED_ON", "sortOrder" to "DESC", "pagination" to
          mapOf("from" to 0,
          "size" to 2)
        )
      ).a()
      ))
      .e(__series)
      .c())

  private val __user = listOf(
      q_2.a_2("getUser", s_2.b(User.Companion.type))
          .e(__getUser)
          .c()
  )

  /**
   * Declared last because it reads __user, and each list reads the one declared above it.
   */
  public val __root: List<w_2> = listOf(q_2.a_2("user", UserQuery.Companion.type).e(__user).c())
}
