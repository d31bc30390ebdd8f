/*
 * Supplies the row presenter for COMPLETED_REVIEW_ENTITY items. It matches those items by type and
 * inflates the mission_review_completed_entity_item layout into a BindingViewHolder.
 */
package mission.review.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.mission.dashboard.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

internal class CompletedReviewEntityPresenter : BaseRowAdapter<String?, RecyclerRowItem<String?>>() {

  /**
   * The cast throws if the item is null or is not a MissionDashboardItem.
   */
  override fun isViewType(item: RecyclerRowItem<String?>?, position: Int): Boolean {
    return (item as MissionDashboardItem).type === MissionViewType.COMPLETED_REVIEW_ENTITY
  }

  override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // attachToParent is false because RecyclerView adds row views to itself.
    return BindingViewHolder(
      DataBindingUtil.inflate(
        LayoutInflater.from(parent.context), R.layout.mission_review_completed_entity_item, parent, false
      )
    )
  }

}
