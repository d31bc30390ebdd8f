package app.navigation5

/**
 * Navigation events sent from a coaching session's review screen.
 */
sealed class SessionNavEvent(name: String) : NavigationEvent(name) {

    data class ScheduleSessionEvent(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val sessionNo: Int?,
        val entityType: String,
        val screenName: String
    ) : SessionNavEvent("SCHEDULE_SESSION")
}
