package app.ui.entity

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.coaching.form2.isClosedState
import app.util.DateTimeUtils
import app.util.DateTimeUtils.formatMonthDay
import app.util.DateTimeUtils.isTomorrow
import app.util.DateTimeUtils.toLowerAmPm
import app.util.toVisibilityOrGone
import app.util2.ResourceProvider
import app.util2.setTextColorRes
import com.harley_davidson.hdu.R
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.entity.CourseMapVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.android.vos.search.ModulesSearchVO
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.SessionState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds stateless helpers that turn entity, gamification and search value objects into text,
 * colour and visibility on Android views. Each public binder writes its result straight into the
 * view it is given, and the private helpers share the due-date and text-appearance logic.
 */
class EntityBindings {

    companion object {

        // Branches are keyed by the EntityType ordinal.
        private fun getModuleTypeName(type: EntityType, q: ResourceProvider) = when (type.ordinal) {
            // Reordering or inserting EntityType constants shifts these ordinals and silently
            // changes which label each type gets. Ordinals not listed here, such as 6, 13 and 14,
            // fall through to the unknown label.
            0 -> q.getString(R.string.fullform_module_type_course)

            2 -> q.getString(R.string.fullform_module_type_assessment)

            4 -> q.getString(R.string.fullform_module_type_ilt)

            3 -> q.getString(R.string.fullform_module_type_checklist)

            // Five consecutive ordinals share the single mission label.
            7, 8, 9, 10, 11 -> q.getString(R.string.full_form_module_type_mission)

            5 -> q.getString(R.string.fullform_module_type_quest)

            12 -> q.getString(R.string.fullform_module_type_coaching)

            15 -> q.getString(R.string.fullform_module_type_competency)

            1 -> q.getString(R.string.fullform_module_type_quick_update)

            else -> q.getString(R.string.fullform_module_type_unknown)
        }

        /**
         * Used for one-to-one coaching. A closed summary state wins over any review-session state,
         * so a closed entity always reads "completed" whatever its latest review session says.
         */
        private fun bindCompletedState(textView: TextView, vo: EntityVo) {

            // The appearance is applied before the text because setTextAppearance resets colour
            // and size. Calling it afterwards would leave the style unchanged but could override
            // colours set elsewhere.
            setTextAppearanceCompat(
                textView,
                R.style.SubTitleText
            )


            // The null check comes first because isClosedState takes a non-null state and the
            // property is read again with !!.
            if (vo.entitySummaryCurrentState != null && isClosedState(vo.entitySummaryCurrentState!!)) {
                textView.text = textView.context.getString(R.string.completed)
            } else {
                bindCoachingReviewState(textView, vo)
            }

        }

        /**
         * Maps the latest received review session to one status string. A null state is handled by
         * the else branch, so an entity with no review session reads "not scheduled".
         */
        private fun bindCoachingReviewState(textView: TextView, vo: EntityVo) {

            val state = vo.coachingLatestReceivedReviewSessionState

            val strId = when (state) {
                SessionState.SUBMITTED -> {
                    R.string.submitted
                }
                SessionState.SCHEDULED -> {
                    R.string.entity_state_scheduled
                }
                // Both the drafting and learner-in-progress states mean the learner has not
                // submitted yet, so they share the "submission pending" text.
                SessionState.DRAFTING, SessionState.LEARNER_IN_PROGRESS -> {
                    R.string.entity_state_submission_pending
                }
                SessionState.REVIEW_IN_PROGRESS -> {
                    R.string.entity_state_session_review_in_progress
                }
                SessionState.COMPLETED -> {
                    R.string.completed
                }
                SessionState.REVIEWER_REDO -> {
                    R.string.mission_reviewer_redo_message
                }
                SessionState.MACHINE_REDO -> {
                    R.string.mission_machine_redo_message
                }
                SessionState.RESET -> {
                    R.string.entity_state_session_reset
                }
                SessionState.DECLINED -> {
                    R.string.entity_state_session_declined
                }
                else -> {
                    R.string.entity_state_not_scheduled
                }
            }

            textView.setText(strId)
        }

        /**
         * A null vo hides the view. Nothing here sets it back to VISIBLE, so a later non-null bind
         * depends on the caller's visibility handling.
         */
        private fun bindPerformanceState(textView: TextView, vo: EntityVo?) {

            if (vo == null) {
                textView.visibility = View.GONE
                return
            }
            setTextAppearanceCompat(
                textView,
                R.style.SubTitleText
            )
            // Only NOT_STARTED gives "not started". Every other session state, including a null
            // one, is shown as in progress.
            if (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.NOT_STARTED) {
                textView.setText(R.string.status_not_started)

            } else textView.setText(R.string.status_in_progress)


        }

        /**
         * Assessments hide the due date only when their status counts as completed with a
         * submission. An empty dueDate, which formatDueDate returns for a missing timestamp, also
         * hides the view.
         */
        private fun bindDueDateAssessment(
            dueDate: String,
            vo: EntityVo,
            textView: TextView
        ) {

            if (!TextUtils.isEmpty(dueDate) &&
                !vo.status.isCompletedWithSubmission() ){
                textView.visibility = View.VISIBLE
                setDueDateColor(textView, vo.dueDateInMillis)
                textView.text = dueDate
            } else {
                textView.visibility = View.GONE
            }
        }

        private fun bindDueDateCourse(
            dueDate: String,
            vo: EntityVo,
            textView: TextView
        ) {


            // Non-assessment entities hide the due date if either the entity status or the
            // coaching session state is completed or submitted. A course whose status is still
            // IN_PROGRESS but whose session is COMPLETED therefore shows no due date.
            if (!TextUtils.isEmpty(dueDate) &&
                (vo.status != EntityStatus.COMPLETED) &&
                (vo.status != EntityStatus.SUBMITTED) &&
                (vo.sessionState != com.caltavik.android.parser.dwo.coaching.session.SessionState.COMPLETED) &&
                (vo.sessionState != com.caltavik.android.parser.dwo.coaching.session.SessionState.SUBMITTED)
            ) {
                textView.visibility = View.VISIBLE
                setDueDateColor(textView, vo.dueDateInMillis)
                textView.text = dueDate
            } else {
                textView.visibility = View.GONE
            }
        }

        /**
         * Chooses between the assessment and generic visibility rules. Both share the same
         * colouring and text assignment once the date is shown.
         */
        private fun bindDueDate(
            dueDate: String,
            vo: EntityVo,
            textView: TextView
        ) {

            when (vo.entityType) {

                EntityType.ASSESSMENT -> bindDueDateAssessment(
                    dueDate,
                    vo,
                    textView
                )
                else -> bindDueDateCourse(
                    dueDate,
                    vo,
                    textView
                )
            }

        }

        /**
         * getDueDateColor returns a colour resource id, and ContextCompat.getColor resolves it
         * against the view's theme context before it is applied.
         */
        private fun setDueDateColor(textView: TextView, timeStamp: Long) {

            val dueDateColor =
                getDueDateColor(timeStamp)


            textView.setTextColor(ContextCompat.getColor(
                textView.context,
                dueDateColor
            ))
        }

        private fun setTextAppearanceCompat(textView: TextView, textAppearance: Int) {
            // The single-argument setTextAppearance exists only from API 23 (M). Older devices
            // need the overload that takes a Context.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                textView.setTextAppearance(textView.context, textAppearance)
            } else {
                textView.setTextAppearance(textAppearance)
            }
        }

