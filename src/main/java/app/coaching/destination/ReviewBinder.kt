/*
 * Turns review and schedule data into text, colours, compound drawables and visibility on Android
 * text views and toolbars, through stateless `@JvmStatic` functions. Title setters map a
 * `CoachingSession.ReviewType` to a string resource through the two private `when` helpers. Date
 * setters format reviewed and scheduled timestamps relative to now or as calendar dates. The
 * item-based entry points unpack the item's session with `with(...)` and hand off to
 * `setLastReviewedText` or `updateReviewState`, which hold the shared "last reviewed | score"
 * logic. Every function reads resources from the passed view's own context, so nothing needs
 * setting up before a call.
 */
package app.coaching.destination

import android.text.format.DateUtils
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.feedback.FeedbackSessionItem
import app.util2.formatWithFractionDigits
import app.util.DateTimeUtils
import app.util.DateTimeUtils.toLowerAmPm
import app.util.DateTimeUtils.toMillisIfSeconds
import app.util.RelativeTimeFormatter
import app.util.setVisible
import app.util.setVisibleOrGone
import coaching.received.ReceivedReviewSessionItem
import com.caltavik.coaching.dashboard.R
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews

/**
 * The object holds no fields, so calls share no state and can run in any order for any view. Each
 * result depends only on the arguments and on the current time read by relative and today checks.
 */
object ReviewBinder {

    /**
     * The `when` is an expression with no `else`, so it must cover every `ReviewType`. A new type
     * is a compile error here until it gets a title resource. The same holds for
     * `getSessionTitleRes` below.
     */
    private fun getReviewTitleRes(type: CoachingSession.ReviewType) = when (type) {
        CoachingSession.ReviewType.FEEDBACK_REVIEW -> R.string.title_give_feedback
        CoachingSession.ReviewType.RECEIVED_REVIEW -> R.string.title_view_recieved_feedback
        CoachingSession.ReviewType.SELF_REVIEW -> R.string.title_self_review
    }

    // Helper functions to resolve string resources based on ReviewType
    private fun getSessionTitleRes(type: CoachingSession.ReviewType) = when (type) {
        // These are the session-list titles used by the two session-title setters.
        // `getReviewTitleRes` serves the two review-title setters, so each ReviewType has two
        // independent strings.
        CoachingSession.ReviewType.FEEDBACK_REVIEW -> R.string.coaching_all_session_give_feedback_title
        CoachingSession.ReviewType.RECEIVED_REVIEW -> R.string.coaching_all_session_recieved_review_title
        CoachingSession.ReviewType.SELF_REVIEW -> R.string.coaching_all_session_self_review_title
    }

    /**
     * Reads `reviewedOn` and the score from the feedback item's session and passes them unchanged,
     * with no seconds-to-millis conversion, to `setLastReviewedText`. That function decides both
     * the text and whether the view is shown.
     */
    @JvmStatic
    fun setLastClosedSessionDetails(
        lastClosedSessionDetails: AppCompatTextView,
        item: FeedbackSessionItem
    ) = with(item.session) {
        setLastReviewedText(lastClosedSessionDetails, reviewedOn, lastCompletedSessionScorePercentage)
    }

    /**
     * Same as `setLastClosedSessionDetails`, but for a received-review item. The two differ only
     * in the item type they unpack.
     */
    @JvmStatic
    fun setLastClosedSessionDetailsForReceived(
        lastClosedSessionDetails: AppCompatTextView,
        item: ReceivedReviewSessionItem
    ) = with(item.session) {
        setLastReviewedText(lastClosedSessionDetails, reviewedOn, lastCompletedSessionScorePercentage)
    }

    // -------- 1️⃣ Review Title Setters --------

    @JvmStatic
    fun setReviewStateTitle(reviewStateTextView: AppCompatTextView, reviewType: CoachingSession.ReviewType) {
        // Only the text changes. Visibility, colour and drawables keep whatever an earlier bind
        // left on the view.
        reviewStateTextView.text = reviewStateTextView.context.getString(
            getReviewTitleRes(reviewType)
        )
    }

    @JvmStatic
    fun setToolbarReviewTitle(toolbar: Toolbar, reviewType: CoachingSession.ReviewType) {
        // Same title resource as `setReviewStateTitle`, applied to the toolbar title instead of a
        // text view.
        toolbar.title = toolbar.context.getString(
            getReviewTitleRes(reviewType)
        )
    }

    // -------- 2️⃣ Session Title Setters --------

