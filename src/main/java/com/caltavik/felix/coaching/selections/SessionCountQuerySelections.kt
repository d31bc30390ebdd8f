/*
 * Builds the Apollo compiled-selection tree for SessionCountQuery. The path runs from
 * coachingDashboardSession to fetchActiveClosedSessionStats and its four arguments, and on to two
 * session counts.
 */
package com.caltavik.felix.coaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.type.ActiveClosedSessionStats
import com.caltavik.felix.coaching.type.ActivityDashboardQuery
import com.caltavik.felix.coaching.type.GraphQLInt

/**
 * Selection tree of SessionCountQuery, rooted at Query.
 */
object SessionCountQuerySelections {
  /**
   * Both counts are declared nullable, so null is a valid value here and is distinct from zero.
   */
  private val __fetchActiveClosedSessionStats: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "totalActiveSessionsCount",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "totalClosedSessionsCount",
          type = GraphQLInt.type
        ).build()
  )

  /**
   * The field is declared non-null. Its four arguments are resolved from the query's variables,
   * and those values form part of its cache key.
   */
  private val __coachingDashboardSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "fetchActiveClosedSessionStats",
          type = ActiveClosedSessionStats.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder("companyId", CompiledVariable("companyId")).build(),
          CompiledArgument.Builder("mode", CompiledVariable("mode")).build(),
          CompiledArgument.Builder("orgId", CompiledVariable("orgId")).build(),
          CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
        ))
        .selections(__fetchActiveClosedSessionStats)
        .build()
  )

  /**
   * The only public list. It is declared last so that __coachingDashboardSession is already built
   * when it is read.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "coachingDashboardSession",
          type = ActivityDashboardQuery.type
        ).selections(__coachingDashboardSession)
        .build()
  )
}
