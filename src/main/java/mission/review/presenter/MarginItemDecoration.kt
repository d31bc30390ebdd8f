package mission.review.presenter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ItemListAdapter
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.MissionDashboardItem
import com.caltavik.android.vos.mission.review.MissionEntityVo
import com.caltavik.android.vos.mission.review.MissionReviewVo
import com.caltavik.android.widgets.recyclerview.R.dimen

/**
 * Margins are read with [android.content.res.Resources.getDimension] rather than
 * [android.content.res.Resources.getDimensionPixelSize].
 */

internal class MarginItemDecoration(private val adapter: ItemListAdapter<String?, RecyclerRowItem<String?>>) :
  RecyclerView.ItemDecoration() {
  private var marginSmall = 0
  private var marginLarge = 0

  companion object {}

  override fun getItemOffsets(
    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view)
    // Views without an adapter position get no offsets.
    if (position == RecyclerView.NO_POSITION) return

    // For the first item we need extra padding at top
    if (position == 0) {
      // The first item gets top padding on the view itself instead of an offset, and skips the
      // grid margins.
      val padding = parent.resources.getDimension(dimen.margin_4).toInt()
      view.setPadding(view.paddingLeft, padding, view.paddingRight, view.paddingBottom)
      return
    }

    val missionDashboardItem = adapter.getItemAt(position) as MissionDashboardItem
    // Only review items get grid margins; other rows keep zero offsets.
    if (missionDashboardItem !is MissionReviewVo) return

    // Throws NoSuchElementException if no entity contains this item.
    val (groupHeaderIndex, currentGroup) = findEntityByUniqueId(missionDashboardItem.uniqueId)
    // groupHeaderIndex + 1 is where the first item of this group is positioned
    // subtract to find index of this item inside this group's list
    val indexInGroup = position - (groupHeaderIndex + 1)

    marginSmall = parent.resources.getDimension(dimen.margin_4).toInt()
    marginLarge = parent.resources.getDimension(dimen.margin_16).toInt()

    // Two items per row: even indexes are the left column and odd the right, with the large margin
    // on the outer edge and the small one between columns.
    when (indexInGroup % 2) {
      0 -> {
        outRect.left = marginLarge
        outRect.top = topSpacing(indexInGroup)
        outRect.right = marginSmall
        outRect.bottom = bottomSpacing(indexInGroup, currentGroup.items.size)
      }
      1 -> {
        outRect.left = marginSmall
        outRect.top = topSpacing(indexInGroup)
        outRect.right = marginLarge
        outRect.bottom = bottomSpacing(indexInGroup, currentGroup.items.size)
      }
      else -> return // can't happen
    }
  }

  /**
   * returns the Pair index of the group header and the entity vo
   */
  private fun findEntityByUniqueId(mid: String): Pair<Int, MissionEntityVo> {
    // Scans all adapter items on every call.
    val entities = adapter.getItems().filterIsInstance<MissionEntityVo>()
    val targetEntity = entities.first { entityVo ->
      entityVo.items.any { it.uniqueId == mid }
    }

    return adapter.getItems().toList().indexOf(targetEntity) to targetEntity
  }

  private fun topSpacing(indexInGroup: Int): Int {
    // Indexes 0 and 1 form the first row of the group.
    return if (indexInGroup == 0 || indexInGroup == 1) marginLarge
    else marginSmall
  }

  private fun bottomSpacing(indexInGroup: Int, groupSize: Int): Int {
    // Example, group of 5: index 2 has 2 items after it, giving small; index 3 is odd with 1
    // after, giving small; index 4 gives large. With a group of 4, index 2 has 1 after and is
    // even, giving large.
    return when {

      // another row follows this item
      (groupSize - 1 - indexInGroup >= 2) -> marginSmall

      // right-column item whose next row holds a single item
      indexInGroup % 2 == 1 && groupSize - 1 - indexInGroup == 1 -> marginSmall

      // items in the last row
      else -> marginLarge
    }
  }
}