    @JvmStatic
    fun setReviewStateSessionTitle(reviewStateTextView: AppCompatTextView, reviewType: CoachingSession.ReviewType) {
        // Uses the session-list title resource rather than the review title, so the same
        // ReviewType can show different wording here.
        reviewStateTextView.text = reviewStateTextView.context.getString(
            getSessionTitleRes(reviewType)
        )
    }

    @JvmStatic
    fun setToolbarSessionTitle(toolbar: Toolbar, reviewType: CoachingSession.ReviewType) {
        // Toolbar counterpart of `setReviewStateSessionTitle`, sharing the same resource mapping.
        toolbar.title = toolbar.context.getString(
            getSessionTitleRes(reviewType)
        )
    }

    // -------- 3️⃣ Session Completed Text --------

    @JvmStatic
    fun setSessionCompletedText(reviewStateTextView: AppCompatTextView, completedCount: Int) {
        // `completedCount` fills the format argument of `text_session_completed` as given; zero or
        // negative values are not filtered. Visibility is not touched here.
        reviewStateTextView.text = reviewStateTextView.context.getString(
            R.string.text_session_completed, completedCount
        )
    }

    // -------- 4️⃣ Review And Schedule Dates --------

    @JvmStatic
    fun setSelfReviewDateText(
        reviewDateTextView: AppCompatTextView,
        session: SelfReviews.Session
    ) {
        val context = reviewDateTextView.context
        val reviewedOn = session.reviewedOn
        // The branches are checked in order, so a session with a reviewed date shows the date line
        // even when `isCompleted` is true. Example: `reviewedOn` is 0L, `isCompleted` is false and
        // the count is 3, so the third branch shows the completed text for 3. The same values with
        // `isCompleted` true hide the view.
        when {
            // Both null and 0L count as "never reviewed". Any other value goes to the
            // relative-time formatter as stored, with no `toMillisIfSeconds` step.
            reviewedOn != null && reviewedOn != 0L -> {
                // Show last completed session date
                reviewDateTextView.setVisibleOrGone(true)
                // The score is formatted with one fraction digit and is not checked for NaN here.
                // `setLastReviewedText` does make that check.
                reviewDateTextView.text = context.getString(
                    R.string.coaching_last_self_reviewed_session,
                    RelativeTimeFormatter.formatRelativeTime(reviewedOn, context),
                    formatWithFractionDigits(session.lastCompletedSessionScorePercentage, 1)
                )
            }
            session.isCompleted -> {
                // Session fully completed – nothing to show
                reviewDateTextView.setVisibleOrGone(false)
            }
            else -> {
                // Session not completed yet
                reviewDateTextView.setVisibleOrGone(true)
                reviewDateTextView.text = context.getString(
                    R.string.text_session_completed, session.completedSessionCount
                )
            }
        }
    }

    @JvmStatic
    fun setReviewStateFromItem(
        reviewStateTextView: AppCompatTextView,
        item: FeedbackSessionItem
    ) = with(item.session) {
            // Delegates to `updateReviewState`, which only sets text. This binder therefore leaves
            // visibility as it was, unlike `setLastClosedSessionDetails`, which can hide the view.
            updateReviewState(reviewStateTextView, isCompleted, completedSessionCount, reviewedOn, lastCompletedSessionScorePercentage)
        }

    @JvmStatic
    fun setReviewStateFromReceivedItem(
        reviewStateTextView: AppCompatTextView,
        item: ReceivedReviewSessionItem
    ) = with(item.session) {
            // Received-item counterpart of `setReviewStateFromItem`, with identical arguments
            // taken from the received session.
            updateReviewState(reviewStateTextView, isCompleted, completedSessionCount, reviewedOn, lastCompletedSessionScorePercentage)
        }

    @JvmStatic
    fun setReceivedReviewedDate(
        reviewedDateTextView: AppCompatTextView,
        receivedReviewSession: ReceivedFeedbackReviews.Session
    ) {
        val context = reviewedDateTextView.context
        // reviewedOn goes through toMillisIfSeconds before formatting. Only a null reviewedOn
        // hides the view; a zero value is still formatted. When a date is present, the view is
        // shown.
        receivedReviewSession.reviewedOn?.toMillisIfSeconds()?.let {
            reviewedDateTextView.setVisible(true)
            reviewedDateTextView.text = context.getString(
                R.string.reviewed_time,
                RelativeTimeFormatter.formatRelativeTime(it, context)
            )
            // The schedule icon goes in the end (right) drawable slot. The `else` branch clears
            // all four slots, so an icon set by an earlier call on the same view does not stay
            // when the action has no icon.
            when (receivedReviewSession.scheduleAction) {
                is CoachingSession.ScheduleAction.EditSchedule -> {
                    reviewedDateTextView
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_edit_schedule,
                            0
                        )
                }
                is CoachingSession.ScheduleAction.NewSession -> {
                    reviewedDateTextView
                        .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_schedule_calendar,
                            0
                        )
                }
                else -> {
                    reviewedDateTextView
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        } ?: run {
            // Reached only when `reviewedOn` is null. Text, icon and colour from any earlier bind
            // are left as they were, only hidden.
            reviewedDateTextView.setVisible(false)
        }
    }