        private fun bindQuestTitle(vo: EntityVo, textView: TextView) {
            // Any status other than the three listed, such as SUBMITTED or TIMEDOUT, gets the
            // R.string.empty resource rather than leaving the old text in place.
            val quest = when (vo.status) {
                EntityStatus.NOT_STARTED -> R.string.not_started_quest_title
                EntityStatus.IN_PROGRESS -> R.string.in_progress_quest_title
                EntityStatus.COMPLETED -> R.string.completed_quest_title
                else -> {
                    R.string.empty
                }
            }
                textView.setText(quest)
        }

        /**
         * Produces the due-date label shown under an entity. It returns "" for a missing (zero or
         * negative) timestamp, and callers treat that empty result as "hide the date".
         */
        fun formatDueDate(context: Context, timeStamp: Long, shouldShowDueDate: Boolean, isEntityFreezed: Boolean): String {

            if (timeStamp <= 0)
                return ""

            val dueDate = Date(timeStamp)
            val currentDate = Date(DateTimeUtils.currentTimeMillis())
            val q = ResourceProvider(context)
            // The bullet is resolved on every call but is only used when shouldShowDueDate is
            // true.
            val bullet = q.getString(R.string.symbol_bullet)

            var dueDateString: String? = ""

            // The branch order matters. A past check comes first, so a time earlier today reads
            // "ended on" and never "ends today". Only future times reach the today and tomorrow
            // branches.
            when {
                dueDate.before(
                    currentDate
                ) -> {
                    // The year is omitted, so a date a year in the past is shown with only month
                    // and day. Month abbreviations and the AM/PM marker follow the device locale.
                    val dateFormat =
                        SimpleDateFormat(
                            "MMM dd, hh:mm a",
                            Locale.getDefault()
                        )

                    val endedOn =
                        context.getString(R.string.ended_on)
                    // String.format without an explicit Locale also uses the default locale. The
                    // ended_on resource must contain exactly one string placeholder for the
                    // formatted date.
                    val formattedDueDate = String.format(endedOn, dateFormat.format(dueDate))
                    dueDateString = formattedDueDate.toLowerAmPm()
                }
                (DateUtils.isToday(dueDate.time))-> {
                    val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                    val endsToday =
                        context.getString(R.string.due_on_ends_today)
                    val formattedDueDate = String.format(endsToday, dateFormat.format(dueDate))
                    dueDateString = formattedDueDate.toLowerAmPm()
                }
                // isTomorrow is checked only after the past and today checks, so it sees only
                // future timestamps.
                isTomorrow(dueDate.time) ->{
                    val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
                    val endsTomorrow =
                        context.getString(R.string.due_on_ends_tomorrow)
                    val formattedDueDate = String.format(endsTomorrow, dateFormat.format(dueDate))
                    dueDateString = formattedDueDate.toLowerAmPm()
                }

                else -> {
                    val dateFormat =
                        SimpleDateFormat(
                            "MMM dd, hh:mm a",
                            Locale.getDefault()
                        )
                    // Frozen entities read "ends on" and others read "due on". For example, a
                    // timestamp three days ahead formats as something like "Mar 05, 02:30 PM"
                    // inside the chosen resource string.
                    if (isEntityFreezed) {
                        val endsOn = context.getString(R.string.ends_on)
                        val formattedDueDate = String.format(endsOn, dateFormat.format(dueDate))
                        dueDateString = formattedDueDate.toLowerAmPm()
                    } else {
                        val endsOn = context.getString(R.string.due_on)
                        val formattedDueDate = String.format(endsOn, dateFormat.format(dueDate))
                        dueDateString = formattedDueDate.toLowerAmPm()
                    }

                }
            }

            // With shouldShowDueDate true, the result is the bullet, a space, then the label. A
            // missing timestamp has already returned "" above, so no lone bullet is ever produced.
            return if (shouldShowDueDate && dueDateString != null)
                "$bullet $dueDateString"
            else
                dueDateString ?: ""
        }

