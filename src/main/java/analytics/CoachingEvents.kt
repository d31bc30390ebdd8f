/*
 * Turns coaching-screen actions into named analytics events and sends each one at once. Each
 * public method fills an insertion-ordered map of string parameters and names the event, then
 * passes both through buildEvent and dispatch to Analytics.track. Optional values that are null
 * are left out of the map rather than sent as empty strings. Because the map keeps insertion
 * order, the keys appear in the order they are put, and that order differs between methods.
 */
package analytics

import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent

// ── Coaching Events ───────────────────────────────────────────────────────

object CoachingEvents {

    private const val KEY_SECTION = "section"

    /**
     * The only parameter sent is page_name; for example, "home" becomes {page_name=home}.
     */
    fun trackPanelClicked(pageName: String) =
        dispatch(buildEvent("coaching_panel_clicked", linkedMapOf("page_name" to pageName)))

    fun trackSessionScheduled(
        moduleId: String?, moduleType: String, moduleName: String?, learnerId: String, isReschedule: Boolean, learnerName: String,
        sessionDate: String, sessionTime: String, agenda: String?
    ) {
        // If moduleId, moduleName or agenda is null, its key is missing from the event, so
        // consumers must not assume every key is present.
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("learner_id", learnerId)
            put("learner_name", learnerName)
            put("session_date", sessionDate)
            put("session_time", sessionTime)
            agenda?.let { put("agenda", it) }
            // Both cases produce a schedule_type value; for example, isReschedule true gives
            // "Reschedule" and false gives "New".
            put("schedule_type", if (isReschedule) "Reschedule" else "New")
        }
        // The event is built and sent only after the map is complete, so no later change to params
        // is involved.
        dispatch(buildEvent("coaching_session_scheduled", params))
    }

    fun trackSessionClicked(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, sessionNo: String, learnerId: String, reviewStatus: String, source: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("page_name", pageName)
            // The sessionNo argument is reported under the key session_id and is not changed.
            put("session_id", sessionNo)
            put("learner_id", learnerId)
            put("review_status", reviewStatus)
            put("source", source)
        }
        dispatch(buildEvent("coaching_session_clicked", params))
    }

    fun trackSubmitClicked(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, learnerId: String, sessionNo: String, fileAttached: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("learner_id", learnerId)
            put("page_name", pageName)
            put("session_id", sessionNo)
            // fileAttached is passed through as the caller's string, because this layer does not
            // turn a Boolean into text here.
            put("file_attached", fileAttached)
        }
        dispatch(buildEvent("coaching_review_submit_clicked", params))
    }

    /**
     * The close-clicked, closed, reopened and review-edit methods build the same six keys in the
     * same order and differ only in event name.
     */
    fun trackSessionCloseClicked(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, sessionNo: String, learnerId: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("page_name", pageName)
            put("session_id", sessionNo)
            put("learner_id", learnerId)
        }
        dispatch(buildEvent("coaching_session_close_clicked", params))
    }

    /**
     * Tracks the close itself, as opposed to the earlier click on close.
     */
    fun trackSessionClosed(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, sessionNo: String, learnerId: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("page_name", pageName)
            put("session_id", sessionNo)
            put("learner_id", learnerId)
        }
        dispatch(buildEvent("coaching_session_closed", params))
    }

    fun trackSessionReopened(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, sessionNo: String, learnerId: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("page_name", pageName)
            put("session_id", sessionNo)
            put("learner_id", learnerId)
        }
        dispatch(buildEvent("coaching_session_reopened", params))
    }

    fun trackReviewEditClicked(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, sessionNo: String, learnerId: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("page_name", pageName)
            put("session_id", sessionNo)
            put("learner_id", learnerId)
        }
        dispatch(buildEvent("coaching_review_edit_clicked", params))
    }

    fun trackReviewSubmitted(
        pageName: String, moduleId: String?, moduleType: String, moduleName: String?, learnerId: String, sessionNo: String, fileAttached: String, score: String, filledParameters: String, isEdit: Boolean
    ) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("learner_id", learnerId)
            put("page_name", pageName)
            put("session_id", sessionNo)
            put("file_attached", fileAttached)
            put("score", score)
            put("filled_parameters", filledParameters)
            // review_type tells a new review from an edit; isEdit true gives "Edit" and false
            // gives "New".
            put("review_type", if (isEdit) "Edit" else "New")
        }
        dispatch(buildEvent("coaching_review_submitted", params))
    }

    fun trackParameterResetConfirmed(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, parameterCount: String, learnerId: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            // parameterCount arrives as a String and is stored unchanged, so any formatting is up
            // to the caller.
            put("parameter_count", parameterCount)
            put("learner_id", learnerId)
            put("page_name", pageName)
        }
        dispatch(buildEvent("coaching_review_parameter_reset_confirmed", params))
    }

    fun trackPreviousScoresPopulated(pageName: String, moduleId: String?, moduleType: String, moduleName: String?, learnerId: String) {
        val params = linkedMapOf<String, String>().apply {
            moduleId?.let { put("module_id", it) }
            moduleName?.let { put("module_name", it) }
            put("module_type", moduleType)
            put("learner_id", learnerId)
            put("page_name", pageName)
        }
        // Uses the smallest parameter set of the module-level events here: the module keys,
        // learner_id and page_name, with no session_id.
        dispatch(buildEvent("coaching_review_previous_scores_populated", params))
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private fun buildEvent(eventName: String, params: Map<String, String>): AnalyticsEvent =
        AnalyticsEvent(eventName, params)

    /**
     * Every coaching event goes through here, so each is sent via Analytics.track.
     */
    private fun dispatch(event: AnalyticsEvent) {
        // Any change here, such as filtering or adding shared parameters, applies to every
        // coaching event.
        Analytics.track(event)
    }
}