    @JvmStatic
    fun setScheduledDateText(scheduledDateTextView: AppCompatTextView, scheduleAction: CoachingSession.ScheduleAction) {
        // The view is made visible up front. Every branch below then sets its own icon, text and
        // colour, except `None`, which undoes this by hiding the view.
        scheduledDateTextView.setVisible(true)
        when (scheduleAction) {
            is CoachingSession.ScheduleAction.EditSchedule -> {
                // `scheduleFrom` is normalised to milliseconds before `DateUtils.isToday`, which
                // expects epoch millis. A seconds value would otherwise be read as a moment in
                // 1970.
                val scheduledDateTimeMillis = scheduleAction.scheduleFrom.toMillisIfSeconds()
                scheduledDateTextView
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_schedule, 0)
                // The today branch sets red; the other branch sets dark blue.
                scheduledDateTextView.text = if (DateUtils.isToday(scheduledDateTimeMillis)) {
                    scheduledDateTextView.setTextColor(
                        ContextCompat.getColor(
                            scheduledDateTextView.context,
                            CoreUiR.color.wrong_red
                        )
                    )
                    // A schedule today shows only the 12-hour time inside `schedule_today`. Other
                    // days show the full date and time. Both pass through `toLowerAmPm`.
                    scheduledDateTextView.context.getString(
                        R.string.schedule_today,
                        DateTimeUtils.formatTime12h(scheduledDateTimeMillis).toLowerAmPm()
                    )
                } else {
                    scheduledDateTextView.setTextColor(ContextCompat.getColor(scheduledDateTextView.context, CoreUiR.color.dark_blue))
                    DateTimeUtils.formatDateTime(scheduledDateTimeMillis).toLowerAmPm()
                }
            }

            is CoachingSession.ScheduleAction.NonEditableSchedule -> {
                // A non-editable schedule gets no icon and always uses the hint colour, whether or
                // not it is today. Only the text format depends on the day.
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                scheduledDateTextView.setTextColor(
                    ContextCompat.getColor(
                        scheduledDateTextView.context,
                        CoreUiR.color.edit_text_hint
                    )
                )
                val scheduledDateTimeMillis = scheduleAction.scheduleFrom.toMillisIfSeconds()

                scheduledDateTextView.text = if (DateUtils.isToday(scheduledDateTimeMillis)) {
                    scheduledDateTextView.context.getString(
                        R.string.schedule_today,
                        DateTimeUtils.formatTime12h(scheduledDateTimeMillis).toLowerAmPm()
                    )
                } else
                    DateTimeUtils.formatDateTime(scheduledDateTimeMillis).toLowerAmPm()
            }

            // No timestamp is read here. The fixed "not scheduled yet" string is shown in the hint
            // colour with no icon.
            CoachingSession.ScheduleAction.NotScheduleYet -> {
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                scheduledDateTextView.text = scheduledDateTextView.context.getString(R.string.not_scheduled_yet)
                scheduledDateTextView.setTextColor(
                    ContextCompat.getColor(
                        scheduledDateTextView.context,
                        CoreUiR.color.edit_text_hint
                    )
                )
            }

            // The calendar icon sits in the end slot, as in `setReceivedReviewedDate`, paired with
            // the "schedule session" prompt in dark blue.
            CoachingSession.ScheduleAction.NewSession -> {
                scheduledDateTextView
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_schedule_calendar, 0)
                scheduledDateTextView.text = scheduledDateTextView.context.getString(R.string.schedule_session)
                scheduledDateTextView.setTextColor(
                    ContextCompat.getColor(
                        scheduledDateTextView.context,
                        CoreUiR.color.dark_blue
                    )
                )
            }
            // Only None hides the view in this method; the other branches keep the visible state
            // set before the when.
            CoachingSession.ScheduleAction.None -> {
                scheduledDateTextView.setVisible(false)
            }
        }


    }

    /**
     * Makes the same text and colour decisions as `setScheduledDateText`, with two differences.
     * Icons go in the start (left) slot instead of the end slot. Visibility is set inside each
     * branch rather than once before the `when`.
     */
    @JvmStatic
    fun setScheduleDisplay(scheduledDateTextView: AppCompatTextView, scheduleAction: CoachingSession.ScheduleAction) {
        when (scheduleAction) {
            is CoachingSession.ScheduleAction.EditSchedule -> {
                scheduledDateTextView.setVisible(true)
                // Converted to milliseconds for the same reason as in `setScheduledDateText`,
                // before the today check.
                val scheduledTimeMillis = scheduleAction.scheduleFrom.toMillisIfSeconds()
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_edit_schedule,
                    0,
                    0,
                    0
                )
                // Example: a scheduled time earlier today still counts as today and turns red,
                // because `isToday` compares only the calendar day, not whether the time has
                // passed.
                if (DateUtils.isToday(scheduledTimeMillis)) {
                    scheduledDateTextView.setTextColor(ContextCompat.getColor(scheduledDateTextView.context, CoreUiR.color.wrong_red))
                    scheduledDateTextView.text = scheduledDateTextView.context.getString(R.string.schedule_today, DateTimeUtils.formatTime12h(scheduledTimeMillis).toLowerAmPm())
                } else {
                    scheduledDateTextView.setTextColor(ContextCompat.getColor(scheduledDateTextView.context, CoreUiR.color.dark_blue))
                    scheduledDateTextView.text = DateTimeUtils.formatDateTime(scheduledTimeMillis).toLowerAmPm()
                }
            }

            is CoachingSession.ScheduleAction.NonEditableSchedule -> {
                // Hint colour and no icon are applied before the day check, so both the today and
                // the other-day text share that look.
                scheduledDateTextView.setVisible(true)
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                scheduledDateTextView.setTextColor(
                    ContextCompat.getColor(
                        scheduledDateTextView.context,
                        CoreUiR.color.edit_text_hint
                    )
                )
                val nonEditableTimeMillis = scheduleAction.scheduleFrom.toMillisIfSeconds()
                if (DateUtils.isToday(nonEditableTimeMillis)) {
                    scheduledDateTextView.text = scheduledDateTextView.context.getString(R.string.schedule_today, DateTimeUtils.formatTime12h(nonEditableTimeMillis).toLowerAmPm())
                } else {
                    scheduledDateTextView.text = DateTimeUtils.formatDateTime(nonEditableTimeMillis).toLowerAmPm()
                }
            }

            // The text and hint colour match `setScheduledDateText`. The only difference is that
            // visibility is set in this branch itself.
            CoachingSession.ScheduleAction.NotScheduleYet -> {
                scheduledDateTextView.setVisible(true)
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                scheduledDateTextView.text = scheduledDateTextView.context.getString(R.string.not_scheduled_yet)
                scheduledDateTextView.setTextColor(ContextCompat.getColor(scheduledDateTextView.context, CoreUiR.color.edit_text_hint))
            }

            CoachingSession.ScheduleAction.NewSession -> {
                // Same as the `NewSession` branch of `setScheduledDateText`, but with the calendar
                // icon in the start slot.
                scheduledDateTextView.setVisible(true)
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_schedule_calendar, 0, 0, 0)
                scheduledDateTextView.text = scheduledDateTextView.context.getString(R.string.schedule_session)
                scheduledDateTextView.setTextColor(ContextCompat.getColor(scheduledDateTextView.context, CoreUiR.color.dark_blue))
            }
            CoachingSession.ScheduleAction.None -> {
                // Only `None` hides the view here. Its other properties keep whatever they held
                // before.
                scheduledDateTextView.setVisible(false)
            }
        }
    }

    /**
     * Shows only real schedule times and never shows an icon, even for editable schedules. Every
     * other action, including `NotScheduleYet` and `NewSession`, falls to `else` and hides the
     * view that was just made visible.
     */
    @JvmStatic
    fun setScheduleDateSimple(scheduledDateTextView: AppCompatTextView, scheduleAction: CoachingSession.ScheduleAction) {
        val context = scheduledDateTextView.context
        scheduledDateTextView.setVisible(true)
        when (scheduleAction) {
            is CoachingSession.ScheduleAction.EditSchedule -> {
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                val scheduledDateTimeMillis = scheduleAction.scheduleFrom.toMillisIfSeconds()
                // Same red-for-today and dark-blue-otherwise rule as the other schedule setters,
                // with the today case showing only the time.
                if (DateUtils.isToday(scheduledDateTimeMillis)) {
                    scheduledDateTextView.setTextColor(ContextCompat.getColor(context, CoreUiR.color.wrong_red))
                    scheduledDateTextView.text = context.getString(
                        R.string.schedule_today,
                        DateTimeUtils.formatTime12h(scheduledDateTimeMillis).toLowerAmPm()
                    )
                } else {
                    scheduledDateTextView.setTextColor(ContextCompat.getColor(context, CoreUiR.color.dark_blue))
                    scheduledDateTextView.text = DateTimeUtils.formatDateTime(scheduledDateTimeMillis).toLowerAmPm()
                }
            }

            is CoachingSession.ScheduleAction.NonEditableSchedule -> {
                scheduledDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                val nonEditableMillis = scheduleAction.scheduleFrom.toMillisIfSeconds()
                if (DateUtils.isToday(nonEditableMillis)) {
                    scheduledDateTextView.text = context.getString(
                        R.string.schedule_today,
                        DateTimeUtils.formatTime12h(nonEditableMillis).toLowerAmPm()
                    )
                } else {
                    scheduledDateTextView.text = DateTimeUtils.formatDateTime(nonEditableMillis).toLowerAmPm()
                }
            }
            else -> scheduledDateTextView.setVisible(false)
        }
    }


    /**
     * A null `resourceId` is a no-op, so the view keeps its current colour. Otherwise the id is
     * resolved through `ContextCompat` against the view's context, which accepts only a colour
     * resource.
     */
    @JvmStatic
    fun setTextColorRes(textView: TextView, resourceId: Int?) {
        resourceId?.let {
            textView.setTextColor(ContextCompat.getColor(textView.context, it))
        }
    }

    /**
     * Shared by both last-closed-session binders. It is the only review-text helper here that can
     * hide its view, and it does so whenever there is no usable reviewed date.
     */
    fun setLastReviewedText(
        lastClosedSessionDetails: AppCompatTextView,
        lastReviewedOn: Long?,
        lastScorePercent: Double
    ) {
        val context = lastClosedSessionDetails.context
        when {
            // Null and 0L both mean "not reviewed". Any other value is passed to the relative-time
            // formatter without a seconds-to-millis conversion.
            lastReviewedOn != null && lastReviewedOn != 0L -> {
                // Show session reviewed date
                lastClosedSessionDetails.setVisibleOrGone(true)
                var text = context.getString(
                    R.string.last_un_reviewed_session,
                    RelativeTimeFormatter.formatRelativeTime(lastReviewedOn, context)
                )
                // NaN marks "no score". With NaN only the date part is shown. Otherwise `" | "`
                // and the score (one fraction digit, through `review_score_percent`) are appended
                // to the same line.
                if (!lastScorePercent.isNaN()) {
                    text += " | ${context.getString(CoreUiR.string.review_score_percent, formatWithFractionDigits(lastScorePercent, 1))}"
                }
                lastClosedSessionDetails.text = text
            }
            else -> {
                // No reviewed date → hide score and date line
                lastClosedSessionDetails.setVisibleOrGone(false)
            }
        }
    }

    // -------- 5️⃣ Review State Update --------

    fun updateReviewState(
        reviewStateTextView: AppCompatTextView,
        isCompleted: Boolean,
        completedSessionCount: Int,
        reviewedOn: Long?,
        lastCompletedSessionScorePercentage: Double,
    ) {
        // Only sets text and never changes visibility. Callers that need the view hidden must do
        // so separately.
        val context = reviewStateTextView.context
        when {
            // Completion wins over the date here: a completed session shows the count even if it
            // has a reviewed date. This is the opposite order from `setSelfReviewDateText`.
            // Example: `isCompleted` is false, `reviewedOn` is 0L and the count is 2, so the
            // completed text for 2 is shown.
            isCompleted || reviewedOn == null || reviewedOn == 0L -> {
                reviewStateTextView.text =
                    context.getString(R.string.text_session_completed, completedSessionCount)
            }
            else -> {
                // Reached only when the session is not completed and has a nonzero date. This
                // builds the same "last reviewed" line as `setLastReviewedText`.
                var text = context.getString(
                    R.string.last_un_reviewed_session,
                    RelativeTimeFormatter.formatRelativeTime(reviewedOn, context)
                )
                // The same NaN rule as `setLastReviewedText`: a missing score leaves only the
                // relative date, with no trailing separator.
                if(!lastCompletedSessionScorePercentage.isNaN()) {
                    text += " | ${context.getString(CoreUiR.string.review_score_percent, formatWithFractionDigits(lastCompletedSessionScorePercentage, 1))}"
                }
                reviewStateTextView.text = text
            }
        }
    }
}
