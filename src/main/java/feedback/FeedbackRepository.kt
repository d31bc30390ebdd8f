/*
 * Reads the remote feedback configuration and keeps per-learner prompt state in SharedPreferences:
 * how often each config and type was shown, whether it was taken, and the day a type was last
 * shown. Every key embeds the session's learnerId, so each learner on a device has separate state.
 * Dates are stored as local midnight in epoch milliseconds. Writes use apply(), which updates
 * memory at once and saves to disk asynchronously.
 */
package feedback

import android.content.SharedPreferences
import app.remoteconfig.RemoteConfigHelper
import app.session.AppSessionStore
import app.util.CalendarHelper
import com.google.gson.Gson
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.util.concurrent.TimeUnit

class FeedbackRepository(private val gson: Gson,
                         private val feedbackPreference: SharedPreferences,
                         private val userContext: AppSessionStore,
                         private val firebaseConfigHelper: RemoteConfigHelper,
                         private val rxSharedPreferences: RxSharedPreferences) {

    companion object {
        /**
         * %1s is a string conversion with minimum width 1, so each argument is inserted whole;
         * learner "42" gives "42_LOGIN_TIMESTAMP".
         */
        private const val LOGIN_TIMESTAMP_PREF = "%1s_LOGIN_TIMESTAMP"
        /**
         * Example: config "7", type "INTERNAL", learner "42" gives
         * "7_INTERNAL_42_FEEDBACK_DISPLAYED_COUNT"; TAKEN_PREF takes its arguments in the same
         * order.
         */
        private const val DISPLAYED_COUNT_PREF = "%1s_%2s_%3s_FEEDBACK_DISPLAYED_COUNT"
        private const val TAKEN_PREF = "%1s_%2s_%3s_FEEDBACK_TAKEN"
        /**
         * Keyed only by type and learner, so all configs of one type share a single last-shown
         * date.
         */
        private const val PREF_KEY_DISPLAYED_DATE = "PREF_KEY_%1s_%2s_FEEDBACK_DISPLAYED_DATE"
        private const val FEEDBACKS_CONFIG_KEY = "app_feedback_config"
    }

    /**
     * Loads the feedback configuration from the remote config.
     */
    fun loadConfig(): FeedbackConfig {
        val jsonConfig = firebaseConfigHelper.getRemoteConfigValue(FEEDBACKS_CONFIG_KEY)
        // Malformed JSON makes Gson throw a JsonSyntaxException to the caller, and the parsed
        // values list may be null.
        return gson.fromJson(jsonConfig, FeedbackConfig::class.java)
    }

    fun getDisplayedCount(feedbackConfigId: String, feedbackType: String): Int {
        val prefKeyDisplayedCount = String.format(DISPLAYED_COUNT_PREF, feedbackConfigId, feedbackType, userContext.learnerId)
        return feedbackPreference.getInt(prefKeyDisplayedCount, 0)
    }

    fun getDisplayedDate(feedbackType: String): Long {
        val prefKeyDisplayedDate = String.format(PREF_KEY_DISPLAYED_DATE, feedbackType, userContext.learnerId)
        // -1 means no date has been saved for this type and learner.
        return feedbackPreference.getLong(prefKeyDisplayedDate, -1)
    }

    fun isFeedbackTaken(feedbackConfigId: String, feedbackType: String): Boolean {
        val prefKeyDisplayedCount = String.format(TAKEN_PREF, feedbackConfigId, feedbackType, userContext.learnerId)
        return feedbackPreference.getBoolean(prefKeyDisplayedCount, false)
    }

    fun getDaysSinceLogin(): Long {
        val loginTimestamp = String.format(LOGIN_TIMESTAMP_PREF, userContext.learnerId)

        val preference = rxSharedPreferences.getLong(loginTimestamp, 0L)
        // When the key is unset, recordLoginTimestamp runs before the read below; if the key were
        // still unset at that read, get() would return 0L and the count would reach back to the
        // epoch.
        if (!preference.isSet()) {
            userContext.recordLoginTimestamp()
        }

        // Now is truncated to local midnight and toDays rounds down: a login at 09:00 yesterday is
        // 15 hours back and gives 0, one at 09:00 two days ago is 39 hours back and gives 1.
        val now = CalendarHelper.createCalendar(hourOfDay = 0, minute = 0, second = 0, millisecond = 0)

        return TimeUnit.MILLISECONDS.toDays(
                Math.abs(now.timeInMillis - preference.get())
        )
    }

    fun incrementDisplayedCount(feedbackConfigId: String, feedbackType: String) {
        val prefKeyDisplayedCount =
                String.format(DISPLAYED_COUNT_PREF, feedbackConfigId, feedbackType, userContext.learnerId)
        // A missing count reads as 0, so the first display stores 1.
        val currentCount = feedbackPreference.getInt(prefKeyDisplayedCount, 0)
        feedbackPreference.edit().putInt(prefKeyDisplayedCount, currentCount + 1).apply()
    }

    fun markFeedbackTaken(feedbackConfigId: String, feedbackType: String) {
        val prefKeyFeedbackTaken =
                String.format(TAKEN_PREF, feedbackConfigId, feedbackType, userContext.learnerId)
        // Nothing in this class clears the flag, so isFeedbackTaken stays true for that config,
        // type and learner.
        feedbackPreference.edit().putBoolean(prefKeyFeedbackTaken, true).apply()
    }

    fun saveDisplayedDate(feedbackType: String) {
        val now = CalendarHelper.createCalendar(hourOfDay = 0, minute = 0, second = 0, millisecond = 0)
        val prefKeyDisplayedDate = String.format(PREF_KEY_DISPLAYED_DATE, feedbackType, userContext.learnerId)
        // Stores today's local midnight, matching the truncated now that getDaysSinceLogin uses.
        feedbackPreference.edit().putLong(prefKeyDisplayedDate, now.timeInMillis).apply()
    }

}
