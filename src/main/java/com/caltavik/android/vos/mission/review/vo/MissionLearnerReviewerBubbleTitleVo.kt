package com.caltavik.android.vos.mission.review.vo

/**
 * Where a reviewer bubble's group title sits: on no bubble, or on the middle bubble of an even or
 * an odd number of bubbles.
 */
enum class MissionLearnerReviewerBubbleTitleVo {
    NONE,
    POSITION_EVEN,
    POSITION_ODD
}
