package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.fragment.selections.ProgramSelections
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserQuery
import com.caltavik.felix.readiness.type.UserSeries
import com.caltavik.felix.readiness.type.UserSeriesList
import m9.o_2
import m9.q_2
import m9.r_2
import m9.s_2
import m9.w_2
import m9.y_2

public object ProgramsQuerySelections {
  /**
   * Each series' fields come from ProgramSelections.__root; change that list to change what every
   * series returns.
   */
  private val __data = listOf<w_2>(q_2.a_2(
      "__typename", s_2.b(GraphQLString.Companion.type)
      ).c(),
      r_2.a_2(
      "UserSeries", listOf("UserSeries")
      ).b(ProgramSelections.__root)
      .a())

  private val __series = listOf(
      q_2.a_2("hasMore", s_2.b(GraphQLBoolean.Companion.type)).c(),
      q_2.a_2("cursor", GraphQLInt.Companion.type).c(),
      q_2.a_2("total", s_2.b(GraphQLInt.Companion.type)).c(),
      q_2.a_2("data", s_2.a(s_2.b(UserSeries.Companion.type)))
          .e(__data)
          .c()
  )

  /**
   * Same seriesFilter shape as ProgramSectionsQuerySelections, but "from" and "size" come from y_2
   * names instead of a fixed 0 and 2. isPinned is always false here.
   */
  private val __getUser = listOf(q_2.a_2(
      "series", UserSeriesList.Companion.type)
      .b(listOf(o_2.a_2("seriesFilter",
          mapOf(
          "isPinned" to false,
          "visibility" to y_2("visibility"),
          "seriesIds" to y_2("seriesIds"),
          "sortField" to "ADDED_ON", "sortOrder" to "DESC", "pagination" to
          mapOf("from" to y_2("from"),
          "size" to y_2("size"))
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

  public val __root: List<w_2> = listOf(q_2.a_2("user",
      UserQuery.Companion.type).e(__user).c())
}
