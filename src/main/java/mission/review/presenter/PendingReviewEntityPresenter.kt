/*
 * Presents pending review entity rows. It matches PENDING_REVIEW_ENTITY items and inflates their
 * layout into a BindingViewHolder, and the companion's static bindOverDueText fills the overdue
 * label from a MissionEntityVo.
 */
package mission.review.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionEntityVo
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.mission.dashboard.R
import com.caltavik.core.ui.R as UiR
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

internal class PendingReviewEntityPresenter : BaseRowAdapter<String?, RecyclerRowItem<String?>>() {

  companion object {
    @JvmStatic
    fun bindOverDueText(overDueTextView: AppCompatTextView, missionEntityVo: MissionEntityVo) {
      val context = overDueTextView.context
      if (missionEntityVo.overDueCount > 0) {
        overDueTextView.apply {
          setVisibility(View.VISIBLE)
          text = context.getString(R.string.overdue_review_count, missionEntityVo.overDueCount)
          setTextColor(ContextCompat.getColor(context, UiR.color.wrong_red))
        }
      } else if (missionEntityVo.dueSoonCount > 0) {
        overDueTextView.apply {
          setVisibility(View.VISIBLE)
          text = context.getString(
            R.string.duesoon_review_count, missionEntityVo.dueSoonCount
          )
          setTextColor(ContextCompat.getColor(context, UiR.color.subtitle_color))
        }
      } else {
        overDueTextView.setVisibility(View.GONE)
      }
    }
  }

  /**
   * The cast throws for a null item or for one that is not a MissionDashboardItem.
   */
  override fun isViewType(item: RecyclerRowItem<String?>?, position: Int): Boolean {
    return (item as MissionDashboardItem).type === MissionViewType.PENDING_REVIEW_ENTITY
  }

  override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // The row view is inflated unattached, and RecyclerView attaches it.
    return BindingViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), R.layout.mission_review_pending_entity_item, parent, false
      )
    )
  }
}
