package com.caltavik.android.database.entities.coaching

import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.database.enums.EntityType

/**
 * A reviewer's relationship to a learner in a coaching mission, one row of
 * mt_coaching_mission_reviewer_learner_relationship keyed by userId, entityId and reviewerId.
 */
data class CoachingMissionRLR(
    var userId: String,
    var reviewerId: String,
    var entityId: String,
    var reviewerIndex: Int,
    var state: RLRState,
    var entityState: EntityState,
    var canClose: Boolean,
    var closedOn: Long,
    var lastCompletedSession: Int,
    var currentSession: Int,
    var assignedOn: Long,
    var version: Int,
    var closingCriteriaSessionCount: Int,
    var removedOn: Long,
    var entityType: EntityType
)
