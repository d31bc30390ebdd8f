/*
 * Pairs a reviewer id with its slot index and an optional review type.
 */
package com.caltavik.android.vos.mission.review.vo

import com.caltavik.android.database.enums.ReviewType

data class SubmissionReviewer(
    val reviewerId: String,
    val index: Int,
    val reviewType: ReviewType?
)
