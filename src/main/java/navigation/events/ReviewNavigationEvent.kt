/*
 * Defines a navigation event that carries learner, entity, version and session data for review
 * detail.
 */
package navigation.events

import app.navigation5.NavigationEvent

sealed class ReviewNavigationEvent(name : String) : NavigationEvent(name) {

    /**
     * sessionNo may be null; name defaults and is passed to the parent.
     */
    data class Detail(val learnerId : String, val entityId : String, val entityVersion : Int, val sessionNo : Int?, val isReviewed: Boolean = false, val sessionSpecified: Boolean = false, val fromScreen : String, val name: String = "ReviewerMissionReviewEvent") : ReviewNavigationEvent(name)
}
