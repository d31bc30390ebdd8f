/*
 * Holds reviewer, learner, submission time and pending review count for a submission error.
 */
package com.caltavik.felix.beans.error

data class ReviewSubmissionErrorData(
    val reviewerName: String,
    val learnerName: String,
    val submissionDate: Long,
    val pendingReviewCount: Int
)
