/*
 * Defines the data shapes for a learner's received feedback reviews, nested in an interface that
 * extends CoachingSession. A Request carries filters, a sort, paging and an optional search
 * string. It pairs with a Response that returns one page of Session rows together with paging
 * details and a total count. A separate response type carries dashboard widgets.
 */
package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo

interface ReceivedFeedbackReviews : CoachingSession {
    /**
     * Only learnerId, filters and sessionType are required; other fields default to sorting by
     * SessionName in ascending order, a default PageInfo and no search string.
     */
    data class Request(
        val learnerId: String,
        val filters: List<CoachingSession.Filter>,
        val sessionType: CoachingSession.SessionType,
        val sortField: CoachingSession.Filter.SortField = CoachingSession.Filter.SortField.SessionName,
        val sortOrder: CoachingSession.Filter.SortOrder = CoachingSession.Filter.SortOrder.ASC,
        val pageInfo: PageInfo = PageInfo(),
        val searchString: String? = null
    )

    /**
     * hasMore and total are returned alongside pageInfo, so callers need not work them out from
     * the page itself.
     */
    data class Response(
        val sessions: List<Session>,
        val pageInfo: PageInfo,
        val hasMore: Boolean,
        val total: Long
    )

    /**
     * The nullable fields may be absent for a given row, and isSingleSessionTypeReopened defaults
     * to false when not supplied.
     */
    data class Session(
        val reviewerId: String,
        val currentSession: Int?,
        val entityId: String,
        val entityName: String,
        val learnerId: String,
        val profilePicUrl: String,
        val displayName: String,
        val completedSessionCount: Int,
        val scorePercentage: Double,
        val lastCompletedSession: Int?,
        val lastCompletedSessionScorePercentage: Double,
        val reviewedOn: Long?,
        val hasOlderSessions: Boolean,
        val canCloseSession: Boolean,
        val canReOpenSession: Boolean,
        val scheduledOn: Long?,
        val scheduledFrom: Long?,
        val scheduleAction: CoachingSession.ScheduleAction,
        val closedOn: Long?,

        val isSubmissionDownloaded: Boolean?,
        val offlineReviewedOn: Long?,
        val isDirty: Boolean?,
        val entityVersion: Int,
        val isCompleted: Boolean,
        val entityType: EntityType,
        val isSingleSessionTypeReopened : Boolean = false
    )

    /**
     * Holds only the list of CoachingSession dashboard widgets.
     */
    data class ReceivedReviewsDashboardResponse(
        val dashboardWidgets: List<CoachingSession.DashboardWidget>,
    )
}
