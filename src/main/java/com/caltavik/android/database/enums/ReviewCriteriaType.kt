package com.caltavik.android.database.enums

/**
 * Whether a session needs the review of all its reviewers or of any one of them.
 */
enum class ReviewCriteriaType {
    ALL, ANY
}
