/*
 * Builds a ReceivedFeedback from 39 row values, delivered either as typed parameters or as an
 * untyped vararg list. The vararg invoke checks the count against arity, casts each value by its
 * position and forwards the result to the typed invoke. The typed invoke passes everything on
 * positionally to the ReceivedFeedback constructor. The object keeps no state between calls. The
 * slot order must stay aligned with the column order used by
 * RecentlyReviewedCoachingSessionsMapper, which spreads its decoded values into the vararg call.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import kotlin.jvm.functions.FunctionN

internal object RecentlyReviewedCoachingSessionsFactory : FunctionN<Any> {
    /**
     * This reports the same 39 that the vararg invoke checks and the typed invoke declares. Adding
     * or removing a field means changing all three together, along with the mapper's column list.
     */
    override val arity: Int = 39

    /**
     * Arguments are forwarded by position. Same-typed neighbours, such as sessionCount through
     * averageScoreAggregate, would silently trade places if this list and the constructor's
     * parameter order diverged.
     */
    operator fun invoke(
        learnerId_: String,
        entityId: String,
        state: EntityState,
        learnerStateRank: Int?,
        relActivity: EntityState?,
        reviewerLearnerRank: Int?,
        reviewerId: String,
        learnerUpdateAt: Long?,
        reviewerSessionsCount: Int?,
        reviewerPerformerCount: Int?,
        sessionCount: Long?,
        scheduledSessionsCount: Long?,
        completedSessionsCount: Long?,
        totalScoreAggregate: Long?,
        averageScoreAggregate: Long?,
        reviewerState: ReviewerState?,
        reviewerSessionRank: Long?,
        feedbackCount: Int?,
        feedbackRank: Int?,
        updateAt: String?,
        profilePicUrl: String,
        displayName: String,
        firstName: String?,
        lastName: String?,
        entityName: String,
        reviewerSettings: ReviewerSettings?,
        coachingSessionsType: CoachingSessionType?,
        type: EntityType,
        isDeleted: Boolean?,
        playableId: String,
        completionCriteria: CompletionCriteria?,
        isCompleteAndSubmitAvailable: Boolean?,
        scheduleTime: Long?,
        formAction: ReviewerState?,
        assignmentPrivacy: Boolean?,
        createdAt: Long?,
        seq: Int?,
        sessionCountRank: Int?,
        total_count: Long,
    ): ReceivedFeedback = ReceivedFeedback(
        learnerId_, 
        entityId, 
        state, 
        learnerStateRank, 
        relActivity, 
        reviewerLearnerRank, 
        reviewerId, 
        learnerUpdateAt, 
        reviewerSessionsCount, 
        reviewerPerformerCount, 
        sessionCount, 
        scheduledSessionsCount, 
        completedSessionsCount, 
        totalScoreAggregate, 
        averageScoreAggregate, 
        reviewerState, 
        reviewerSessionRank, 
        feedbackCount, 
        feedbackRank, 
        updateAt, 
        profilePicUrl, 
        displayName, 
        firstName, 
        lastName, 
        entityName, 
        reviewerSettings, 
        coachingSessionsType, 
        type, 
        isDeleted, 
        playableId, 
        completionCriteria, 
        isCompleteAndSubmitAvailable, 
        scheduleTime, 
        formAction, 
        assignmentPrivacy, 
        createdAt, 
        seq, 
        sessionCountRank, 
        total_count
    )

    /**
     * The warning about unchecked casts is suppressed. A value of the wrong runtime type still
     * fails with a ClassCastException at its own cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(vararg args: Any?): Any {
        // The size is checked before any element is read. A call with 38 values stops here with a
        // clear message rather than an index error at args[38], and a call with 40 cannot silently
        // drop the extra value.
        if (args.size != 39) {
            throw IllegalArgumentException("Expected 39 arguments")
        }
        // A null in a non-null slot such as args[1] as String throws, while nullable slots pass
        // null through unchanged. total_count goes through Number, so a boxed Int 12 or Long 12
        // both arrive as 12L.
        return invoke(
            learnerId_ = (args[0] as String), 
            entityId = (args[1] as String), 
            state = (args[2] as EntityState), 
            learnerStateRank = (args[3] as Int?), 
            relActivity = (args[4] as EntityState?), 
            reviewerLearnerRank = (args[5] as Int?), 
            reviewerId = (args[6] as String), 
            learnerUpdateAt = (args[7] as Long?), 
            reviewerSessionsCount = (args[8] as Int?), 
            reviewerPerformerCount = (args[9] as Int?), 
            sessionCount = (args[10] as Long?), 
            scheduledSessionsCount = (args[11] as Long?), 
            completedSessionsCount = (args[12] as Long?), 
            totalScoreAggregate = (args[13] as Long?), 
            averageScoreAggregate = (args[14] as Long?), 
            reviewerState = (args[15] as ReviewerState?), 
            reviewerSessionRank = (args[16] as Long?), 
            feedbackCount = (args[17] as Int?), 
            feedbackRank = (args[18] as Int?), 
            updateAt = (args[19] as String?), 
            profilePicUrl = (args[20] as String), 
            displayName = (args[21] as String), 
            firstName = (args[22] as String?), 
            lastName = (args[23] as String?), 
            entityName = (args[24] as String), 
            reviewerSettings = (args[25] as ReviewerSettings?), 
            coachingSessionsType = (args[26] as CoachingSessionType?), 
            type = (args[27] as EntityType), 
            isDeleted = (args[28] as Boolean?), 
            playableId = (args[29] as String), 
            completionCriteria = (args[30] as CompletionCriteria?), 
            isCompleteAndSubmitAvailable = (args[31] as Boolean?), 
            scheduleTime = (args[32] as Long?), 
            formAction = (args[33] as ReviewerState?), 
            assignmentPrivacy = (args[34] as Boolean?), 
            createdAt = (args[35] as Long?), 
            seq = (args[36] as Int?), 
            sessionCountRank = (args[37] as Int?), 
            total_count = (args[38] as Number).toLong()
        )
    }
}
