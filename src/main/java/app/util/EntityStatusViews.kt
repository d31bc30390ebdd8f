/*
 * Binds entity and program data onto Android list-row views: the status and lock icons, the
 * due-date label, the subtitle status text, the type badge, the title color, the reattempt label
 * and the rating texts. The static bind* entry points each pass straight to one set* method, which
 * reads fields of an EntityVo, InsideProgram.Program or ProgramRowItem and writes text, color,
 * text appearance or visibility onto the given view. Subtitle text is picked first by entity type,
 * then by status or session state. Due-date text comes from formatDueDate and its color from
 * dueDateColor; both sort the due time into past, today, tomorrow or later against
 * CalendarHelper's current time. No state is shared between calls, so each bind leaves alone any
 * view property its branch does not set.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.program.ui.ProgramRowItem
import app.util2.ResourceProvider
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState as CoachingSessionState
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.SessionState
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.readiness.beans.program.avgRatingOrDefault
import entity.EntityColorLookup
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no instance state; all behaviour lives in the companion object.
 */
class EntityStatusViews {

    companion object {

        // --- static entry points ---
        @JvmStatic
        fun bindRating(view: AppCompatTextView, program: InsideProgram.Program?) =
            setAverageRatingText(view, program)

        /**
         * The Boolean is passed on as showBullet, which makes formatDueDate prefix the bullet
         * symbol.
         */
        @JvmStatic
        fun bindDueDate(view: TextView, b: Boolean, vo: EntityVo?) =
            setDueDateLabel(view, b, vo)

        @JvmStatic
        fun bindStatusIcon(view: ImageView, vo: EntityVo?) =
            setStatusIconVisibility(view, vo)

        @JvmStatic
        fun bindSubtitle(view: TextView, vo: EntityVo) =
            setSubtitle(view, vo)

        @JvmStatic
        fun bindLockIcon(view: ImageView, vo: EntityVo?) =
            setLockIconVisibility(view, vo)

        @JvmStatic
        fun bindTitleColor(view: TextView, b: Boolean) =
            setTitleColor(view, b)

        @JvmStatic
        fun bindTypeLabel(view: TextView, type: EntityType?) =
            setTypeLabel(view, type)

        @JvmStatic
        fun bindReattemptVisibility(view: TextView, vo: EntityVo?) =
            setReattemptVisibility(view, vo)

        @SuppressLint("SetTextI18n")
        @JvmStatic
        fun bindTotalRatings(view: AppCompatTextView, program: InsideProgram.Program?) {
            setTotalRatingsText(view, program)
        }

        @JvmStatic
        fun bindProgramRating(view: AppCompatTextView, e: ProgramRowItem?) =
            setProgramRatingText(view, e)

        /**
         * Branches are tried in order and the first match wins. The two coaching types are settled
         * before the lock check, so a locked one-to-one coaching row still shows the icon when its
         * summary state is final.
         */
        fun setStatusIconVisibility(imageView: ImageView, vo: EntityVo?) {
            when {
                vo != null && vo.entityType == EntityType.ONE_TO_ONE_COACHING -> {
                    val state = vo.entitySummaryCurrentState
                    imageView.visibility = (state != null && state.isFinal()).toVisibilityOrGone()
                }

                vo != null && vo.entityType == EntityType.PERFORMANCE_EVALUATION_COACHING -> {
                    imageView.visibility = View.GONE
                }

                // An unlocked mission sent back for redo is hidden here. Without this branch, a
                // redo mission whose status is COMPLETED would reach the next branch and show the
                // icon.
                vo != null && !vo.isEntityLockedValue() &&
                        vo.isMission() &&
                        (vo.sessionState == CoachingSessionState.REVIEWER_REDO || vo.sessionState == CoachingSessionState.MACHINE_REDO) -> {
                    imageView.visibility = View.GONE
                }

                // Shown only for unlocked, finished, non-failed entities without a pending e-signature
                vo != null && !vo.isEntityLockedValue() &&
                        ((vo.entityType.isCoachingMission() && vo.sessionState?.let { it.isCompleted && !it.isReset } == true)
                                || vo.status == EntityStatus.COMPLETED || vo.status == EntityStatus.TIMEDOUT) &&
                        !vo.isUserFailedOnEntity() &&
                        !((vo.entityType == EntityType.COURSE || vo.entityType == EntityType.UPDATE) &&
                                vo.isESigningEnabled() &&
                                vo.isESigned != true) -> {
                    // Example: an unlocked COURSE with status COMPLETED, e-signing enabled and
                    // isESigned null makes the last negated clause false. The row falls to else
                    // and the icon stays GONE until it is signed.
                    imageView.visibility = View.VISIBLE
                }

                else -> imageView.visibility = View.GONE
            }
        }

        /**
         * A null entity keeps the label's space as INVISIBLE. A reattemptable mission removes it
         * as GONE, because setReattemptVisibility shows the reattempt label in that exact case, so
         * the two labels never show together.
         */
        fun setDueDateLabel(textView: TextView, showBullet: Boolean, vo: EntityVo?) {
            if (vo == null) {
                textView.visibility = View.INVISIBLE
                return
            }
            if (vo.canReAttemptMission()) {
                textView.visibility = View.GONE
                return
            }
            val ctx = textView.context
            // formatDueDate returns an empty string for a non-positive due date, and both
            // setDueDate helpers hide the view on empty text.
            setDueDate(
                formatDueDate(ctx, vo.dueDateInMillis, showBullet, vo.isEntityFreezed()),
                vo, textView
            )
        }

        /**
         * The color is reset first because the failed-assessment and e-sign-pending branches set
         * red or due-date colors. A recycled view would otherwise keep that color on a row that is
         * not failed. Types not listed fall to else and keep whatever text the view already had.
         */
        fun setSubtitle(textView: TextView, entityVo: EntityVo) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.subtitle_color))
            when (entityVo.entityType) {
                EntityType.UNKNOWN,
                EntityType.SERIES,
                EntityType.COURSE,
                EntityType.UPDATE -> setCourseStatus(textView, entityVo)

                EntityType.REINFORCEMENT -> setQuestStatus(entityVo, textView)

                EntityType.ASSESSMENT,
                EntityType.CHECKLIST,
                EntityType.ILT -> setAssessmentStatus(textView, entityVo)

                EntityType.PERFORMANCE_EVALUATION_COACHING -> setPerformanceEvaluationStatus(textView, entityVo)

                EntityType.ONE_TO_ONE_COACHING -> setOneToOneStatus(textView, entityVo)

                EntityType.OLD_MISSION,
                EntityType.VIDEO_PITCH_COACHING,
                EntityType.VOICE_OVER_PPT_COACHING,
                EntityType.TASK_EVALUATION_COACHING,
                EntityType.SCREEN_CAPTURE_COACHING -> setMissionStatus(textView, entityVo)

                else -> {}
            }
        }

        /**
         * A null entity counts as unlocked, so the icon is GONE.
         */
        fun setLockIconVisibility(imageView: ImageView, vo: EntityVo?) {
            if (vo?.isEntityLockedValue() == true) {
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }
        }

        /**
         * The base title color is always applied first, so a view reused from a completed row
         * loses the subtitle color when showCompleted is false.
         */
        fun setTitleColor(textView: TextView, showCompleted: Boolean) {
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.title_color))
            if (showCompleted) {
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.subtitle_color))
            }
        }

        /**
         * A null type leaves both text and background untouched. The badge is tinted only when the
         * background is a GradientDrawable; any other background keeps its own color.
         */
        fun setTypeLabel(textView: TextView, type: EntityType?) {
            if (type == null) return
            val ctx = textView.context
            textView.text = abbreviationFor(type, ResourceProvider(ctx))
            (textView.background as? GradientDrawable)?.apply {
                setColor(EntityColorLookup.getEntityColorResource(type, textView.context))
            }
        }

        /**
         * Shown only when canReAttemptMission is true, the same condition that hides the due-date
         * label.
         */
        fun setReattemptVisibility(textView: TextView, vo: EntityVo?) {
            if (vo == null) {
                textView.visibility = View.GONE
                return
            }
            if (vo.canReAttemptMission()) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

        // --- private helpers ---

        private fun abbreviationFor(type: EntityType, q: ResourceProvider): String = when (type) {
            // Both coaching types share one abbreviation and the five mission-style types share
            // another. Every type not listed, UNKNOWN and SERIES included, gets the unknown
            // abbreviation.
            EntityType.COURSE -> q.getString(R.string.abbr_module_type_course)
            EntityType.UPDATE -> q.getString(R.string.abbr_module_type_quick_update)
            EntityType.REINFORCEMENT -> q.getString(R.string.abbr_module_type_reinforcement)
            EntityType.ASSESSMENT -> q.getString(R.string.abbr_module_type_assessment)
            EntityType.CHECKLIST -> q.getString(R.string.abbr_module_type_checklist)
            EntityType.ILT -> q.getString(R.string.abbr_module_type_ilt)
            EntityType.PERFORMANCE_EVALUATION_COACHING, EntityType.ONE_TO_ONE_COACHING ->
                q.getString(R.string.abbr_module_type_coaching)

            EntityType.OLD_MISSION, EntityType.VIDEO_PITCH_COACHING, EntityType.VOICE_OVER_PPT_COACHING,
            EntityType.TASK_EVALUATION_COACHING, EntityType.SCREEN_CAPTURE_COACHING ->
                q.getString(R.string.abbr_module_type_mission)

            else -> q.getString(R.string.abbr_module_type_unknown)
        }

        /**
         * Failure is checked before status, and only for ASSESSMENT. A failed CHECKLIST or ILT
         * still gets its status text. Only the failed branch changes the color.
         */
        private fun setAssessmentStatus(view: TextView, vo: EntityVo) {
            when {
                vo.entityType == EntityType.ASSESSMENT && vo.isUserFailedOnEntity() -> {
                    view.text = view.context.getString(R.string.learning_object_list_failed)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.wrong_red))
                }

                vo.status == EntityStatus.COMPLETED ->
                    view.text = view.context.getString(R.string.status_completed)

                // Submission after a timeout shows the same label as a normal submission.
                vo.status == EntityStatus.SUBMITTED || vo.status == EntityStatus.SUBMITTED_ON_TIMEOUT ->
                    view.text = view.context.getString(R.string.submitted)

                vo.status == EntityStatus.TIMEDOUT ->
                    view.text = view.context.getString(R.string.time_out)

                vo.status == EntityStatus.IN_PROGRESS ->
                    view.text = view.context.getString(R.string.status_in_progress)

                else -> view.setText(R.string.status_not_started)
            }
        }

        /**
         * Only NOT_STARTED gives the not-started text. Every other session state, null included,
         * shows in progress.
         */
        private fun setPerformanceEvaluationStatus(view: TextView, vo: EntityVo?) {
            if (vo == null) {
                view.visibility = View.GONE
                return
            }
            applyTextAppearance(view, R.style.SubTitleText)
            if (vo.sessionState == CoachingSessionState.NOT_STARTED) {
                view.setText(R.string.status_not_started)
            } else {
                view.setText(R.string.status_in_progress)
            }
        }

        /**
         * A final summary state wins outright. Otherwise the text comes from the latest received
         * review session, a different field with a different SessionState enum.
         */
        private fun setOneToOneStatus(view: TextView, vo: EntityVo) {
            applyTextAppearance(view, R.style.SubTitleText)
            val state = vo.entitySummaryCurrentState
            if (state != null && state.isFinal()) {
                view.text = view.context.getString(R.string.completed)
            } else {
                setCoachingReviewStatus(view, vo)
            }
        }

        private fun setCoachingReviewStatus(view: TextView, vo: EntityVo) {
            // This switch uses the SessionState enum, not the CoachingSessionState used by
            // setMissionStatus. A null or unlisted state falls back to not scheduled.
            when (vo.coachingLatestReceivedReviewSessionState) {
                SessionState.NOT_STARTED, SessionState.UNSCHEDULED -> view.setText(R.string.entity_state_not_scheduled)
                SessionState.DRAFTING, SessionState.LEARNER_IN_PROGRESS -> view.setText(R.string.entity_state_submission_pending)
                SessionState.SUBMITTED -> view.setText(R.string.submitted)
                SessionState.SCHEDULED -> view.setText(R.string.entity_state_scheduled)
                SessionState.REVIEW_IN_PROGRESS -> view.setText(R.string.entity_state_session_review_in_progress)
                SessionState.COMPLETED -> view.setText(R.string.completed)
                SessionState.REVIEWER_REDO -> view.setText(R.string.mission_reviewer_redo_message)
                SessionState.MACHINE_REDO -> view.setText(R.string.mission_machine_redo_message)
                SessionState.RESET -> view.setText(R.string.entity_state_session_reset)
                SessionState.DECLINED -> view.setText(R.string.entity_state_session_declined)
                else -> view.setText(R.string.entity_state_not_scheduled)
            }
        }

        /**
         * A null or unlisted session state matches else and leaves the previous text on the view.
         */
        private fun setMissionStatus(view: TextView, vo: EntityVo) {
            applyTextAppearance(view, R.style.SubTitleText)
            when (vo.sessionState) {
                CoachingSessionState.NOT_STARTED -> {
                    // Coaching types say not scheduled and other missions say not started, for the
                    // same NOT_STARTED state.
                    if (vo.entityType.isCoaching()) {
                        view.setText(R.string.entity_state_not_scheduled)
                    } else {
                        view.setText(R.string.status_not_started)
                    }
                }
                CoachingSessionState.UNSCHEDULED -> view.setText(R.string.entity_state_not_scheduled)
                CoachingSessionState.DRAFTING, CoachingSessionState.LEARNER_IN_PROGRESS -> view.setText(R.string.entity_state_submission_pending)
                CoachingSessionState.SUBMITTED -> {
                    // Zero or null falls back to the plain submitted label. The value goes to Date
                    // unscaled, so it is read as milliseconds.
                    val submittedOn = vo.missionCoachingSubmittedOn
                    if (submittedOn != null && submittedOn > 0) {
                        view.text = view.context.getString(
                            R.string.entity_state_submitted,
                            DateTimeUtils.formatMonthDay(Date(submittedOn))
                        )
                    } else {
                        view.text = view.context.getString(R.string.submitted)
                    }
                }
                CoachingSessionState.SCHEDULED -> view.setText(R.string.entity_state_scheduled)
                CoachingSessionState.REVIEW_IN_PROGRESS -> view.setText(R.string.entity_state_session_review_in_progress)
                CoachingSessionState.COMPLETED -> {
                    // missionCoachingCompletedOn is multiplied by 1000 before Date, so it is read
                    // as seconds. For example, 86400 becomes 86,400,000 ms.
                    val ec = vo.missionCoachingCompletedOn
                    view.text = if (ec != null && ec > 0) view.context.getString(
                        R.string.completed_on, DateTimeUtils.formatMonthDay(Date(ec * 1000))
                    ) else view.context.getString(R.string.completed)
                }
                CoachingSessionState.REVIEWER_REDO -> view.setText(R.string.mission_reviewer_redo_message)
                CoachingSessionState.MACHINE_REDO -> view.setText(R.string.mission_machine_redo_message)
                CoachingSessionState.RESET -> view.setText(R.string.entity_state_session_reset)
                CoachingSessionState.DECLINED -> view.setText(R.string.entity_state_session_declined)
                else -> {}
            }
        }

        /**
         * The setTextAppearance(int) overload exists from API 23. Older devices need the overload
         * that takes a Context.
         */
        private fun applyTextAppearance(view: TextView, resId: Int) {
            if (Build.VERSION.SDK_INT >= 23) {
                view.setTextAppearance(resId)
            } else {
                view.setTextAppearance(view.context, resId)
            }
        }

        /**
         * E-sign pending is checked before COMPLETED. A course at exactly 100.0 percent that still
         * needs a signature shows the pending text in the due-date color, whatever its status.
         */
        private fun setCourseStatus(view: TextView, vo: EntityVo) {
            when {
                vo.percentageCompletion == 100.0 &&
                        vo.isESigningEnabled() &&
                        vo.isESigned != true -> {
                    view.text = view.context.getString(R.string.esign_pending)
                    view.setTextColor(ContextCompat.getColor(view.context, R.color.due_date))
                }

                // completedOn is in seconds and is scaled by 1000 into milliseconds for Date.
                vo.status == EntityStatus.COMPLETED -> {
                    view.text = view.context.getString(
                        R.string.completed_on,
                        DateTimeUtils.formatMonthDay(Date(vo.completedOn * 1000))
                    )
                }

                // Any other status, such as in progress, shows completionPercentage through the
                // percentage_completed format.
                vo.status == EntityStatus.NOT_STARTED || vo.status == EntityStatus.UNKNOWN ->
                    view.setText(R.string.status_not_started)

                else -> view.text =
                    view.context.getString(R.string.percentage_completed, vo.completionPercentage)
            }
        }

        /**
         * Assessments use their own hide rule; every other type uses the course rule.
         */
        private fun setDueDate(s: String, vo: EntityVo, view: TextView) {
            if (vo.entityType == EntityType.ASSESSMENT) {
                setAssessmentDueDate(s, vo, view)
            } else {
                setCourseDueDate(s, vo, view)
            }
        }

        private fun setAssessmentDueDate(s: String, vo: EntityVo, view: TextView) {
            // Hidden on empty text or when the status reports isCompletedWithSubmission. Otherwise
            // the label is shown and colored by dueDateColor.
            if (s.isEmpty() || vo.status.isCompletedWithSubmission()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                setDueDateColor(view, vo.dueDateInMillis)
                view.text = s
            }
        }

        private fun setCourseDueDate(s: String, vo: EntityVo, view: TextView) {
            // Both status and sessionState are checked, so rows driven only by session state also
            // drop the due date once completed or submitted.
            if (s.isEmpty() ||
                vo.status == EntityStatus.COMPLETED ||
                vo.status == EntityStatus.SUBMITTED ||
                vo.sessionState == CoachingSessionState.COMPLETED ||
                vo.sessionState == CoachingSessionState.SUBMITTED
            ) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                setDueDateColor(view, vo.dueDateInMillis)
                view.text = s
            }
        }

        /**
         * dueDateColor returns a color resource id, which is resolved here against the view's
         * context.
         */
        private fun setDueDateColor(view: TextView, l: Long) {
            val color = dueDateColor(l)
            view.setTextColor(ContextCompat.getColor(view.context, color))
        }

        /**
         * Statuses other than the three listed show the empty string resource.
         */
        private fun setQuestStatus(vo: EntityVo, view: TextView) {
            val stringRes = when (vo.status) {
                EntityStatus.NOT_STARTED -> R.string.not_started_quest_title
                EntityStatus.IN_PROGRESS -> R.string.in_progress_quest_title
                EntityStatus.COMPLETED -> R.string.completed_quest_title
                else -> R.string.empty
            }
            view.setText(stringRes)
        }

        /**
         * Order matters. The past check runs before the today check, so a due time earlier today
         * shows the ended text. Example: at 15:00, a due time of 09:00 today gives ended_on with
         * month, day and time, while 18:00 today gives due_on_ends_today with only the time.
         */
        fun formatDueDate(
            context: Context,
            dueDate: Long,
            showBullet: Boolean,
            isFrozen: Boolean
        ): String {
            // Zero or negative means there is no due date. The empty result tells the setDueDate
            // helpers to hide the label.
            if (dueDate <= 0L) return ""

            val dateObject = Date(dueDate)
            val currentDate = Date(CalendarHelper.currentTimeMillis())
            val symbolBullet = ResourceProvider(context).getString(R.string.symbol_bullet)

            val dateString: String = when {
                dateObject.before(currentDate) -> {
                    val dateFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
                    DateTimeUtils.toLowerAmPm(
                        String.format(context.getString(R.string.ended_on), dateFormat.format(dateObject))
                    )
                }

                // DateUtils.isToday compares calendar days in the device's default time zone, not
                // a 24-hour window.
                android.text.format.DateUtils.isToday(dueDate) -> {
                    val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                    DateTimeUtils.toLowerAmPm(
                        String.format(context.getString(R.string.due_on_ends_today), dateFormat.format(dateObject))
                    )
                }

                // Subtracting one day and asking whether the result is today detects a due time on
                // tomorrow's calendar day.
                android.text.format.DateUtils.isToday(dueDate - android.text.format.DateUtils.DAY_IN_MILLIS) -> {
                    val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                    DateTimeUtils.toLowerAmPm(
                        String.format(context.getString(R.string.due_on_ends_tomorrow), dateFormat.format(dateObject))
                    )
                }

                else -> {
                    val dateFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
                    // The frozen flag only changes the wording for due times after tomorrow. Past,
                    // today and tomorrow read the same either way.
                    if (isFrozen) {
                        DateTimeUtils.toLowerAmPm(
                            String.format(context.getString(R.string.ends_on), dateFormat.format(dateObject))
                        )
                    } else {
                        DateTimeUtils.toLowerAmPm(
                            String.format(context.getString(R.string.due_on), dateFormat.format(dateObject))
                        )
                    }
                }
            }

            // The bullet and a space go before the whole phrase only when showBullet is set.
            return if (showBullet) "$symbolBullet $dateString" else dateString
        }

        /**
         * Returns a resource id, not a resolved color. A non-positive due date gets the subtitle
         * color, matching formatDueDate's empty result.
         */
        fun dueDateColor(dueDate: Long): Int {
            if (dueDate <= 0L) return R.color.subtitle_color
            val currentDate = Date(CalendarHelper.currentTimeMillis())
            val dueDateObject = Date(dueDate)
            // These branches mirror formatDueDate: past, today and tomorrow
            // get the due-date color, and everything else stays subtitle-colored. Keep the two
            // methods in step.
            return when {
                dueDateObject.before(currentDate) -> R.color.due_date
                android.text.format.DateUtils.isToday(dueDate) -> R.color.due_date
                android.text.format.DateUtils.isToday(dueDate - android.text.format.DateUtils.DAY_IN_MILLIS) -> R.color.due_date
                else -> R.color.subtitle_color
            }
        }

        /**
         * A null rating, or one whose avgRatingOrDefault is exactly 0.0, shows the no_ratings
         * text. Any other value is formatted through the number_with_one_place_of_decimal string.
         */
        fun setAverageRatingText(appCompatTextView: AppCompatTextView, program: InsideProgram.Program?) {
            if (program?.avgRating != null && program.avgRatingOrDefault != 0.0) {
                val rating =
                    String.format(appCompatTextView.context.getString(R.string.number_with_one_place_of_decimal), program.avgRatingOrDefault)
                appCompatTextView.text = rating
            } else {
                appCompatTextView.text = appCompatTextView.context.getString(R.string.no_ratings)
            }
        }

        @SuppressLint("SetTextI18n")
        fun setTotalRatingsText(textView: AppCompatTextView, program: InsideProgram.Program?) {
            // A null, zero or negative count hides the view. Only
            // positive counts are shown, wrapped in parentheses.
            val ratings = program?.totalRatings?.toLong()?.takeIf { it > 0 }
            // A null or missing program takes the same hidden path as a zero count.
            if (ratings != null) {
                textView.visibility = View.VISIBLE
                // CompactNumberFormatter gets the count with the "#0.0 " pattern, and its result
                // is wrapped in parentheses.
                textView.text =
                    "(" + CompactNumberFormatter.formatCompact(ratings, "#0.0 ") + ")"
            } else {
                textView.visibility = View.GONE
            }
        }

        /**
         * Same rule as setAverageRatingText, but it reads the program from a row item, so a null
         * item or a null program also gives no_ratings. The format string comes from the utilities
         * module's R class.
         */
        fun setProgramRatingText(appCompatTextView: AppCompatTextView, e: ProgramRowItem?) {
            if (e?.program?.avgRating != null && e.program.avgRatingOrDefault != 0.0) {
                val rating = String.format(
                    appCompatTextView.context.getString(com.caltavik.utilities.R.string.number_with_one_place_of_decimal),
                    e.program.avgRatingOrDefault
                )
                appCompatTextView.text = rating
            } else {
                appCompatTextView.text = appCompatTextView.context.getString(R.string.no_ratings)
            }
        }
    }
}