        /**
         * Uses the same past, today and tomorrow tests as formatDueDate, so the highlighted colour
         * always matches the urgent wording. A missing timestamp and any date from the day after
         * tomorrow onward get the normal subtitle colour.
         */
        fun getDueDateColor(timeStamp: Long): Int {


            if (timeStamp <= 0)
                return R.color.subtitle_color

            val currentDate = Date(DateTimeUtils.currentTimeMillis())
            val dueDate = Date(timeStamp)

            if (dueDate.before(currentDate) || DateUtils.isToday(dueDate.time) || isTomorrow(dueDate.time))
                return R.color.due_date
            else
                return R.color.subtitle_color

        }

        /**
         * Entry point for the due-date line. It formats the label, then delegates to bindDueDate,
         * which decides visibility and colour.
         */
        fun bindDueDateText(
            textView: TextView,
            shouldShowDueDate: Boolean,
            vo: EntityVo?
        ) {

            // A null vo makes the view INVISIBLE rather than GONE, so it still takes up its space
            // in the layout.
            if (vo == null) {
                textView.visibility = View.INVISIBLE
                return
            }

            // Missions that can be re-attempted never show a due date, even if one is set.
            if (vo.canReAttemptMission()) {
                textView.visibility = View.GONE
                return
            }

            // The frozen flag only changes the wording of dates that are neither past, today nor
            // tomorrow.
            val dueDate = formatDueDate(
                textView.context,
                vo.dueDateInMillis,
                shouldShowDueDate,
                vo.isEntityFreezed()
            )

            bindDueDate(
                dueDate,
                vo,
                textView
            )
        }

        @JvmStatic
        fun bindCourseButtonText(textView: AppCompatButton, vo: GamificationEntityVO?) {
            // A null vo is treated like NOT_STARTED. Every status other than NOT_STARTED and
            // IN_PROGRESS, not only COMPLETED, shows the re-attempt label.
            when (vo?.status) {
                null, EntityStatus.NOT_STARTED -> textView.setText(
                    R.string.start_course
                )
                EntityStatus.IN_PROGRESS -> textView.setText(
                    R.string.resume
                )
                else -> {
                    textView.setText(
                        R.string.course_reattempt
                    )
                }
            }
        }

