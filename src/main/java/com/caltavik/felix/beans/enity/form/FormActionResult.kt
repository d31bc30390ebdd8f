/*
 * Carries the outcome of a reviewer's action on one learner's entity for a given version and
 * session: the result type, the action taken, the entity type and any submitted review.
 */
package com.caltavik.felix.beans.enity.form

import com.caltavik.felix.beans.enity.coaching.SubmitReview
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.beans.enums.ReviewerState

data class FormActionResult(
        val learnerId: String,
        val reviewerId: String,
        val sessionNo: Int,
        val entityId: String,
        val entityVersion: Int,
        val resultType: ResultType,
        val data: SubmitReview?,
        val entityType: EntityType,
        val action: ReviewerState
)
