/*
 * Fills list-item views for learning entities: due-date text and color, a completion icon, a
 * percentage and a score. bindDueDate is the entry point for due dates. It formats the text with
 * formatDueDate, applies either the assessment or the general visibility rules based on entity
 * type, and for assessments then overwrites the view with the date plus the maximum score.
 * getDueDateColor uses the same past, today and tomorrow cut-offs as formatDueDate, both measured
 * against CalendarHelper's current time, so text and color stay consistent. The other binders each
 * act on one view and hide it when their input is null.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.drawer.DrawerEntityDetail
import app.util2.ResourceProvider
import assessment.summary.SummaryLOVO
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.parser.dwo.coaching.session.SessionState
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.core.ui.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object WelbeTraViewBinder {
  
  @JvmStatic
  fun bindDueDate(dueDateTextView: TextView, shouldPrefixDot: Boolean, drawerEntityDetail: DrawerEntityDetail?) {
    // With no detail or no entity the view becomes INVISIBLE, which keeps its layout space, unlike
    // the GONE used elsewhere here.
    val entityVo = drawerEntityDetail?.entityVo ?: return run {
      dueDateTextView.visibility = View.INVISIBLE
    }
    val context = dueDateTextView.context
    val dueDateText = formatDueDate(context, entityVo.dueDateInMillis, shouldPrefixDot, entityVo.isEntityFreezed())
    bindDueDateText(dueDateText, entityVo, dueDateTextView)
    // For assessments this runs after bindDueDateText and replaces its result. The view is forced
    // visible in the subtitle color even if it was just hidden or given the due color. An empty
    // date leaves only the score part, with no " | " separator.
    if (entityVo.entityType == EntityType.ASSESSMENT) {
      val maxScore = context.getString(com.caltavik.core.ui.R.string.max_score) + " " + entityVo.maxScore.formatNumber() + " " + context.getString(com.caltavik.assessment.R.string.points)
      val result = dueDateText + if (dueDateText.isNotBlank()) (" | " + maxScore) else maxScore
      dueDateTextView.setTextColor(androidx.core.content.ContextCompat.getColor(dueDateTextView.context, com.caltavik.core.ui.R.color.subtitle_color))
      dueDateTextView.text = result
      dueDateTextView.visibility = View.VISIBLE
    }
  }

  private fun setAssessmentDueText(dueDateText: String, entityVo: EntityVo, dueDateTextView: TextView) {
    // Hides the text when there is no due date or when the status reports completion with a
    // submission.
    if (TextUtils.isEmpty(dueDateText) || entityVo.status.isCompletedWithSubmission()) {
      dueDateTextView.visibility = View.GONE
    } else {
      dueDateTextView.visibility = View.VISIBLE
      applyDueDateColor(dueDateTextView, entityVo.dueDateInMillis)
      dueDateTextView.text = dueDateText
    }
  }

  private fun setWelbeTraDueText(dueDateText: String, entityVo: EntityVo, dueDateTextView: TextView) {
    // Hides the text when there is no due date or when either the entity status or the session
    // state is completed or submitted.
    if (TextUtils.isEmpty(dueDateText) ||
      entityVo.status == EntityStatus.COMPLETED ||
      entityVo.status == EntityStatus.SUBMITTED ||
      entityVo.sessionState == SessionState.COMPLETED ||
      entityVo.sessionState == SessionState.SUBMITTED
    ) {
      dueDateTextView.visibility = View.GONE
    } else {
      dueDateTextView.visibility = View.VISIBLE
      applyDueDateColor(dueDateTextView, entityVo.dueDateInMillis)
      dueDateTextView.text = dueDateText
    }
  }

  private fun bindDueDateText(dueDateText: String, entityVo: EntityVo, dueDateTextView: TextView) {
    if (entityVo.entityType == EntityType.ASSESSMENT) {
      setAssessmentDueText(dueDateText, entityVo, dueDateTextView)
    } else {
      setWelbeTraDueText(dueDateText, entityVo, dueDateTextView)
    }
  }

  /**
   * Converts the color resource id chosen by getDueDateColor into a color value using the view's
   * context.
   */
  private fun applyDueDateColor(dueDateTextView: TextView, dueDate: Long) {
    val textColor = getDueDateColor(dueDate)
    dueDateTextView.setTextColor(androidx.core.content.ContextCompat.getColor(dueDateTextView.context, textColor))
  }

  @JvmStatic
  @SuppressLint("SetTextI18n")
  fun setPercentText(reamingTimeTextView: TextView, percent: Int) {
    reamingTimeTextView.text = "$percent%"
  }

  /**
   * A vo that is not attempted, or a null vo, hides the icon. Correct and partially correct share
   * the completed icon. Any other completion state keeps whatever image the view already had but
   * still makes it visible.
   */
  @JvmStatic
  fun setStateIndicator(stateIndicatorImageView: ImageView, vo: WelbeTraDetailVo?) {
    if (vo != null) {
      if (!vo.attempted) {
        stateIndicatorImageView.visibility = View.GONE
        return
      }
      if (vo.completionState === CompletionState.CORRECT || vo.completionState === CompletionState.PARTIAL_CORRECT) {
        InstrumentInjector.Resources_setImageResource(stateIndicatorImageView, R.drawable.ic_learninng_object_completed)
      } else if (vo.completionState === CompletionState.WRONG) {
        InstrumentInjector.Resources_setImageResource(stateIndicatorImageView, R.drawable.ic_true_false_wrong)
      }
      stateIndicatorImageView.visibility = View.VISIBLE
    } else {
      stateIndicatorImageView.visibility = View.GONE
    }
  }

  @JvmStatic
  fun setScoreText(scoreTextView: AppCompatTextView, summaryLo: SummaryLOVO?) {
    // Null hides the view; otherwise the score text comes from the summary using the view's
    // context.
    if (summaryLo != null) {
      scoreTextView.text = summaryLo.getScoreText(scoreTextView.context)
      scoreTextView.visibility = View.VISIBLE
    } else {
      scoreTextView.visibility = View.GONE
    }
  }

  fun formatDueDate(context: Context, dueDate: Long, shouldPrefixDot: Boolean, isEntityFreezed: Boolean): String {
    // Zero or negative means no due date and yields an empty string, which the visibility rules
    // treat as "hide".
    if (dueDate <= 0L) {
      return ""
    }
    val dueDateValue = Date(dueDate)
    val now = Date(CalendarHelper.currentTimeMillis())
    val bullet = ResourceProvider(context).getString(R.string.symbol_bullet)
    // The past check comes first, so a deadline earlier today reads "ended on" rather than "ends
    // today". Today and tomorrow show only the time. Past and later dates show month, day and time
    // in the default locale, with AM/PM lowercased by DateTimeUtils.
    val dueText = if (dueDateValue.before(now)) {
      val format: DateFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
      DateTimeUtils.toLowerAmPm(String.format(context.getString(R.string.ended_on), format.format(dueDateValue)))
    } else if (DateUtils.isToday(dueDate)) {
      val format: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
      DateTimeUtils.toLowerAmPm(String.format(context.getString(R.string.due_on_ends_today), format.format(dueDateValue)))
    } else if (DateTimeUtils.isTomorrow(dueDate)) {
      val format: DateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
      DateTimeUtils.toLowerAmPm(String.format(context.getString(R.string.due_on_ends_tomorrow), format.format(dueDateValue)))
    } else {
      val format: DateFormat = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
      // For later dates, a frozen entity uses the "ends on" wording instead of "due on".
      if (isEntityFreezed) {
        DateTimeUtils.toLowerAmPm(String.format(context.getString(R.string.ends_on), format.format(dueDateValue)))
      } else {
        DateTimeUtils.toLowerAmPm(String.format(context.getString(R.string.due_on), format.format(dueDateValue)))
      }
    }
    // When requested, the bullet symbol and a space are put before the text, e.g. "<bullet> <due
    // text>".
    return if (shouldPrefixDot) "$bullet $dueText" else dueText
  }

  // Overdue, today and tomorrow are highlighted; everything else uses the subtitle color
  fun getDueDateColor(dueDate: Long): Int {
    // A date of zero or below gets the subtitle color, matching the empty text from formatDueDate.
    if (dueDate <= 0L) {
      return R.color.subtitle_color
    }
    val now = Date(CalendarHelper.currentTimeMillis())
    // The three highlighted branches return the same resource; they mirror the cut-off order in
    // formatDueDate.
    return if (Date(dueDate).before(now)) {
      R.color.due_date
    } else if (DateUtils.isToday(dueDate)) {
      R.color.due_date
    } else if (DateTimeUtils.isTomorrow(dueDate)) {
      R.color.due_date
    } else {
      R.color.subtitle_color
    }
  }
}
