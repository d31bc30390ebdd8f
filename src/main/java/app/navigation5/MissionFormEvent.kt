package app.navigation5

/**
 * Opens a mission's details: the reviewer's view of one learner's session.
 */
sealed class MissionFormEvent(name: String) : NavigationEvent(name) {
    data class MissionDetailsReviewerEvent(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val entityVersion: Int?,
        val sessionNo: Int?,
        val isSpecificSession: Boolean,
        val isOpenSpecificSession: Boolean,
        val isReviewed: Boolean,
        val fromScreen: String
    ) : MissionFormEvent("MISSION_DETAILS_REVIEWER") {
        /**
         * A chosen session of a mission, as the reviewer's session list names it: [isReview] tells that the session
         * is specified, [isCoaching] that it opens as it is rather than the learner's latest.
         */
        constructor(
            missionId: String,
            missionVersion: Int?,
            sessionId: Int?,
            reviewerId: String,
            learnerId: String,
            isCoaching: Boolean,
            isReview: Boolean,
            isReviewed: Boolean,
            fromScreen: String
        ) : this(reviewerId, learnerId, missionId, missionVersion, sessionId, isReview, isCoaching, isReviewed, fromScreen)
    }
}
