/*
 * Defines the review screens a navigation event can target. Each carries the arguments its screen
 * needs and passes a name up to NavigationEvent.
 */
package app.navigation5

sealed class ReviewDestination(name: String) : NavigationEvent(name) {
    /**
     * name defaults to "missionReviews" but a caller can override it; it is the value handed to
     * NavigationEvent and shown in toString.
     */
    data class MissionReviews(
        val fromScreen: String,
        private val name: String = "missionReviews"
    ) : ReviewDestination(name) {
        override fun toString(): String = "MISSION_REVIEWS(fromScreen=$fromScreen, name=$name)"
    }

    data class SessionsList(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val version: Int,
        val sessionNo: Int,
        val latestSession: Int,
        private val fromScreen: String
    ) : ReviewDestination(entityId) {
        override fun toString(): String =
            "SESSIONS_LIST(reviewerId=$reviewerId, learnerId=$learnerId, entityId=$entityId, version=$version" +
                ", sessionNo=$sessionNo, latestSession=$latestSession, fromScreen=$fromScreen)"
    }

    /**
     * Uses a fixed name and no custom toString, so it prints through the data class default.
     */
    data class ReviewerSession(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val entityVersion: Int,
        val sessionNo: Int,
        val entityType: Int,
        val fromScreen: String
    ) : ReviewDestination("reviewerSession")
}
