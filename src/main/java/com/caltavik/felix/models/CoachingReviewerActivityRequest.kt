/*
 * Reviewer-side request: the reviewer is required, while the session may be null and self-review
 * defaults off.
 */
package com.caltavik.felix.models

data class CoachingReviewerActivityRequest(
    val fetchRemote: Boolean,
    val entityId: String,
    val learnerId: String,
    val reviewerId: String,
    val entityVersion: Int,
    val sessionNo: Int?,
    val isSelfReview: Boolean = false
)
