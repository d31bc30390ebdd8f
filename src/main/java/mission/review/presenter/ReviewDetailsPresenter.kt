/*
 * Presents pending and completed review detail rows with one layout, mission_review_details_item.
 * The companion holds static binders that each take a view and a MissionReviewVo. Each binder
 * picks text, icon, colour and visibility from the item's type and dates. bindDueDate shows the
 * deadline or the score, bindStatusImage picks a failure or offline icon, and bindScheduledText
 * shows when the review was submitted or reviewed.
 */
package mission.review.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.formatElapsedTime
import app.util.formatUpcomingTime
import app.util.isDueWithinWeek
import app.util.setVisibleOrGone
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionReviewVo
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.mission.dashboard.R
import com.caltavik.core.ui.R as UiR
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import java.util.Date

internal class ReviewDetailsPresenter : BaseRowAdapter<String?, RecyclerRowItem<String?>>() {

  companion object {
    @JvmStatic
    fun bindDueDate(dueDateTextView: AppCompatTextView, missionReviewVo: MissionReviewVo) {
      val context = dueDateTextView.context
      // Only REVIEW_PENDING and REVIEW_COMPLETED are handled; for any other type the view is left
      // as it was.
      if (missionReviewVo.type === MissionViewType.REVIEW_PENDING) {

        // The view is shown whenever a due date exists, but the branch for a date not within a
        // week hides it again below.
        if (missionReviewVo.dueDate == null) {
          dueDateTextView.setVisibleOrGone(false)
        } else {
          dueDateTextView.setVisibleOrGone(true)
        }

        missionReviewVo.dueDate?.let { expiryDate ->
          if (expiryDate.before(Date())) {
            expiryDate.time.let {
              dueDateTextView.apply {
                setCompoundDrawablesWithIntrinsicBounds(
                  R.drawable.ic_review_ago_clock, 0, 0, 0
                )
                text = formatElapsedTime(it, context)
                setTextColor(ContextCompat.getColor(context, UiR.color.wrong_red))
              }
            }
          } else {

              if (missionReviewVo.isDueWithinWeek()) {
                expiryDate.time.let {
                  // Clearing the compound drawables removes any clock icon an earlier past-due
                  // binding set on this view.
                  dueDateTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                  dueDateTextView.text = formatUpcomingTime(it, context)
                  dueDateTextView.setTextColor(ContextCompat.getColor(context, UiR.color.light_grey))
                }
              } else {
                // A future due date for which isDueWithinWeek is false stays hidden, overriding
                // the visibility set above.
                dueDateTextView.setVisibleOrGone(false)
              }

          }
        }
      } else if (missionReviewVo.type === MissionViewType.REVIEW_COMPLETED) {
        // Completed rows reuse the due date view for the percentage score and make it visible.
        dueDateTextView.setVisibleOrGone(true)
        // The score text replaces whatever due-date text the view held.
        dueDateTextView.setText(
          context.getString(UiR.string.review_score_percentage, missionReviewVo.getpercentageScore())
        )
      }
    }

    @JvmStatic
    fun bindStatusImage(statusImage: ImageView, missionReviewVo: MissionReviewVo) {
      // Visible is the default. A FAILURE result shows the warning icon whatever the offline flag.
      // A non-failure result that was downloaded offline shows the downloaded icon, and anything
      // else hides the image.
      statusImage.visibility = View.VISIBLE
      if (missionReviewVo.resultType === ResultType.FAILURE) {
        statusImage.setImageResource(UiR.drawable.ic_warning_outline)
      } else {
        if (missionReviewVo.offlineDownloaded) {
          statusImage.setImageResource(UiR.drawable.ic_downloaded_offline_small)
        } else {
          statusImage.visibility = View.GONE
        }
      }
    }

    @JvmStatic
    fun bindScheduledText(
      scheduledtext: AppCompatTextView,
      missionReviewVo: MissionReviewVo
    ) {
      // Nothing is written when submittedDate is null, for either row type.
      missionReviewVo.submittedDate?.let { submittedDate ->
        val context = scheduledtext.context
        if (missionReviewVo.type === MissionViewType.REVIEW_PENDING) {
          scheduledtext.text = context.getString(
              R.string.submitted_days_ago, formatElapsedTime(submittedDate.time, context)
          )
        } else if (missionReviewVo.type === MissionViewType.REVIEW_COMPLETED) {
          // Completed rows first take the offline review time, converted with toLong, in orange.
          missionReviewVo.offlineReviewedOn?.let { offlineReviewDate ->
            scheduledtext.apply {
              text = context.getString(
                R.string.reviewed_offline_days_ago, formatElapsedTime(offlineReviewDate.toLong(),context) )
              setTextColor(ContextCompat.getColor(context, UiR.color.orange))
            }
          }

          // When both dates exist, this block runs second and replaces the orange offline text
          // with the reviewed text in light_grey.
          missionReviewVo.reviewDate?.let { reviewedDate ->
            scheduledtext.apply {
              text = context.getString(R.string.reviewed_days_ago, formatElapsedTime(reviewedDate.time, context))
              setTextColor(ContextCompat.getColor(context, UiR.color.light_grey))
            }
          }
        }
      }
    }
  }

  override fun isViewType(item: RecyclerRowItem<String?>?, position: Int): Boolean {
    val missionDashboardItem = item as MissionDashboardItem
    // Both detail types share this presenter, matching the factory's mapping of REVIEW_PENDING and
    // REVIEW_COMPLETED.
    return (missionDashboardItem.type === MissionViewType.REVIEW_PENDING || missionDashboardItem.type === MissionViewType.REVIEW_COMPLETED)
  }

  override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BindingViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), R.layout.mission_review_details_item, parent, false
      )
    )
  }
}
