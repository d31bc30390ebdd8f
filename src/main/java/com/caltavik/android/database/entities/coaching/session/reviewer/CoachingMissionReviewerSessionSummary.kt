package com.caltavik.android.database.entities.coaching.session.reviewer

import androidx.room.Entity
import androidx.room.Ignore
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.vos.coaching.networkobjects.ReviewDocs

/**
 * A reviewer's record of one coaching session of a learner, a row of
 * mt_coaching_mission_reviewer_session_summary keyed by learner, session, entity and reviewer.
 * The payload sends every version of the review docs (reviewDocsList); the row keeps the last.
 */
@Entity(
    tableName = "mt_coaching_mission_reviewer_session_summary",
    primaryKeys = ["userId", "sessionNo", "entityId", "reviewerId"]
)
data class CoachingMissionReviewerSessionSummary(
    val userId: String,
    val entityId: String,
    val sessionNo: Int,
    val reviewerId: String,
    val reviewerState: ReviewerState?,
    val isReviewed: Boolean,
    val reviewDocs: ReviewDocs?,
    val consideredForScoring: Boolean?,
    val agenda: String?,
    val reviewedOn: Long?,
    @Ignore
    val reviewDocsList: List<ReviewDocs> = emptyList()
)
