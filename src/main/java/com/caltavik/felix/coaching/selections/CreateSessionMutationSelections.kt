/*
 * Describes, as Apollo compiled selections, the field tree for createCoachingSession, reached
 * through a coachingAction root field. The call binds its entityId, request and userId arguments
 * to operation variables of the same names and selects ten scalar fields of the created session.
 * The session list is declared first so that it is initialised before __coachingAction refers to
 * it, because object properties initialise in declaration order.
 */
package com.caltavik.felix.coaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.caltavik.felix.coaching.type.CoachingActionQuery
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.UserReviewerEntitySessionVo

object CreateSessionMutationSelections {
    /**
     * All ten fields are nullable scalars. The time fields, such as scheduledOn, scheduledFrom,
     * scheduledUntil, reviewedOn and latestReviewedOn, are typed GraphQLInt like the scores, so
     * any of them may be absent in a response.
     */
    private val __createCoachingSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "scheduledOn",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "reviewerId",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "agenda",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "sessionNo",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledUntil",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledFrom",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "latestReviewedOn",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "maxScore",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "reviewedOn",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "score",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * request carries the session payload as a single variable, while entityId and userId identify
     * what the session is created for. The result type is UserReviewerEntitySessionVo, read
     * through the selections above.
     */
    private val __coachingAction: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "createCoachingSession",
            type = UserReviewerEntitySessionVo.type
        ).arguments(listOf(
                CompiledArgument.Builder("entityId", CompiledVariable("entityId")).build(),
                CompiledArgument.Builder("request", CompiledVariable("request")).build(),
                CompiledArgument.Builder("userId", CompiledVariable("userId")).build()
            ))
            .selections(__createCoachingSession)
            .build()
    )

    /**
     * Public entry point; the coachingAction wrapper is nullable, so a response can hold null at
     * the top instead of a session.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "coachingAction",
            type = CoachingActionQuery.type
        ).selections(__coachingAction)
            .build()
    )
}
