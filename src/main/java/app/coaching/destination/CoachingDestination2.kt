/*
 * Sealed navigation events for the coaching screens: each subclass carries the arguments its
 * screen needs and passes a name string up to the NavigationEvent constructor. Most subclasses
 * take that name as an overridable constructor parameter with a default, while COACHING_FORM fixes
 * its own. Receivers should tell the events apart by subclass, since several share one name.
 */
package app.coaching.destination

import app.navigation5.NavigationEvent
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

sealed class CoachingDestination2(name: String) : NavigationEvent(name) {

    /**
     * The private entityType and name still count in the generated equals, hashCode and copy,
     * because every primary-constructor property does.
     */
    data class ENTITY_DETAILS(
        val seriesId: String,
        val entityId: String,
        private val entityType: EntityType,
        val section: Int,
        val openReviewerTab: Boolean = false,
        val fromScreen: String,
        private val name: String = "EntityDetail"
    ) : CoachingDestination2(name)

    /**
     * Since name comes first and has a default, callers must pass the remaining arguments by name
     * to keep the default.
     */
    data class SCHEDULE_SESSION(
        private val name: String = "SCHEDULE_SESSION",
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val sessionNo: Int?,
        val isReviewer: Boolean,
        val entityType: String? = null,
        val fromScreen: String
    ) : CoachingDestination2(name)

    /**
     * The three session-list classes have the same fields and the same default name
     * "SESSION_LIST", so only the class type distinguishes them. Two of them built with equal
     * values are still not equal.
     */
    data class SESSION_LIST_GIVE_FEEDBACK(
        private val name: String = "SESSION_LIST",
        val widgetType: CoachingSession.WidgetType,
        val reviewType: CoachingSession.ReviewType,
        val fromScreen: String
    ) : CoachingDestination2(name)

    data class SESSION_LIST_SELF_REVIEW(
        private val name: String = "SESSION_LIST",
        val widgetType: CoachingSession.WidgetType,
        val reviewType: CoachingSession.ReviewType,
        val fromScreen: String
    ) : CoachingDestination2(name)

    data class SESSION_LIST_RECEIVED_REVIEW(
        private val name: String = "SESSION_LIST",
        val widgetType: CoachingSession.WidgetType,
        val reviewType: CoachingSession.ReviewType,
        val fromScreen: String
    ) : CoachingDestination2(name)

    data class SEE_ALL_SESSIONS(
        private val name: String = "SEE_ALL_SESSIONS",
        val reviewType: CoachingSession.ReviewType,
        val fromScreen: String
    ) : CoachingDestination2(name)

    /**
     * Unlike the other subclasses, the name here is fixed to "COACHING_FORM" and cannot be
     * overridden.
     */
    data class COACHING_FORM(val reviewerId: String,
                            val learnerId: String,
                            val entityId: String,
                            val version: Int,
                            private val sessionNo: Int?,
                            val isCoachingSessionActive: Boolean,
                            val isSingleSessionTypeReopened: Boolean,
                            val openSpecificSession: Boolean,
                            val reviewerSessionNo: Int?,
                            val selfReviewSessionNo: Int?,
                            val receivedReviewSessionNo: Int?,
                            val fromScreen: String
    ) : CoachingDestination2("COACHING_FORM")

}
