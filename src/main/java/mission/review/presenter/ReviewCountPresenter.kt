/*
 * Presents the review count row. It inflates MissionReviewCountBinding directly, so bind can cast
 * the holder's binding to that type. On each bind it shows or hides the loading animation from the
 * item's syncing flag.
 */
package mission.review.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionReviewCount
import com.caltavik.android.vos.mission.review.MissionViewType
import com.caltavik.mission.dashboard.databinding.MissionReviewCountBinding
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter

internal class ReviewCountPresenter : BaseRowAdapter<String?, RecyclerRowItem<String?>>() {

  override fun isViewType(item: RecyclerRowItem<String?>?, position: Int): Boolean {
    return (item as MissionDashboardItem).type === MissionViewType.REVIEW_COUNT
  }

  override fun bind(item: RecyclerRowItem<String?>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
    // The base bind runs first, and only the loading animation's visibility is adjusted after it.
    super.bind(item, position, holder, *payloads)
    val binding = (holder as BindingViewHolder).binding
    val view = (binding as MissionReviewCountBinding).loadingLottieAnimationView
    // Assumes a REVIEW_COUNT item is a MissionReviewCount; any other item makes this cast throw.
    view.setVisibleOrGone((item as MissionReviewCount).syncing)
  }

  override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return BindingViewHolder(
      MissionReviewCountBinding.inflate(
        LayoutInflater.from(parent.context), parent,
        false
      )
    )
  }

}
