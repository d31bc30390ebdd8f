/*
 * Puts a fixed gap of topOffset pixels above every item, including the first; the base call runs
 * first and topOffset then overwrites only the top.
 */
package poll.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PollItemSpacing(private val topOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.top = topOffset
    }
}