        @JvmStatic
        fun bindButtonVisibility(textView: AppCompatButton, vo: GamificationEntityVO?) {
            // A null vo compares unequal to COMPLETED, so the button is shown when there is no
            // data.
            if (vo?.status != EntityStatus.COMPLETED) {
                textView.visibility = View.VISIBLE
            } else {
                textView.visibility = View.GONE
            }
        }

        @JvmStatic
        fun bindEntityIcon(imageView: ImageView, vo: EntityVo?) {

            // Branch order matters. The two coaching types are checked before the lock test, so a
            // locked one-to-one coaching entity still shows the icon once its summary state is
            // closed.
            when {

                vo != null && vo.entityType == EntityType.ONE_TO_ONE_COACHING -> {
                    imageView.visibility =
                        (vo.entitySummaryCurrentState != null && isClosedState(vo.entitySummaryCurrentState!!)).toVisibilityOrGone()
                }

                vo != null && vo.entityType == EntityType.PERFORMANCE_EVALUATION_COACHING -> {
                    imageView.visibility = View.GONE
                }

                // Unlocked missions sent back for a reviewer or machine redo hide the icon before
                // the general completion rules are reached.
                vo != null && !vo.isEntityLockedValue() && vo.isMission() && (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.REVIEWER_REDO || vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.MACHINE_REDO) -> {
                    imageView.visibility = View.GONE
                }

                vo != null && !vo.isEntityLockedValue() -> {
                    val sessionState = vo.sessionState
                    // missionState reads the same sessionState property, so the isReset test below
                    // applies to the same value as sessionState.
                    val missionState = (vo).sessionState
                    val state = vo.status
                    // A coaching mission counts as awaiting the user when its session is completed
                    // and has not been reset. That condition shows the icon just like a COMPLETED
                    // or TIMEDOUT status.
                    val missionAwaitingUser = vo.entityType.isCoachingMission() && null != sessionState && sessionState.isCompleted && (missionState != null && !missionState.isReset)

                    if ((missionAwaitingUser || state == EntityStatus.COMPLETED || state == EntityStatus.TIMEDOUT)) {
                        if (!vo.isUserFailedOnEntity()) {
                            // Courses and updates that require an e-signature keep the icon hidden
                            // until isESigned is true. A null isESigned counts as not signed.
                            if ((vo.entityType == EntityType.COURSE || vo.entityType == EntityType.UPDATE) && vo.isESigningEnabled() == true && vo.isESigned != true) {
                                imageView.visibility = View.GONE
                            } else {
                                imageView.visibility = View.VISIBLE
                            }
                        } else {
                            imageView.visibility = View.GONE
                        }
                    } else {
                        imageView.visibility = View.GONE
                    }
                }
                else -> imageView.visibility = View.GONE

            }



        }

        @JvmStatic
        fun bindProgressBar(progressBar: ProgressBar, vo: GamificationEntityVO?) {
            // Only NOT_STARTED hides the bar. A null vo shows the bar with 0 progress.
            if (vo?.status == EntityStatus.NOT_STARTED) {
                progressBar.visibility = View.GONE
            } else {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = vo?.completionPercentage ?: 0
            }
        }

        @JvmStatic
        fun bindCompletionText(textView: TextView, vo: GamificationEntityVO?) {
            if (vo == null || vo.status == EntityStatus.NOT_STARTED) {
                textView.setText(R.string.lets_get_started)
            } else {
                // The percentage_completed resource receives completionPercentage as its single
                // format argument.
                textView.text = textView.context.getString(R.string.percentage_completed, vo.completionPercentage)
            }
        }

        @JvmStatic
        fun bindLockIcon(imageView: ImageView, vo: EntityVo?) {
            // Visible only for a non-null, locked entity, so missing data never shows a lock.
            if (vo == null || !vo.isEntityLockedValue()) {
                imageView.visibility = View.GONE
            } else {
                imageView.visibility = View.VISIBLE
            }
        }

