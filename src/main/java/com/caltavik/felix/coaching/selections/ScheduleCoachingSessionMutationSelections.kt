/*
 * Builds the Apollo compiled-selection tree for the schedule-session mutation. The path runs from
 * coachingAction to scheduleCoachingSession and its arguments, then to responseObject and the
 * session fields nested beneath it. Every private list is declared above the list that embeds it,
 * because object properties initialize top to bottom and a parent must find its children already
 * built. Names recur at different depths with different types: scheduledBy is a plain string in
 * responseObject but a User object inside scheduleInformation, and percentageScore is a
 * NumericalScore object whose own percentageScore is a float. Selections are matched per parent
 * object, so these never clash.
 */
package com.caltavik.felix.coaching.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.caltavik.felix.coaching.type.CoachingActionQuery
import com.caltavik.felix.coaching.type.CoachingLearnerApproval
import com.caltavik.felix.coaching.type.DateTime
import com.caltavik.felix.coaching.type.GraphQLBoolean
import com.caltavik.felix.coaching.type.GraphQLFloat
import com.caltavik.felix.coaching.type.GraphQLInt
import com.caltavik.felix.coaching.type.GraphQLString
import com.caltavik.felix.coaching.type.NumericalScore
import com.caltavik.felix.coaching.type.ReviewState
import com.caltavik.felix.coaching.type.ReviewStateCoaching
import com.caltavik.felix.coaching.type.ScheduleSessionResponseData
import com.caltavik.felix.coaching.type.User
import com.caltavik.felix.coaching.type.UserReviewerEntitySessionVo
import com.caltavik.felix.coaching.type.UserReviewerScheduleInfo

/**
 * Selection tree for coachingAction.scheduleCoachingSession, in step with
 * ScheduleCoachingSessionMutation.OPERATION_DOCUMENT.
 */
object ScheduleCoachingSessionMutationSelections {
    /**
     * learnerApproval: when the learner answered, what they wrote and whether they approved.
     */
    private val __learnerApproval: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "timestamp",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "comment",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "approved",
            type = GraphQLBoolean.type
        ).build()
    )

    /**
     * All three scores are non-null once percentageScore is present.
     */
    private val __percentageScore: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "score",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "maxScore",
            type = GraphQLInt.type.notNull()
        ).build(),
        CompiledField.Builder(
            name = "percentageScore",
            type = GraphQLFloat.type.notNull()
        ).build()
    )

    /**
     * The reviewer's current review state.
     */
    private val __reviewerState: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "current",
            type = ReviewState.type
        ).build()
    )

    /**
     * Who scheduled the session; userId is non-null.
     */
    private val __scheduledBy: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "userId",
            type = GraphQLString.type.notNull()
        ).build()
    )

    /**
     * The schedule window and who set it.
     */
    private val __scheduleInformation: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "scheduledFrom",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledOn",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledUntil",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledBy",
            type = User.type
        ).selections(__scheduledBy)
            .build()
    )

    /**
     * The scheduled session as the server stored it, in the document's field order.
     */
    private val __responseObject: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "actualActivityOn",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "agenda",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "assignedOn",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "createdOn",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "entityVersion",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "latestReviewedOn",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "learnerApproval",
            type = CoachingLearnerApproval.type
        ).selections(__learnerApproval)
            .build(),
        CompiledField.Builder(
            name = "maxScore",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "percentageScore",
            type = NumericalScore.type
        ).selections(__percentageScore)
            .build(),
        CompiledField.Builder(
            name = "reviewDuration",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "reviewedOn",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "reviewerDuration",
            type = DateTime.type
        ).build(),
        CompiledField.Builder(
            name = "reviewerState",
            type = ReviewStateCoaching.type
        ).selections(__reviewerState)
            .build(),
        CompiledField.Builder(
            name = "scheduleInformation",
            type = UserReviewerScheduleInfo.type
        ).selections(__scheduleInformation)
            .build(),
        CompiledField.Builder(
            name = "scheduledBy",
            type = GraphQLString.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledFrom",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledOn",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "scheduledUntil",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "score",
            type = GraphQLInt.type
        ).build(),
        CompiledField.Builder(
            name = "sessionNo",
            type = GraphQLInt.type
        ).build()
    )

    /**
     * The mutation's result wraps the session in responseObject.
     */
    private val __scheduleCoachingSession: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "responseObject",
            type = UserReviewerEntitySessionVo.type
        ).selections(__responseObject)
            .build()
    )

    /**
     * All five arguments are bound from the operation variables of the same names.
     */
    private val __coachingAction: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "scheduleCoachingSession",
            type = ScheduleSessionResponseData.type
        ).arguments(listOf(
                CompiledArgument.Builder("sessionNo", CompiledVariable("sessionNo")).build(),
                CompiledArgument.Builder("reviewerId", CompiledVariable("reviewerId")).build(),
                CompiledArgument.Builder("userId", CompiledVariable("userId")).build(),
                CompiledArgument.Builder("request", CompiledVariable("request")).build(),
                CompiledArgument.Builder("entityId", CompiledVariable("entityId")).build()
            ))
            .selections(__scheduleCoachingSession)
            .build()
    )

    /**
     * The only public member and the entry point the runtime walks. coachingAction takes no
     * arguments and may be null, in which case nothing beneath it is read. Only
     * scheduleCoachingSession carries arguments, so its field key is what varies between calls.
     * For example, two calls that differ only in sessionNo 2 versus 3 resolve to two separate
     * fields under the same coachingAction. Every field directly in responseObject is declared
     * nullable.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "coachingAction",
            type = CoachingActionQuery.type
        ).selections(__coachingAction)
            .build()
    )
}
