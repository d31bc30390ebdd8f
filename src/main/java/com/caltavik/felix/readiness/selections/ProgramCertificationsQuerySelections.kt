package com.caltavik.felix.readiness.selections

import com.caltavik.felix.readiness.fragment.selections.ProgramCertificateSelections
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.User
import com.caltavik.felix.readiness.type.UserProgramCertification
import com.caltavik.felix.readiness.type.UserProgramCertificationsInfo
import com.caltavik.felix.readiness.type.UserQuery
import com.caltavik.felix.readiness.type.UserSeries
import com.caltavik.felix.readiness.type.UserSeriesConnection
import com.caltavik.felix.readiness.type.UserSeriesEdge
import m9.o_2
import m9.q_2
import m9.r_2
import m9.s_2
import m9.w_2
import m9.y_2

public object ProgramCertificationsQuerySelections {
  /**
   * "__typename" sits beside the UserProgramCertification entry, which reuses
   * ProgramCertificateSelections.__root instead of repeating its fields here.
   */
  private val __data = listOf<w_2>(q_2.a_2(
      "__typename", s_2.b(GraphQLString.Companion.type)
      ).c(),
      r_2.a_2(
      "UserProgramCertification", listOf("UserProgramCertification")
      ).b(ProgramCertificateSelections.__root)
      .a())

  /**
   * status goes inside a "filter" map, not as a separate argument of "data".
   */
  private val __certifications = listOf(q_2.a_2(
      "seriesId", s_2.b(GraphQLID.Companion.type)).c(),
      q_2.a_2("total", s_2.b(GraphQLInt.Companion.type)).c(),
      q_2.a_2("data", s_2.a(s_2.b(UserProgramCertification.Companion.type)))
          .b(listOf(o_2.a_2("filter", mapOf("status" to y_2("status"))).a()))
          .e(__data)
          .c())

  private val __node = listOf(
      q_2.a_2("certifications", s_2.b(UserProgramCertificationsInfo.Companion.type))
          .e(__certifications)
          .c()
  )

  private val __edges = listOf(
      q_2.a_2("node", s_2.b(UserSeries.Companion.type))
          .e(__node)
          .c()
  )

  private val __accessibleSeries = listOf(q_2.a_2(
      "edges", s_2.a(s_2.b(UserSeriesEdge.Companion.type)))
      .e(__edges)
      .c())

  /**
   * "after" "0" and "first" 1 are fixed literals, so at most one series edge comes back. Only
   * visibility and seriesIds come from y_2 names.
   */
  private val __getUser = listOf(q_2.a_2(
      "accessibleSeries", UserSeriesConnection.Companion.type)
      .b(listOf(o_2.a_2("after", "0").a(),
          o_2.a_2("filter",
          mapOf(
              "visibility" to y_2("visibility"),
              "seriesIds" to y_2("seriesIds")
          )
        ).a(),
          o_2.a_2("first", 1).a()))
      .e(__accessibleSeries)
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
