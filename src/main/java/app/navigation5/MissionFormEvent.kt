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
    ) : MissionFormEvent("MISSION_DETAILS_REVIEWER")
}
