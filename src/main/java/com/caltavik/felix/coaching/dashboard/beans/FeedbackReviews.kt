/*
 * Defines the request, response and row shapes of the feedback-review dashboard, which reuses
 * CoachingSession's filters, sort enums, session type and schedule actions. A Request carries
 * filters, sorting and paging in. A Response returns one page of Session rows together with
 * hasMore and total. getShortName derives a row's short label by passing its displayName to
 * getInitial.
 */
package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.utils.getInitial
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewOption
import com.caltavik.felix.beans.network.PageInfo

fun FeedbackReviews.Session.getShortName() = getInitial(displayName)

interface FeedbackReviews : CoachingSession {
    data class FeedbackDashboardResponse(
        val dashboardWidgets: List<CoachingSession.DashboardWidget>
    )

    // The filters list has the same type the CoachingSession.kt helpers extend, so those helpers
    // can read it.
    data class Request(
        val reviewerId: String,
        val filters: List<CoachingSession.Filter>,
        val sessionType: CoachingSession.SessionType,
        val sortField: CoachingSession.Filter.SortField = CoachingSession.Filter.SortField.SessionName,
        val sortOrder: CoachingSession.Filter.SortOrder = CoachingSession.Filter.SortOrder.ASC,
        val pageInfo: PageInfo = PageInfo(),
        val searchString: String? = null
    )

    data class Response(
        val sessions: List<Session>,
        val pageInfo: PageInfo,
        val hasMore: Boolean,
        val total: Long
    )

    // Many of the timestamps, counters and flags are nullable, so callers have to null-check them;
    // the last two Booleans default to false, so constructors can omit them.
    data class Session(
        val reviewerId: String,
        val currentSession: Int?,
        val entityId: String,
        val entityName: String,
        val learnerId: String,
        val profilePicUrl: String,
        val displayName: String,
        val completedSessionCount: Int,
        val lastCompletedSession: Int?,
        val lastCompletedSessionScorePercentage: Double,
        val reviewedOn: Long?,
        val scheduledOn: Long?,
        val scheduledFrom: Long?,
        val scheduleAction: CoachingSession.ScheduleAction,
        val closedOn: Long?,
        val isSubmissionDownloaded: Boolean?,
        val offlineReviewedOn: Long?,
        val isDirty: Boolean?,
        val entityVersion: Int,
        val isCompleted: Boolean,
        val availableOptions: List<ReviewOption>,
        val entityType: EntityType,
        val isSingleSessionTypeReopened: Boolean = false,
        val showResumeButton: Boolean = false
    )
}