        @JvmStatic
        fun bindSearchStatus(textView: TextView, vo: ModulesSearchVO?) {

            if (vo == null) {
                textView.setText(R.string.empty)
                return
            }

            // Newly added entities read "not started", except one-to-one coaching, which reads
            // "unscheduled".
            if (vo.state == com.caltavik.android.database.enums.EntityState.ADDED) {
                when (vo.entityType) {
                    EntityType.ONE_TO_ONE_COACHING -> {
                        textView.setText(R.string.unscheduled)
                    }
                    else -> {
                        textView.setText(R.string.status_not_started)
                    }
                }
            } else if (vo.state.isCompletedWithSubmission()) {
                textView.setText(R.string.completed)
            } else {
                when (vo.entityType) {
                    EntityType.ONE_TO_ONE_COACHING -> {
                        textView.setText(R.string.unscheduled)
                    }
                    else -> {}
                }
                // Coaching missions show plain "in progress" text. Other types show a percentage,
                // and toInt truncates it, so 99.9 is shown as 99.
                if (vo.entityType.isCoachingMission()) {
                    textView.setText(R.string.status_in_progress)
                } else {
                    textView.text = textView.context.getString(R.string.percentage_completed, vo.percentageCompletion.toInt())
                }
            }

        }

        @JvmStatic
        fun bindStatusText(textView: TextView, vo: EntityVo?) {
            // A null vo returns before any change, so the view keeps whatever text and visibility
            // it had.
            if (vo == null) return

            // The view is forced visible first, because an earlier due-date bind may have hidden
            // it on a reused view. Later branches can hide it again through bindDueDateText.
            textView.visibility = View.VISIBLE
            when (vo.entityType) {
                EntityType.COURSE, EntityType.UPDATE, EntityType.ASSESSMENT, EntityType.ILT, EntityType.CHECKLIST, EntityType.SERIES, EntityType.UNKNOWN -> {

                    // The colour is reset on every bind because other branches may have turned it
                    // red or into the due-date colour.
                    textView.setTextColorRes(R.color.sub_title_color)


                    val status = vo.status
                    if (status == EntityStatus.COMPLETED) {

                        // The percentage must be exactly 100.0. An entity marked COMPLETED at a
                        // lower percentage skips the e-sign notice even when signing is pending.
                        if (vo.percentageCompletion == 100.0 && vo.isESigningEnabled() && vo.isESigned != true) {
                            textView.text = textView.context.getString(R.string.esign_pending)
                            // The e-sign notice reuses the due-date colour. The early return keeps
                            // the failed and completed-on text below from overwriting it.
                            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.due_date))
                            return
                        }

                        textView.visibility = View.VISIBLE
                        if (vo.isUserFailedOnEntity()) {
                            textView.setText(R.string.learning_object_list_failed)
                            textView.setTextColorRes(R.color.wrong_red)
                        } else if (vo.completedOn > 0) {
                            textView.text = textView.context.getString(R.string.completed_on, formatMonthDay(Date(vo.completedOn * 1000)))
                        } else {
                            textView.text = textView.context.getString(R.string.completed)
                        }
                    } else if (status == EntityStatus.SUBMITTED_ON_TIMEOUT || status == EntityStatus.SUBMITTED) {
                        textView.visibility = View.VISIBLE
                        textView.text = textView.context.getString(R.string.submitted)

                    } else if (status == EntityStatus.TIMEDOUT) {
                        textView.visibility = View.VISIBLE
                        textView.text = textView.context.getString(R.string.time_out)
                    } else {
                        // Check Due date
                        bindDueDateText(textView, false, vo)
                    }
                }
                // Reinforcement items show the quest title text instead of a status line.
                EntityType.REINFORCEMENT -> bindQuestTitle(vo, textView)

