/*
 * Base for dashboard grid adapters: subclasses choose which items they claim and which layout to
 * inflate, and this class sizes and spaces each bound cell. bind first runs BaseRowAdapter's
 * binding, then sets the cell's fixed height and its GridLayoutManager margins from its position.
 * setLayoutConfig must run before any bind, because the row checks divide by spanCount, which
 * starts at -1.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.widgets.recyclerview.R
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import kotlin.math.min

abstract class GridDashboardAdapter : BaseRowAdapter<String, DashboardVo>() {
    abstract fun matchesItem(dashboardVo: DashboardVo): Boolean
    abstract val layoutResId: Int

    private var totalCount = -1
    private var lastColumn = -1
    private var spanCount = -1

    /**
     * Converts the 0-based position to 1-based and takes the ceiling of its row; with spanCount 3,
     * positions 0 to 2 give row 1 and position 3 gives ceil(4/3) = 2.
     */
    private fun isFirstRow(position: Int): Boolean {
        val pos = position + 1
        return Math.ceil(pos.toDouble() / spanCount) == 1.toDouble()
    }

    /**
     * Only currentPosition is shifted to 1-based; pairPosition is used as given. With spanCount 3
     * and pairPosition 5, row ceil(5/3) = 2 matches positions 3, 4 and 5.
     */
    private fun isSameRow(currentPosition: Int, pairPosition: Int): Boolean {
        val curRow = currentPosition + 1
        val pair = pairPosition
        return Math.ceil(curRow.toDouble() / spanCount) == Math.ceil(pair.toDouble() / spanCount)
    }

    private fun applyGridMargins(vo: DashboardVo, position: Int, holder: RecyclerView.ViewHolder) {
        val resources = holder.itemView.context.resources
        // The cast throws ClassCastException unless the RecyclerView lays items out with
        // GridLayoutManager.
        val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
        // Example: lastColumn 6 with totalCount 4 gives 4, so the end-row check compares against
        // the fourth item.
        val mCol = min(lastColumn, totalCount)  // handles case for fewer items than columns
        val endMargin = resources.getDimensionPixelSize(R.dimen.margin_4)
        val startMargin = resources.getDimensionPixelSize(R.dimen.margin_4)
        val lastMargin = resources.getDimensionPixelSize(R.dimen.margin_10)
        layoutParams.height = resources.getDimensionPixelSize(com.caltavik.core.ui.R.dimen.margin_173)
        layoutParams.apply {
            // The top margin alternates by position parity, not by row: positions 0, 2, 4 get
            // margin_18 and 1, 3, 5 get margin_14.
            topMargin = when (position.rem(2) == 0) {
                true -> resources.getDimensionPixelSize(com.caltavik.core.ui.R.dimen.margin_18)
                else -> resources.getDimensionPixelSize(com.caltavik.core.ui.R.dimen.margin_14)
            }

            // The first row takes precedence, so every cell there gets margin_4 on both sides even
            // if it also holds mCol; later cells get no start margin, with margin_10 at the end on
            // mCol's row and margin_4 elsewhere.
            if (isFirstRow(position)) {
                marginStart = startMargin
                marginEnd = endMargin
            } else if (isSameRow(position, mCol)) {
                marginStart = 0
                marginEnd = lastMargin
            } else {
                marginStart = 0
                marginEnd = startMargin
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val parentView = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(parentView, layoutResId, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The !! makes a null item throw NullPointerException instead of being passed to matchesItem.
     */
    override fun isViewType(vo: DashboardVo?, position: Int) = matchesItem(vo!!)

    override fun bind(item: DashboardVo, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        // Margins are applied after the base binding on every bind, so a recycled holder always
        // gets the values for its new position.
        applyGridMargins(item, position, holder)
    }

    /**
     * This method handles change of layoutConfig for each item
     */
    fun setLayoutConfig(totalCount: Int, lastColumn: Int, spanCount: Int) {
        // Only stores the values; items already on screen keep their old margins until they are
        // bound again.
        this.lastColumn = lastColumn
        this.totalCount = totalCount
        this.spanCount = spanCount
    }
}
