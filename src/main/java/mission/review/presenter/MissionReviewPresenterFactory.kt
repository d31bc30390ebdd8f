/*
 * Maps each RecyclerView view type to a row presenter, and each item to its view type, using
 * MissionViewType ordinals as the shared key. getViewType and adapterFor must agree: an item type
 * with no branch here makes adapterFor throw. REVIEW_PENDING and REVIEW_COMPLETED both map to
 * ReviewDetailsPresenter.
 */
package mission.review.presenter

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionViewType
import ui.recycler.BaseRowAdapter
import ui.recycler.RowAdapterFactory

class MissionReviewPresenterFactory :  RowAdapterFactory<String?, RecyclerRowItem<String?>>() {

  override fun adapterFor(viewType: Int): BaseRowAdapter<String?, RecyclerRowItem<String?>> {
    // Each call builds a new presenter instance rather than reusing one.
    return when(viewType) {
      MissionViewType.REVIEW_COUNT.ordinal -> ReviewCountPresenter()
      MissionViewType.PENDING_REVIEW_ENTITY.ordinal -> PendingReviewEntityPresenter()
      MissionViewType.COMPLETED_REVIEW_ENTITY.ordinal -> CompletedReviewEntityPresenter()
      MissionViewType.REVIEW_PENDING.ordinal -> ReviewDetailsPresenter()
      MissionViewType.REVIEW_COMPLETED.ordinal -> ReviewDetailsPresenter()
      else -> throw Exception("Unsupported mission review presenter")
    }
  }

  override fun getViewType(item: RecyclerRowItem<String?>?): Int {
    return (item as MissionDashboardItem).type.ordinal
  }

}