                // Mission-style coaching types are driven by the coaching session state rather
                // than EntityStatus.
                EntityType.SCREEN_CAPTURE_COACHING, EntityType.VIDEO_PITCH_COACHING, EntityType.VOICE_OVER_PPT_COACHING, EntityType.TASK_EVALUATION_COACHING, EntityType.OLD_MISSION -> {
                    textView.setTextColor(ContextCompat.getColor(textView.context, R.color.sub_title_color))

                    if (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.REVIEWER_REDO) {
                        textView.text = textView.context.getString(R.string.mission_reviewer_redo_message)
                    } else if (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.MACHINE_REDO) {
                        textView.text = textView.context.getString(R.string.mission_machine_redo_message)
                    } else if (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.COMPLETED) {
                        // A null or non-positive completion time falls back to plain "completed".
                        // A value of 1700000000 becomes 1700000000000 ms before it is formatted as
                        // month and day.
                        if (vo.missionCoachingCompletedOn != null && vo.missionCoachingCompletedOn ?: 0 > 0) {
                            textView.text = textView.context.getString(R.string.completed_on, formatMonthDay(Date((vo.missionCoachingCompletedOn ?: 0) * 1000)))
                        } else {
                            textView.text = textView.context.getString(R.string.completed)
                        }

                    } else if (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.SUBMITTED) {
                        if (vo.missionCoachingSubmittedOn != null && vo.missionCoachingSubmittedOn ?: 0 > 0) {
                            // The entity_state_submitted resource takes the formatted month and
                            // day as its argument.
                            textView.text = textView.context.getString(R.string.entity_state_submitted, formatMonthDay(Date(vo.missionCoachingSubmittedOn ?: 0)))

                        } else {
                            textView.text = textView.context.getString(R.string.submitted)
                        }
                    } else if (vo.sessionState == com.caltavik.android.parser.dwo.coaching.session.SessionState.RESET) {
                        // A session reset by an admin gets its own label instead of a due date.
                        textView.text = textView.context.getString(R.string.admin_reset)
                    } else {
                        // Check Due date
                        bindDueDateText(textView, false, vo)
                    }

                }
                EntityType.PERFORMANCE_EVALUATION_COACHING -> {
                    bindPerformanceState(textView, vo)

                }

                EntityType.ONE_TO_ONE_COACHING -> {
                    bindCompletedState(textView, vo)
                }

                else -> {}
            }
        }

        @JvmStatic
        fun bindTopicCount(textView: AppCompatTextView, courseMapVo: CourseMapVo?, gamificationEntityVO: GamificationEntityVO?) {

            // Without a course map the text is left as it was. The count is the total number of
            // topics across all levels, regardless of progress.
            if (courseMapVo != null) {
                val context = textView.context
                val size = courseMapVo.list.map { courseLevel -> courseLevel.topicList }
                        .flatten()
                        .size
                // A null gamification object counts as not started and picks the un-started
                // wording.
                if (gamificationEntityVO == null || gamificationEntityVO.status == EntityStatus.NOT_STARTED) {
                    textView.text = context.getString(R.string.course_un_started_topic_count, size)
                } else {
                    textView.text = context.getString(R.string.course_started_topic_count, size)
                }
            }
        }

        @JvmStatic
        fun bindWebviewMessage(textView: TextView, vo: EntityVo?) {
            if (vo == null) return

            // Every type except reinforcement gets the generic message with the entity title
            // inserted.
            if (vo.entityType != EntityType.REINFORCEMENT) {
                textView.setText(textView.context.getString(R.string.entity_webview_message, vo.title))
            } else {
                bindQuestTitle(vo, textView)
            }
        }

        @JvmStatic
        fun bindActionText(textView: TextView, vo: EntityVo?) {
            if (vo == null) return

            val context = textView.context
            val q = ResourceProvider(context)

            // Branches are keyed by the EntityType ordinal.
            when (vo.entityType.ordinal) {
                // Only the five ordinals listed here set text. Any other type leaves the view's
                // previous text in place.
                5 -> {
                    val str = q.getString(R.string.webview_entity_action_text)
                    // Only the quest label is lowercased, using the default locale. The other
                    // types insert their label unchanged.
                    val type = q.getString(R.string.fullform_module_type_quest).lowercase(Locale.getDefault())
                    val message = String.format(str, type)
                    textView.setText(message)
                }
                2 -> {
                    val format = q.getString(R.string.webview_entity_action_text)
                    val message = String.format(format,
                        q.getString(R.string.fullform_module_type_assessment)
                    )
                    textView.text = message
                }
                3 -> {
                    val format = q.getString(R.string.webview_entity_action_text)
                    val message = String.format(format,
                        q.getString(R.string.fullform_module_type_checklist)
                    )
                    textView.text = message
                }
                4 -> {
                    val format = q.getString(R.string.webview_entity_action_text)
                    val message = String.format(format, q.getString(R.string.fullform_module_type_ilt))
                    textView.text = message
                }
                15 -> {
                    val format = q.getString(R.string.webview_entity_action_text)
                    val message = String.format(format,
                        q.getString(R.string.fullform_module_type_competency)
                    )
                    textView.text = message
                }
            }
        }

        @JvmStatic
        fun bindTypeLabel(textView: TextView, type: EntityType?) {
            // A null type leaves the current text untouched.
            if (type == null) return

            val q = ResourceProvider(textView.context)
            // The label is followed by a space and a bullet character, so for example a label
            // "Course" becomes "Course •".
            textView.text = getModuleTypeName(type, q) + " \u2022"
        }
    }
}
