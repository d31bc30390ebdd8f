/*
 * Lists review tabs, each pairing a CoachingSession.ReviewType with an Int count.
 */
package com.caltavik.felix.coaching.dashboard.beans

sealed interface ReviewTabMetadata:CoachingSession {
    data class ReviewTabResponse(
        val reviewTabList: List<ReviewTab>
    )

    data class ReviewTab(
        val reviewType: CoachingSession.ReviewType,

        val reviewCount: Int,
    )
}
