package app.ui.entity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [spacingDp] dp of space on every side of each item of a list.
 */
class ItemSpacingDecoration(private val spacingDp: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spacing = (spacingDp * parent.resources.displayMetrics.density).toInt()
        outRect.set(spacing, spacing, spacing, spacing)
    }

    fun attachTo(recyclerView: RecyclerView) {
        recyclerView.addItemDecoration(this)
    }
}
