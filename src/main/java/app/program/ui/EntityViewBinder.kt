/*
 * Data-binding helpers that turn an EntityVo or a ProgramListItem into text, text color, style and
 * visibility on list-item views. The public adapters dispatch by entity type or state to private
 * setters, and each setter picks a string resource and sometimes a color. Due dates take one path:
 * bindDueDate, then formatDueDate, then setDueDateText, which routes to setAssessmentDueText or
 * setDueText, then setDueDateColor and dueDateColorRes. formatDueDate and dueDateColorRes both
 * compare against CalendarHelper's current time using the same past, today and tomorrow windows.
 * Nothing is stored between calls, so each call must set every property it relies on, because
 * recycled rows keep earlier values.
 */
package app.program.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import app.ui.entity.ProgramListItem
import app.util.CalendarHelper
import app.util.DateTimeUtils
import app.util.toVisibilityOrGone
import app.util2.ResourceProvider

import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.program.ProgramAccessType

import entity.EntityResources

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object EntityViewBinder {

	@JvmStatic
	fun bindTitleColor(textView: TextView, startedOrCompleted: Boolean) {
		// The default title color is set on every call, so a recycled view left in subtitle color
		// is reset when the flag is false.
		textView.setTextColor(
			ContextCompat.getColor(
				textView.context,
				R.color.title_color
			)
		)
		if (startedOrCompleted) {
			textView.setTextColor(
				ContextCompat.getColor(
					textView.context,
					R.color.subtitle_color
				)
			)
		}
	}

	@JvmStatic
	fun bindIconVisibility(view: ImageView, entityVo: EntityVo?) {
		// The branches are checked in order and the first match wins. For one-to-one coaching the
		// icon shows only for a terminal summary state, and a null state hides it.
		if (entityVo != null &&
			entityVo.entityType == EntityType.ONE_TO_ONE_COACHING
		) {
			val state = entityVo.entitySummaryCurrentState
			view.visibility =
				(
					state != null && state.isTerminalState()
					).toVisibilityOrGone()
		} else if (entityVo?.entityType == EntityType.PERFORMANCE_EVALUATION_COACHING) {
			// Performance evaluation coaching never shows the icon, whatever its status.
			view.visibility = View.GONE
		} else if (entityVo != null &&
			!entityVo.isEntityLockedValue() &&
			entityVo.isMission() &&
			(entityVo.sessionState == SessionState.REVIEWER_REDO || entityVo.sessionState == SessionState.MACHINE_REDO)
		) {
			// An unlocked mission in a reviewer or machine redo state hides the icon, even if its
			// status says completed.
			view.visibility = View.GONE
		} else if (entityVo == null || (entityVo.isEntityLockedValue())) {
			view.visibility = View.GONE
		} else {
			val sessionState = entityVo.sessionState
			// A completed session on a coaching mission counts as done unless the session was
			// reset.
			val isCoachingMissionAndSessionIsCompleted =
				entityVo.entityType
					.isCoachingMission() && sessionState != null && sessionState.isCompleted && !sessionState.isReset
			val status = entityVo.status
			// For example, a COURSE with status COMPLETED, no failure and e-signing enabled but
			// isESigned null is hidden at the branch below, because `!= true` treats null as not
			// signed.
			if (isCoachingMissionAndSessionIsCompleted ||
				(status == EntityStatus.COMPLETED || status == EntityStatus.TIMEDOUT)
			) {
				if (entityVo.isUserFailedOnEntity()) {
					view.visibility = View.GONE
				} else if ((
						entityVo.entityType == EntityType.COURSE ||
							entityVo.entityType == EntityType.UPDATE
						) &&
					entityVo.isESigningEnabled() &&
					entityVo.isESigned != true
				) {
					view.visibility = View.GONE
				} else {
					view.visibility = View.VISIBLE
				}
			} else {
				view.visibility = View.GONE
			}
		}
	}

	@BindingAdapter("content_status_text")
	@JvmStatic
	fun bindStatusText(textView: TextView, entityVo: EntityVo) {
		// The subtitle color is reset first because only some setters (course e-sign pending,
		// failed assessment) apply their own color afterwards.
		textView.setTextColor(
			ContextCompat.getColor(
				textView.context,
				R.color.subtitle_color
			)
		)
		val entityType: EntityType = entityVo.entityType
		// Types that match no branch leave the text untouched, so a recycled view keeps its
		// previous status.
		when (entityType) {
			EntityType.COURSE,
			EntityType.UPDATE,
			EntityType.UNKNOWN,
			EntityType.SERIES,
			-> setCourseStatus(textView, entityVo)

			EntityType.OLD_MISSION,
			EntityType.VOICE_OVER_PPT_COACHING,
			EntityType.SCREEN_CAPTURE_COACHING,
			EntityType.TASK_EVALUATION_COACHING,
			EntityType.VIDEO_PITCH_COACHING,
			-> setCoachingStatus(textView, entityVo)

			EntityType.ONE_TO_ONE_COACHING -> setOneToOneStatus(textView, entityVo)

			EntityType.PERFORMANCE_EVALUATION_COACHING -> setPerformanceEvaluationStatus(textView, entityVo)

			EntityType.CHECKLIST,
			EntityType.ASSESSMENT,
			EntityType.ILT,
			-> setAssessmentStatus(textView, entityVo)

			EntityType.REINFORCEMENT -> setQuestStatus(entityVo, textView)

			else -> {
				/*Ignore*/
			}
		}
	}

	/** Whether the entity has reached a final state (deactivated, completed or timed out). */
	fun EntityState.isTerminalState() = this == EntityState.DEACTIVATED || this == EntityState.COMPLETED || this == EntityState.TIMEDOUT

	@JvmStatic
	@BindingAdapter("content_entity_lock_icon")
	fun bindLockIcon(imageView: ImageView, entityVo: EntityVo?) {
		// The lock icon is shown only for a non-null entity whose lock flag is set. A null entity
		// hides it.
		imageView.visibility =
			if (entityVo != null && entityVo.isEntityLockedValue()) {
				View.VISIBLE
			} else {
				View.GONE
			}
	}

	private fun setOneToOneStatus(
		textView: TextView,
		entityVo: EntityVo,
	) {
		// The style is applied before the text so the text appearance comes from SubTitleText.
		textView.applyTextStyle(R.style.SubTitleText)
		val state = entityVo.entitySummaryCurrentState
		if (state != null && state.isTerminalState()) {
			textView.text = textView.context.getString(R.string.completed)
		} else {
			setSessionStateText(textView, entityVo)
		}
	}

	private fun setSessionStateText(
		textView: TextView,
		entityVo: EntityVo,
	) {
		// This reads the felix SessionState enum from the latest received review, not the parser
		// SessionState used by setCoachingStatus. A null or unmatched value falls back to not
		// scheduled.
		val sessionState = entityVo.coachingLatestReceivedReviewSessionState
		textView.setText(
			when (sessionState) {
				com.caltavik.felix.beans.enums.SessionState.NOT_STARTED,
				com.caltavik.felix.beans.enums.SessionState.UNSCHEDULED,
				-> R.string.entity_state_not_scheduled

				com.caltavik.felix.beans.enums.SessionState.DRAFTING,
				com.caltavik.felix.beans.enums.SessionState.LEARNER_IN_PROGRESS,
				-> R.string.entity_state_submission_pending

				com.caltavik.felix.beans.enums.SessionState.SUBMITTED -> R.string.submitted

				com.caltavik.felix.beans.enums.SessionState.SCHEDULED -> R.string.entity_state_scheduled

				com.caltavik.felix.beans.enums.SessionState.REVIEW_IN_PROGRESS -> R.string.entity_state_session_review_in_progress

				com.caltavik.felix.beans.enums.SessionState.COMPLETED -> R.string.completed

				com.caltavik.felix.beans.enums.SessionState.REVIEWER_REDO -> R.string.mission_reviewer_redo_message

				com.caltavik.felix.beans.enums.SessionState.MACHINE_REDO -> R.string.mission_machine_redo_message

				com.caltavik.felix.beans.enums.SessionState.RESET -> R.string.entity_state_session_reset

				com.caltavik.felix.beans.enums.SessionState.DECLINED -> R.string.entity_state_session_declined

				else -> R.string.entity_state_not_scheduled
			},
		)
	}

	private fun setPerformanceEvaluationStatus(
		textView: TextView,
		entityVo: EntityVo?,
	) {
		// A null entity hides the view instead of leaving stale text.
		if (entityVo == null) {
			textView.visibility = View.GONE
			return
		}
		textView.applyTextStyle(R.style.SubTitleText)
		// Only NOT_STARTED is singled out. Every other session state, including null, shows in
		// progress.
		if (entityVo.sessionState == SessionState.NOT_STARTED) {
			textView.setText(R.string.status_not_started)
		} else {
			textView.setText(R.string.status_in_progress)
		}
	}

	private fun setCourseStatus(
		textView: TextView,
		entityVo: EntityVo,
	) {
		// E-sign pending takes priority and needs exactly 100.0, so 99.9 falls through to the
		// status checks. It is shown in the due_date color.
		if (entityVo.percentageCompletion == 100.0 &&
			entityVo.isESigningEnabled() &&
			entityVo.isESigned != true
		) {
			textView.text = textView.context.getString(R.string.esign_pending)
			textView.setTextColor(
				ContextCompat.getColor(
					textView.context,
					R.color.due_date
				)
			)
		} else if (entityVo.status == EntityStatus.COMPLETED) {
			// completedOn is multiplied by 1000, so it is treated as seconds since the epoch. For
			// example, 1700000000 becomes 1700000000000 ms.
			textView.text =
				textView.context.getString(
					R.string.completed_on,
					DateTimeUtils.formatMonthDay(
						Date(
							entityVo.completedOn * 1000,
						),
					),
				)
		} else if (entityVo.status == EntityStatus.NOT_STARTED ||
			entityVo.status == EntityStatus.UNKNOWN
		) {
			// UNKNOWN status is shown the same way as not started.
			textView.setText(R.string.status_not_started)
		} else {
			textView.text =
				textView.context.getString(
					R.string.percentage_completed,
					entityVo.completionPercentage,
				)
		}
	}

	private fun setAssessmentStatus(
		textView: TextView,
		entityVo: EntityVo,
	) {
		// The failure check applies only to ASSESSMENT. A failed checklist or ILT falls through to
		// the status branches.
		if (entityVo.entityType == EntityType.ASSESSMENT && entityVo.isUserFailedOnEntity()) {
			textView.text =
				textView.context.getString(
					R.string.learning_object_list_failed,
				)
			textView.setTextColor(
				ContextCompat.getColor(
					textView.context,
					R.color.wrong_red
				)
			)
		} else if (entityVo.status == EntityStatus.COMPLETED) {
			textView.text = textView.context.getString(R.string.status_completed)
		} else if (entityVo.status == EntityStatus.SUBMITTED ||
			entityVo.status == EntityStatus.SUBMITTED_ON_TIMEOUT
		) {
			textView.text = textView.context.getString(R.string.submitted)
		} else if (entityVo.status == EntityStatus.TIMEDOUT) {
			textView.text = textView.context.getString(R.string.time_out)
		} else {
			// Any status not matched above other than IN_PROGRESS shows not started.
			if (entityVo.status == EntityStatus.IN_PROGRESS) {
				textView.text = textView.context.getString(R.string.status_in_progress)
			} else {
				textView.setText(R.string.status_not_started)
			}
		}
	}

	@BindingAdapter("content_due_date")
	@JvmStatic
	fun bindDueDate(
		view: TextView,
		shouldAppendBullet: Boolean,
		entityVo: EntityVo?,
	) {
		// A null entity makes the view INVISIBLE, so it keeps its layout space, rather than GONE.
		if (entityVo != null) {
			// Missions that can be re-attempted hide the due date. bindReattemptVisibility shows
			// its own view in that same case.
			if (entityVo.canReAttemptMission() == true) {
				view.visibility = View.GONE
			} else {
				// The entity's freeze flag is passed as isExpired and only changes the wording for
				// dates beyond tomorrow.
				val dueDateText =
					formatDueDate(
						view.context,
						entityVo.dueDateInMillis,
						shouldAppendBullet,
						entityVo.isEntityFreezed(),
					)
				setDueDateText(dueDateText, entityVo, view)
			}
		} else {
			view.visibility = View.INVISIBLE
		}
	}

	fun formatDueDate(
		context: Context,
		dueDateMillis: Long,
		appendBullet: Boolean,
		isExpired: Boolean,
	): String {
		// A non-positive due date yields an empty string. setAssessmentDueText and setDueText
		// treat that as a reason to hide the view, and no bullet is added.
		if (dueDateMillis <= 0) return ""

		val dueDate = Date(dueDateMillis)
		val currentDate = Date(CalendarHelper.currentTimeMillis())
		val bullet = ResourceProvider(context).getString(R.string.symbol_bullet)

		val dueDateText =
			when {
				// The past check comes first, so a due time earlier today reads as ended rather
				// than ends today. For example, with now at 15:00 and due at 09:00 today, before()
				// is true, which gives ended_on.
				dueDate.before(currentDate) -> {
					val sdf = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
					// The time is formatted with the default locale and put into the resource
					// pattern, and toLowerAmPm then post-processes the whole string.
					DateTimeUtils
						.toLowerAmPm(String.format(context.getString(R.string.ended_on), sdf.format(dueDate)))
				}
				// A due time later today shows only the hour and minutes, because the date is
				// implied by the "today" wording.
				DateUtils.isToday(dueDateMillis) -> {
					val sdf =
						SimpleDateFormat(
							"hh:mm a",
							Locale.getDefault(),
						)
					DateTimeUtils
						.toLowerAmPm(String.format(context.getString(R.string.due_on_ends_today), sdf.format(dueDate)))
				}
				// Subtracting one day and asking isToday detects tomorrow. For example, 10:00
				// tomorrow minus 24 h falls on today.
				DateUtils.isToday(dueDateMillis - DateUtils.DAY_IN_MILLIS) -> {
					val sdf =
						SimpleDateFormat(
							"hh:mm a",
							Locale.getDefault(),
						)
					DateTimeUtils
						.toLowerAmPm(
							String.format(
								context.getString(R.string.due_on_ends_tomorrow),
								sdf.format(dueDate),
							),
						)
				}
				else -> {
					val sdf = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
					if (isExpired) {
						DateTimeUtils
							.toLowerAmPm(String.format(context.getString(R.string.ends_on), sdf.format(dueDate)))
					} else {
						DateTimeUtils
							.toLowerAmPm(String.format(context.getString(R.string.due_on), sdf.format(dueDate)))
					}
				}
			}
		// The bullet and a space are prefixed only when requested.
		return if (appendBullet) "$bullet $dueDateText" else dueDateText
	}

	@JvmStatic
	@BindingAdapter("content_reattemptable_mission_visibility")
	fun bindReattemptVisibility(
		textView: TextView,
		entityVo: EntityVo?,
	) {
		if (entityVo == null) {
			textView.visibility = View.GONE
			return
		}
		// This mirrors bindDueDate, which hides the due date when this view is shown.
		if (entityVo.canReAttemptMission()) {
			textView.visibility = View.VISIBLE
		} else {
			textView.visibility = View.GONE
		}
	}

	@JvmStatic
	fun bindEntityTypeBadge(textView: TextView, type: EntityType?) {
		// A null type leaves the badge untouched.
		type ?: return

		val context = textView.context
		// The background is tinted only when it is a GradientDrawable. Any other background keeps
		// its color.
		textView.text =
			EntityResources.getEntityAbbreviation(
				type,
				ResourceProvider(context),
			)
		(textView.background as? GradientDrawable)?.setColor(
			EntityResources.getEntityColor(type, context),
		)
	}

	private fun setAssessmentDueText(
		dueDateText: String,
		entityVo: EntityVo,
		textView: TextView,
	) {
		// Assessments hide the due text once their status counts as completed with submission, or
		// when the formatted text is empty.
		if (!TextUtils.isEmpty(dueDateText) && !entityVo.status.isCompletedWithSubmission()) {
			textView.visibility = View.VISIBLE
			setDueDateColor(textView, entityVo.dueDateInMillis)
			textView.text = dueDateText
		} else {
			textView.visibility = View.GONE
		}
	}

	private fun setDueText(
		dueDateText: String,
		entityVo: EntityVo,
		textView: TextView,
	) {
		// Other types hide the due text when either the status or the session state is completed
		// or submitted.
		if (!TextUtils.isEmpty(dueDateText) &&
			(
				entityVo.status != EntityStatus.COMPLETED &&
					entityVo.status != EntityStatus.SUBMITTED &&
					entityVo.sessionState != SessionState.COMPLETED &&
					entityVo.sessionState != SessionState.SUBMITTED
				)
		) {
			textView.visibility = View.VISIBLE
			setDueDateColor(textView, entityVo.dueDateInMillis)
			textView.text = dueDateText
		} else {
			textView.visibility = View.GONE
		}
	}

	private fun TextView.applyTextStyle(
		@StyleRes styleResId: Int,
	) {
		// API 23 and later use the one-argument setTextAppearance. Older versions need the
		// overload that takes a Context.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			this.setTextAppearance(styleResId)
		} else {
			this.setTextAppearance(this.context, styleResId)
		}
	}

	private fun setCoachingStatus(
		textView: TextView,
		entityVo: EntityVo,
	) {
		textView.applyTextStyle(R.style.SubTitleText)

		// This switches on the parser SessionState. A null or unlisted state leaves the text
		// unchanged.
		when (entityVo.sessionState) {
			SessionState.NOT_STARTED -> {
				// NOT_STARTED reads as not scheduled for coaching types and as not started
				// otherwise.
				if (entityVo.entityType.isCoaching()) {
					textView.setText(R.string.entity_state_not_scheduled)
				} else {
					textView.setText(R.string.status_not_started)
				}
			}
			SessionState.UNSCHEDULED -> textView.setText(R.string.entity_state_not_scheduled)
			SessionState.DRAFTING -> {
				textView.setText(R.string.entity_state_submission_pending)
			}
			SessionState.LEARNER_IN_PROGRESS -> textView.setText(R.string.entity_state_submission_pending)
			SessionState.SUBMITTED -> {
				val submittedOn = entityVo.missionCoachingSubmittedOn
				// submittedOn is passed to Date as milliseconds, and only positive values get a
				// date.
				if (submittedOn != null && submittedOn > 0) {
					textView.text =
						textView.context.getString(
							R.string.entity_state_submitted,
							DateTimeUtils.formatMonthDay(Date(submittedOn)),
						)
				} else {
					textView.text = textView.context.getString(R.string.submitted)
				}
			}
			SessionState.SCHEDULED -> textView.setText(R.string.entity_state_scheduled)
			SessionState.REVIEW_IN_PROGRESS ->
				textView.setText(R.string.entity_state_session_review_in_progress)

			SessionState.COMPLETED -> {
				val completedOn = entityVo.missionCoachingCompletedOn
				// completedOn is multiplied by 1000 below, so it is treated as seconds, unlike
				// submittedOn above.
				if (completedOn != null && completedOn > 0) {
					textView.text =
						textView.context
							.getString(
								R.string.completed_on,
								DateTimeUtils.formatMonthDay(Date(completedOn * 1000)),
							)
				} else {
					textView.text =
						textView.context
							.getString(R.string.completed)
				}
			}
			SessionState.REVIEWER_REDO -> textView.setText(R.string.mission_reviewer_redo_message)
			SessionState.MACHINE_REDO -> textView.setText(R.string.mission_machine_redo_message)
			SessionState.RESET -> textView.setText(R.string.entity_state_session_reset)
			SessionState.DECLINED -> textView.setText(R.string.entity_state_session_declined)
			else -> {
				/*Ignore*/
			}
		}
	}

	private fun setDueDateText(
		dueDateText: String,
		entityVo: EntityVo,
		textView: TextView,
	) {
		// Assessments use a different hide rule, based on a status predicate, from other types,
		// which check both status and session state.
		if (entityVo.entityType == EntityType.ASSESSMENT) {
			setAssessmentDueText(dueDateText, entityVo, textView)
		} else {
			setDueText(dueDateText, entityVo, textView)
		}
	}

	private fun setDueDateColor(
		dueDate: TextView,
		dueDateInMillis: Long,
	) {
		dueDate.setTextColor(
			ContextCompat
				.getColor(dueDate.context, dueDateColorRes(dueDateInMillis)),
		)
	}

	fun dueDateColorRes(dueDateInMillis: Long): Int {
		// A non-positive due date gets the neutral subtitle color, matching the empty text from
		// formatDueDate.
		if (dueDateInMillis <= 0) return R.color.subtitle_color

		val currentTimeMillis = Date(CalendarHelper.currentTimeMillis())
		// Past, today and tomorrow all get the due_date color, using the same windows as
		// formatDueDate. Anything later gets subtitle_color.
		return when {
			Date(dueDateInMillis).before(currentTimeMillis) -> R.color.due_date
			DateUtils.isToday(dueDateInMillis) -> R.color.due_date
			DateUtils.isToday(dueDateInMillis - DateUtils.DAY_IN_MILLIS) -> R.color.due_date
			else -> return R.color.subtitle_color
		}
	}

	@BindingAdapter("content_program_progress")
	@JvmStatic
	fun bindProgramProgress(
		titleTV: AppCompatTextView,
		programListItem: ProgramListItem?,
	) {
		// A null item leaves the view untouched.
		if (programListItem == null) return

		val program = programListItem.programList
		val context = titleTV.context
		// An ASSIGNED program with zero modules still sets the title_modules text with 0 but hides
		// the view. A non-assigned program with zero modules keeps its old text while invisible.
		if (program.accessType == ProgramAccessType.ASSIGNED) {
			if (program.moduleCount == 0) {
				titleTV.visibility = View.INVISIBLE
				titleTV.text =
					context.getString(
						R.string.title_modules,
						program.moduleCount,
					)
			} else {
				// For example, 3 completed of 5 modules formats completed_status with 3 and 5.
				titleTV.text =
					context.getString(
						R.string.completed_status,
						program.completedModuleCount,
						program.moduleCount,
					)
				titleTV.visibility = View.VISIBLE
			}
		} else {
			if (program.moduleCount == 0) {
				titleTV.visibility = View.INVISIBLE
			} else {
				titleTV.visibility = View.VISIBLE
				titleTV.text =
					context.getString(
						R.string.completed_status,
						program.completedModuleCount,
						program.moduleCount,
					)
			}
		}
	}

	private fun setQuestStatus(
		entityVo: EntityVo,
		textView: TextView,
	) {
		// Statuses other than the three listed get R.string.empty, which clears any previous quest
		// text.
		textView.setText(
			when (entityVo.status) {
				EntityStatus.COMPLETED -> R.string.completed_quest_title
				EntityStatus.IN_PROGRESS -> R.string.in_progress_quest_title
				EntityStatus.NOT_STARTED -> R.string.not_started_quest_title
				else -> R.string.empty
			},
		)
	}
}
