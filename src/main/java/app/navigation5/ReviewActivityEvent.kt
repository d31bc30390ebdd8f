/*
 * Each subclass is a data class that passes a fixed name to NavigationEvent, so receivers can tell
 * the four apart by type or by that name. All four carry the mission's id and version, a series id
 * and the screen they were sent from.
 */
package app.navigation5

import com.caltavik.android.vos.entity.EntityVo

/**
 * Opens a mission's recording screens or a learner's reviews from the mission details; the review
 * navigators turn each into a destination or a deep link.
 */
sealed class ReviewActivityEvent(name: String) : NavigationEvent(name) {
    /**
     * Carries the whole EntityVo beside its id and version.
     */
    data class EmailTaskEvent(
        val entityId: String,
        val entityVersion: Int,
        val entity: EntityVo,
        val seriesId: String,
        val fromScreen: String
    ) : ReviewActivityEvent("EMAIL_TASK")

    /**
     * Has the same fields as VoiceOverPptEvent; only the type and the name string differ.
     */
    data class RoleplayEvent(
        val entityId: String,
        val entityVersion: Int,
        val insightDraftId: String,
        val insightDraftActivityRecordId: String,
        val seriesId: String,
        val fromScreen: String
    ) : ReviewActivityEvent("ROLEPLAY")

    data class VoiceOverPptEvent(
        val entityId: String,
        val entityVersion: Int,
        val insightDraftId: String,
        val insightDraftActivityRecordId: String,
        val seriesId: String,
        val fromScreen: String
    ) : ReviewActivityEvent("VOICE_OVER_PPT")

    /**
     * The only event with defaults: the reviewer can be null and the draft, record and series ids
     * default to empty strings, so a caller may send just the entity, session and screen.
     */
    data class LearnerReviewsEvent(
        val entityId: String,
        val entityVersion: Int,
        val sessionNo: Int,
        val entity: EntityVo,
        val selectedReviewerId: String? = null,
        val insightDraftId: String = "",
        val insightDraftActivityRecordId: String = "",
        val seriesId: String = "",
        val fromScreen: String
    ) : ReviewActivityEvent("LEARNER_REVIEWS")
}
