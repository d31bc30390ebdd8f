/*
 * Picks a reviewer's bubble type: OPTIONAL maps to optional, and MANDATORY, null or any other
 * review type map to mandatory, so from never returns AGGREGATED.
 */
package com.caltavik.android.vos.mission.review.vo

import com.caltavik.android.database.enums.ReviewType

enum class MissionLearnerReviewerBubbleTypeVo {
    AGGREGATED,
    REVIEWER_OPTIONAL,
    REVIEWER_MANDATORY;

    companion object {
        fun from(type: ReviewType?): MissionLearnerReviewerBubbleTypeVo = when (type) {
            ReviewType.MANDATORY -> REVIEWER_MANDATORY
            ReviewType.OPTIONAL -> REVIEWER_OPTIONAL
            else -> REVIEWER_MANDATORY
        }
    }
}
