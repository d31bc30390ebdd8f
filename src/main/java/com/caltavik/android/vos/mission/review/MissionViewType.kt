package com.caltavik.android.vos.mission.review

/**
 * The row kinds of the mission review list; a row's view type is its ordinal.
 */
enum class MissionViewType {
    REVIEW_COUNT,
    PENDING_REVIEW_ENTITY,
    COMPLETED_REVIEW_ENTITY,
    REVIEW_PENDING,
    REVIEW_COMPLETED
}
