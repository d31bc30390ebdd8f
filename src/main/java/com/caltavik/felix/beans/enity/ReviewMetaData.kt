/*
 * Holds the ids linking a reviewer, an entity and a learner, with optional version, session number
 * and states.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ReviewerState

data class ReviewMetaData(
        val reviewerId: String,
        val entityId: String,
        val learnerId: String,
        val entityVersion: Int?,
        val sessionNo: Int?,
        val reviewerState: ReviewerState? = null,
        val entityState: EntityState? = null
)
