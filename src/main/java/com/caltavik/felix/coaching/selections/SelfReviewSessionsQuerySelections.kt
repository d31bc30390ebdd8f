/*
 * Describes, as an Apollo compiled-selection tree, what SelfReviewSessionsQuery fetches. The path
 * runs from coachingDashboardSession through fetchSelfReviewSession, which takes after, first and
 * filter, to session counts, pageInfo and edges of nodes carrying the shared coaching-session
 * fragment. The runtime walks __root against response data, for example when writing normalized
 * cache records. The lists go from leaves to root because Kotlin initializes object properties in
 * declaration order, so each parent reads child lists that already exist.
 */
package com.caltavik.felix.coaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.fragment.selections.CoachingSessionDataSelections
import com.caltavik.felix.coaching.type.ActivityDashboardQuery
import com.caltavik.felix.coaching.type.CoachingSessionDetail
import com.caltavik.felix.coaching.type.CursorPaginatedResponse
import com.caltavik.felix.coaching.type.Edge
import com.caltavik.felix.coaching.type.GraphQLBoolean
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.PageInfo

/**
 * Selection tree of SelfReviewSessionsQuery, rooted at Query.
 */
object SelfReviewSessionsQuerySelections {
  /**
   * Each paging field is nullable. Only the enclosing pageInfo field is declared non-null.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "total",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "endCursor",
          type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
          name = "hasNextPage",
          type = GraphQLBoolean.type
        ).build()
  )

  /**
   * __typename is non-null so the runtime can test it against possibleTypes. The
   * CoachingSessionDetail fragment's fields apply only on a match.
   */
  private val __node: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "__typename",
          type = GraphQLString.type.notNull()
        ).build(),
        CompiledFragment.Builder(
          typeCondition = "CoachingSessionDetail",
          possibleTypes = listOf("CoachingSessionDetail")
        ).selections(CoachingSessionDataSelections.__root)
        .build()
  )

  /**
   * Every edge carries one node, and that node may be null.
   */
  private val __edges: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "node",
          type = CoachingSessionDetail.type
        ).selections(__node)
        .build()
  )

  /**
   * edges is a nullable list whose elements are declared non-null. noPastSessionCount and
   * totalSessionCount may be null.
   */
  private val __fetchSelfReviewSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "noPastSessionCount",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "totalSessionCount",
          type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
          name = "pageInfo",
          type = PageInfo.type.notNull()
        ).selections(__pageInfo)
        .build(),
        CompiledField.Builder(
          name = "edges",
          type = Edge.type.notNull().list()
        ).selections(__edges)
        .build()
  )

  /**
   * The three arguments take their values from the query's variables when it runs. Because the
   * resolved values are part of the cache key, a different page or filter is stored as a separate
   * fetchSelfReviewSession field.
   */
  private val __coachingDashboardSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "fetchSelfReviewSession",
          type = CursorPaginatedResponse.type.notNull()
        ).arguments(listOf(
          CompiledArgument.Builder("after", CompiledVariable("after")).build(),
          CompiledArgument.Builder("first", CompiledVariable("first")).build(),
          CompiledArgument.Builder("filter", CompiledVariable("filter")).build()
        ))
        .selections(__fetchSelfReviewSession)
        .build()
  )

  /**
   * The only public list. coachingDashboardSession has no arguments and may be null.
   */
  val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
          name = "coachingDashboardSession",
          type = ActivityDashboardQuery.type
        ).selections(__coachingDashboardSession)
        .build()
  )
}
