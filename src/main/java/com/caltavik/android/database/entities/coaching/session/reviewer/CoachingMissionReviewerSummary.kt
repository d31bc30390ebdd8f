package com.caltavik.android.database.entities.coaching.session.reviewer

import androidx.room.Entity
import com.caltavik.android.parser.dwo.coaching.State

/**
 * A reviewer's summary of one learner's coaching mission, a row of
 * mt_coaching_mission_reviewer_summary keyed by learner, entity and reviewer.
 */
@Entity(
    tableName = "mt_coaching_mission_reviewer_summary",
    primaryKeys = ["userId", "entityId", "reviewerId"]
)
data class CoachingMissionReviewerSummary(
    val userId: String,
    val entityId: String,
    val sessionNo: Int,
    val type: String?,
    val entityVersion: Int,
    val entityState: State?,
    val closingCriteriaSessionCount: Int,
    val closedOn: Long?,
    val lastCompletedSessionNo: Int,
    val reviewerId: String
)
