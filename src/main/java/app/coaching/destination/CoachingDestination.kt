/*
 * Defines the closed set of coaching navigation targets, each a data class that carries the ids
 * and flags its screen needs and passes a route name up to NavigationEvent. Because the hierarchy
 * is sealed, a when over CoachingDestination can be exhaustive. Data-class equality compares every
 * property. The three session-list widgets share the name SESSION_LIST, so only their types tell
 * them apart.
 */
package app.coaching.destination

import app.navigation5.NavigationEvent
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * The constructor's name is forwarded unchanged to NavigationEvent; each subclass below supplies
 * it either from a fixed string or, for CoachingForm, from a property.
 */
sealed class CoachingDestination(name: String) : NavigationEvent(name) {
    /**
     * name is a constructor property with a default, so a caller can replace the route name passed
     * to the superclass; entityVersion has no default and must be given, even as null.
     */
    data class CompetencyAssessmentWebview(
        val name: String = "COMPETENCY_ASSESSMENT_WEBVIEW",
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val entityVersion: Int?,
        val sessionNo: Int? = null,
        val notificationId: String,
        val fromScreen: String
    ) : CoachingDestination(name)

    /**
     * As in CompetencyAssessmentWebview, name has a default but can be overridden; sessionNo and
     * entityType have no defaults, so callers pass null explicitly when they have no value.
     */
    data class ScheduleSession(
        val name: String = "SCHEDULE_SESSION",
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val sessionNo: Int?,
        val isReviewer: Boolean,
        val entityType: String?,
        val fromScreen: String
    ) : CoachingDestination(name)
    /**
     * The route name is fixed at SESSIONS_LIST, so unlike the two classes above, a caller cannot
     * change it.
     */
    data class SessionsList(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val version: Int,
        val sessionNo: Int?,
        val isCoachingLearner: Boolean,
        val isSelfReview: Boolean,
        val selfReviewSessionNo: Int?,
        val receivedReviewSessionNo: Int?,
        val entityName: String?,
        val entityType: String?,
        val fromScreen: String
    ): CoachingDestination("SESSIONS_LIST")

    /**
     * The name given to NavigationEvent is entityId, so it varies per entity; openSpecificSession
     * defaults to false and the three nullable session numbers default to null.
     */
    data class CoachingForm(val reviewerId: String,
                            val learnerId: String,
                            val entityId: String,
                            val version: Int,
                            val sessionNo: Int,
                            val isCoachingSessionActive: Boolean,
                            val isSingleSessionTypeReopened: Boolean,
                            val fromScreen: String,
                            val openSpecificSession: Boolean = false,
                            val reviewerSessionNo: Int? = null,
                            val selfReviewSessionNo: Int? = null,
                            val receivedReviewSessionNo: Int? = null): CoachingDestination(entityId)

    /** A dashboard widget's list of the sessions the user reviews. */
    data class SessionListGiveFeedback(
        val reviewType: CoachingSession.ReviewType,
        val widgetType: CoachingSession.WidgetType,
        val fromScreen: String
    ) : CoachingDestination("SESSION_LIST")

    /** A dashboard widget's list of the sessions the user's reviewers review. */
    data class SessionListReceivedReview(
        val reviewType: CoachingSession.ReviewType,
        val widgetType: CoachingSession.WidgetType,
        val fromScreen: String
    ) : CoachingDestination("SESSION_LIST")

    /** A dashboard widget's list of the user's self reviews. */
    data class SessionListSelfReview(
        val reviewType: CoachingSession.ReviewType,
        val widgetType: CoachingSession.WidgetType,
        val fromScreen: String
    ) : CoachingDestination("SESSION_LIST")

    /** Every session of one kind, from the dashboard's "see all". */
    data class SeeAllSessions(
        val reviewType: CoachingSession.ReviewType,
        val fromScreen: String
    ) : CoachingDestination("SEE_ALL_SESSIONS")

    /** A module's screen, opened on [section]. */
    data class EntityDetails(
        val entityId: String,
        val seriesId: String,
        val openReviewerTab: Boolean,
        val section: Int,
        val fromScreen: String
    ) : CoachingDestination("EntityDetail")

}
