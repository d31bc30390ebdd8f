/*
 * Data shapes for a paged, filterable self-review listing: a Request carries reviewer, filters,
 * sort and paging, a Response returns Session rows with paging details, and a separate response
 * type holds dashboard widgets.
 */
package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.network.PageInfo

interface SelfReviews : CoachingSession {

    /**
     * Only reviewerId, filters and sessionType are required; otherwise sorting is by session name
     * ascending, paging uses a default PageInfo and searchString stays null.
     */
    data class Request(
        val reviewerId: String,
        val filters: List<CoachingSession.Filter>,
        val sessionType: CoachingSession.SessionType,
        val sortField: CoachingSession.Filter.SortField = CoachingSession.Filter.SortField.SessionName,
        val sortOrder: CoachingSession.Filter.SortOrder = CoachingSession.Filter.SortOrder.ASC,
        val pageInfo: PageInfo = PageInfo(),
        val searchString: String? = null
    )

    /**
     * hasMore and total are stored as given and are not derived here from the sessions list.
     */
    data class Response(
        val sessions: List<Session>,
        val pageInfo: PageInfo,
        val hasMore: Boolean,
        val total: Long
    )

    data class SelfReviewsDashboardResponse(
        val dashboardWidgets: List<CoachingSession.DashboardWidget>
    )

    /**
     * Several timestamps and session numbers are nullable, and the two trailing flags default to
     * false when not supplied.
     */
    data class Session(
        val reviewerId: String,
        val currentSession: Int?,
        val entityId: String,
        val entityName: String,
        val learnerId: String,
        val completedSessionCount: Int,
        val lastCompletedSession: Int?,
        val lastCompletedSessionScorePercentage: Double,
        val reviewedOn: Long?,
        val hasOlderSessions: Boolean,
        val canReOpenSession: Boolean,
        val scheduledOn: Long?,
        val scheduledFrom: Long?,
        val isSubmissionDownloaded: Boolean?,
        val offlineReviewedOn: Long?,
        val isDirty: Boolean?,
        val entityVersion: Int,
        val isCompleted: Boolean,
        val entityType: EntityType,
        val isSingleSessionTypeReopened: Boolean = false,
        val showResumeButton :Boolean =false
    )
}
