/*
 * Describes, as Apollo compiled selections, the field tree of a dashboard count query with one
 * coachingDashboardSession root field. Under it, fetchActiveClosedSessionStats is requested three
 * times under different aliases. The three requests differ only in the literal mode argument
 * (REVIEWER, SELF, LEARNER) and share the companyId, orgId and userId operation variables. Each
 * request selects the active and closed totals under short aliases. The lists are declared leaf
 * first because properties of an object are initialised in declaration order, so each must exist
 * before the list that refers to it. __root is the only public member.
 */
package com.caltavik.felix.coaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.caltavik.felix.coaching.type.ActiveClosedSessionStats
import com.caltavik.felix.coaching.type.ActivityDashboardQuery
import com.caltavik.felix.coaching.type.GraphQLInt
import com.apollographql.apollo3.api.notNull

object ActivityDashboardCountQuerySelections {
    /**
     * The aliases mean the response holds these counts under the keys active and closed, not under
     * the schema field names.
     */
    private val __fetchActiveClosedSessionStats: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "totalActiveSessionsCount",
            type = GraphQLInt.type
        ).alias("active")
            .build(),
        CompiledField.Builder(
            name = "totalClosedSessionsCount",
            type = GraphQLInt.type
        ).alias("closed")
            .build()
    )

    /**
     * Same content as the list above, kept as a separate instance for the selfReviewerSessionCount
     * request.
     */
    private val __fetchActiveClosedSessionStats1: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "totalActiveSessionsCount",
            type = GraphQLInt.type
        ).alias("active")
            .build(),
        CompiledField.Builder(
            name = "totalClosedSessionsCount",
            type = GraphQLInt.type
        ).alias("closed")
            .build()
    )

    /**
     * Same content again, used by the receiveFeedbackSessionCount request.
     */
    private val __fetchActiveClosedSessionStats2: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "totalActiveSessionsCount",
            type = GraphQLInt.type
        ).alias("active")
            .build(),
        CompiledField.Builder(
            name = "totalClosedSessionsCount",
            type = GraphQLInt.type
        ).alias("closed")
            .build()
    )

    /**
     * GraphQL needs distinct aliases when the same field appears more than once at one level with
     * different arguments, so each mode result lands under its own key. mode is a fixed literal,
     * while the other three arguments are bound from operation variables by name.
     */
    private val __coachingDashboardSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "fetchActiveClosedSessionStats",
            type = ActiveClosedSessionStats.type.notNull()
        ).alias("reviewerSessionCount")
            .arguments(listOf(
                CompiledArgument.Builder("companyId", CompiledVariable("companyId")).build(),
                CompiledArgument.Builder("mode", "REVIEWER").build(),
                CompiledArgument.Builder("orgId", CompiledVariable("orgId")).build(),
                CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
            ))
            .selections(__fetchActiveClosedSessionStats)
            .build(),
        CompiledField.Builder(
            name = "fetchActiveClosedSessionStats",
            type = ActiveClosedSessionStats.type.notNull()
        ).alias("selfReviewerSessionCount")
            .arguments(listOf(
                CompiledArgument.Builder("companyId", CompiledVariable("companyId")).build(),
                CompiledArgument.Builder("mode", "SELF").build(),
                CompiledArgument.Builder("orgId", CompiledVariable("orgId")).build(),
                CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
            ))
            .selections(__fetchActiveClosedSessionStats1)
            .build(),
        CompiledField.Builder(
            name = "fetchActiveClosedSessionStats",
            type = ActiveClosedSessionStats.type.notNull()
        ).alias("receiveFeedbackSessionCount")
            .arguments(listOf(
                CompiledArgument.Builder("companyId", CompiledVariable("companyId")).build(),
                CompiledArgument.Builder("mode", "LEARNER").build(),
                CompiledArgument.Builder("orgId", CompiledVariable("orgId")).build(),
                CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
            ))
            .selections(__fetchActiveClosedSessionStats2)
            .build()
    )

    /**
     * The root field is nullable here, while each of its three stats children is marked notNull.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "coachingDashboardSession",
            type = ActivityDashboardQuery.type
        ).selections(__coachingDashboardSession)
            .build()
    )
}
