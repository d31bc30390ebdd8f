/*
 * Holds review permissions and the reviewer entries for one configuration.
 */
package com.caltavik.felix.beans

import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be absent when decoding; the rest, including reviewers, are required.
 */
@Serializable
data class ReviewerSettings(
    val allowOverallFeedback: Boolean,
    val canEditReview: Boolean,
    val captureLocationOfReview: Boolean? = null,
    val reviewers: List<Reviewer>,
    val canAskForReattempt: Boolean? = null,
    val reviewerDurationMandatory:Boolean?= null,
    val allowReviewDoc:Boolean?= null,
    val allowLearnerSelfReview:Boolean?=null,
    val reviewerUploadDocumentCount:Int=0
)
