/*
 * Declares the coaching navigation events: opening the dashboard from a given screen, and opening
 * a sessions list identified by reviewer, learner, entity, version and session numbers.
 */
package app.navigation5

sealed class CoachingNavEvent(name: String) : NavigationEvent(name) {
    class CoachingDashboardEvent(val fromScreen: String) :
        CoachingNavEvent("COACHING_DASHBOARD")

    /**
     * Only isCoachingLearner (false) and seriesId (empty string) have defaults; every other field,
     * the nullable ones included, must be passed.
     */
    data class SessionsListEvent(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val version: Int,
        val sessionNo: Int,
        val isCoachingLearner: Boolean = false,
        val isSelfReview: Boolean,
        val selfReviewSessionNo: Int?,
        val receivedReviewSessionNo: Int?,
        val entityName: String?,
        val entityType: String?,
        val fromScreen: String,
        val seriesId: String? = "",
    ) : CoachingNavEvent("SESSIONS_LIST") {

        /**
         * Lists every constructor field under SESSIONS_LIST, the name given to the base event.
         */
        override fun toString(): String {
            return "SESSIONS_LIST(reviewerId=$reviewerId, learnerId=$learnerId, entityId=$entityId, " +
                "version=$version, sessionNo=$sessionNo, isCoachingLearner=$isCoachingLearner, " +
                "isSelfReview=$isSelfReview, selfReviewSessionNo=$selfReviewSessionNo, " +
                "receivedReviewSessionNo=$receivedReviewSessionNo, entityName=$entityName, " +
                "entityType=$entityType, fromScreen=$fromScreen, seriesId=$seriesId)"
        }
    }
}
