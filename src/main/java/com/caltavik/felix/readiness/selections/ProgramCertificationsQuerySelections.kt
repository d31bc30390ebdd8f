/*
 * Describes the selection tree for a query that walks user → getUser → accessibleSeries → edges →
 * node → certifications and fetches seriesId, total and filtered certification data for the series
 * it gets back. Three operation variables feed it: visibility and seriesIds filter the series, and
 * status filters the certifications. Each certification item is read through the
 * ProgramCertificateSelections fragment, selected together with __typename. Lists are declared
 * innermost first so each one exists when the list that wraps it is built.
 */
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
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

public object ProgramCertificationsQuerySelections {
  /**
   * __typename is selected beside a fragment whose type condition lists only
   * UserProgramCertification, and the fragment's own fields come from
   * ProgramCertificateSelections.__root, so changing that object changes what each item fetches
   * here.
   */
  private val __data = listOf<CompiledSelection>(CompiledField.Builder(
      "__typename", GraphQLString.Companion.type.notNull()
      ).build(),
      CompiledFragment.Builder(
      "UserProgramCertification", listOf("UserProgramCertification")
      ).selections(ProgramCertificateSelections.__root)
      .build())

  /**
   * data is a nullable list of non-null items, filtered by a map whose single key, status, takes
   * the status variable; seriesId and total are selected without arguments.
   */
  private val __certifications = listOf(CompiledField.Builder(
      "seriesId", GraphQLID.Companion.type.notNull()).build(),
      CompiledField.Builder("total", GraphQLInt.Companion.type.notNull()).build(),
      CompiledField.Builder("data", UserProgramCertification.Companion.type.notNull().list())
          .arguments(listOf(CompiledArgument.Builder("filter", mapOf("status" to CompiledVariable("status"))).build()))
          .selections(__data)
          .build())

  private val __node = listOf(
      CompiledField.Builder("certifications", UserProgramCertificationsInfo.Companion.type.notNull())
          .selections(__certifications)
          .build()
  )

  private val __edges = listOf(
      CompiledField.Builder("node", UserSeries.Companion.type.notNull())
          .selections(__node)
          .build()
  )

  /**
   * edges is a nullable list of non-null items, and accessibleSeries above it is nullable too, so
   * a response may lack either level.
   */
  private val __accessibleSeries = listOf(CompiledField.Builder(
      "edges", UserSeriesEdge.Companion.type.notNull().list())
      .selections(__edges)
      .build())

  /**
   * "after" "0" and "first" 1 are fixed literals, so at most one series edge comes back. Only
   * visibility and seriesIds come from CompiledVariable names.
   */
  private val __getUser = listOf(CompiledField.Builder(
      "accessibleSeries", UserSeriesConnection.Companion.type)
      .arguments(listOf(CompiledArgument.Builder("after", "0").build(),
          CompiledArgument.Builder("filter",
          mapOf(
              "visibility" to CompiledVariable("visibility"),
              "seriesIds" to CompiledVariable("seriesIds")
          )
        ).build(),
          CompiledArgument.Builder("first", 1).build()))
      .selections(__accessibleSeries)
      .build())

  private val __user = listOf(
      CompiledField.Builder("getUser", User.Companion.type.notNull())
          .selections(__getUser)
          .build()
  )

  public val __root: List<CompiledSelection> = listOf(CompiledField.Builder("user", UserQuery.Companion.type).selections(__user).build())
}
