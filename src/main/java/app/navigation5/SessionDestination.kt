/*
 * Session navigation events: two mutable holders that are built with no arguments and then filled
 * by property assignment, and one immutable data class. CoachingSessionForm and SessionsList pass
 * a null event name to NavigationEvent. Their properties are not constructor parameters, so
 * equals, hashCode and toString are written by hand over them. All their lateinit Strings must be
 * assigned before any of those methods runs, or an UninitializedPropertyAccessException is thrown.
 * ScheduleSession takes its event name from its own name property.
 */
package app.navigation5

/**
 * The event name is nullable here, unlike the other destination families, so subclasses may pass
 * null.
 */
sealed class SessionDestination(
    event: String?
) : NavigationEvent(event) {
    class CoachingSessionForm : SessionDestination(null) {
        lateinit var reviewerId: String
        lateinit var learnerId: String
        lateinit var entityId: String
        var version: Int = 0
        var sessionNo: Int = 0
        var isCoachingSessionActive: Boolean = false
        var isSingleSessionTypeReopened: Boolean = false

        lateinit var fromScreen: String

        /**
         * Equal only to another CoachingSessionForm whose eight properties all match; an unset
         * lateinit property throws here instead of yielding false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CoachingSessionForm) return false
            if (reviewerId != other.reviewerId) return false
            if (learnerId != other.learnerId) return false
            if (entityId != other.entityId) return false
            if (version != other.version) return false
            if (sessionNo != other.sessionNo) return false
            if (isCoachingSessionActive != other.isCoachingSessionActive) return false
            if (isSingleSessionTypeReopened != other.isSingleSessionTypeReopened) return false
            if (fromScreen != other.fromScreen) return false
            return true
        }

        /**
         * Folds the same eight properties as equals with multiplier 31, Booleans as 1 or 0, so
         * equal objects hash alike; Int overflow simply wraps.
         */
        override fun hashCode(): Int {
            var result = reviewerId.hashCode()
            result = 31 * result + learnerId.hashCode()
            result = 31 * result + entityId.hashCode()
            result = 31 * result + version
            result = 31 * result + sessionNo
            result = 31 * result + if (isCoachingSessionActive) 1 else 0
            result = 31 * result + if (isSingleSessionTypeReopened) 1 else 0
            result = 31 * result + fromScreen.hashCode()
            return result
        }

        /**
         * Uses the COACHING_FORM label, the same label CoachingDestination.CoachingForm prints, so
         * the two look alike in logs.
         */
        override fun toString(): String =
            "COACHING_FORM(reviewerId=$reviewerId, learnerId=$learnerId, entityId=$entityId, version=$version" +
                ", sessionNo=$sessionNo, isCoachingSessionActive=$isCoachingSessionActive" +
                ", isSingleSessionTypeReopened=$isSingleSessionTypeReopened, fromScreen=$fromScreen)"
    }

    class SessionsList : SessionDestination(null) {
        lateinit var reviewerId: String
        lateinit var learnerId: String
        lateinit var entityId: String
        var version: Int = 0
        var sessionNo: Int = 0
        /**
         * Mutable flag; isViaDashboard below only reads it.
         */
        var viaDashboard: Boolean = false
        /** Whether the list was opened from the coaching dashboard, as the navigator reads it. */
        val isViaDashboard: Boolean get() = viaDashboard

        lateinit var fromScreen: String

        /**
         * Same rule as CoachingSessionForm.equals over seven properties, with viaDashboard in
         * place of the two session flags.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SessionsList) return false
            if (reviewerId != other.reviewerId) return false
            if (learnerId != other.learnerId) return false
            if (entityId != other.entityId) return false
            if (version != other.version) return false
            if (sessionNo != other.sessionNo) return false
            if (viaDashboard != other.viaDashboard) return false
            if (fromScreen != other.fromScreen) return false
            return true
        }

        override fun hashCode(): Int {
            var result = reviewerId.hashCode()
            result = 31 * result + learnerId.hashCode()
            result = 31 * result + entityId.hashCode()
            result = 31 * result + version
            result = 31 * result + sessionNo
            result = 31 * result + if (viaDashboard) 1 else 0
            result = 31 * result + fromScreen.hashCode()
            return result
        }

        override fun toString(): String =
            "SESSIONS_LIST(reviewerId=$reviewerId, learnerId=$learnerId, entityId=$entityId, version=$version" +
                ", sessionNo=$sessionNo, viaDashboard=$viaDashboard, fromScreen=$fromScreen)"
    }

    /**
     * name defaults to SCHEDULE_SESSION and becomes the event name, so passing another name
     * changes the event and, as a constructor property, also takes part in equals; entityType
     * defaults to null.
     */
    data class ScheduleSession(
        val name: String = "SCHEDULE_SESSION",
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val sessionNo: Int?,
        val entityType: String? = null,
        val fromScreen: String

    ) : SessionDestination(name) {
        override fun toString(): String =
            "SCHEDULE_SESSION(name=$name, reviewerId=$reviewerId, learnerId=$learnerId, entityId=$entityId" +
                ", sessionNo=$sessionNo, entityType=$entityType, fromScreen=$fromScreen)"
    }
}
