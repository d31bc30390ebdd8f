package app.coaching.destination

import app.navigation5.NavigationEvent

sealed class CoachingDestination(name: String) : NavigationEvent(name) {
    /**
     * The event name defaults to a fixed string but can be overridden per instance.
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
     * The event name is fixed and cannot be changed by callers.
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
     * The event name is the entityId, so forms for the same entity share a name even when other
     * fields differ.
     */
    data class CoachingForm(val reviewerId: String,
                            val learnerId: String,
                            val entityId: String,
                            val version: Int,
                            val sessionNo: Int,
                            val isCoachingSessionActive: Boolean,
                            val isSingleSessionTypeReopened: Boolean,
                            val fromScreen: String): CoachingDestination(entityId)

}
