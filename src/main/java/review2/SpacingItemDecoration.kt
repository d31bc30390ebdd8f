package review2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// Pulls the child at the given position to the left by the given offset
class SpacingItemDecoration(private val position: Int, private val offset: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == position) {
            // Operator form of outRect.set(-offset, 0, 0, 0): negative left inset, zero on the
            // other sides.
            outRect[-offset, 0, 0] = 0
        }
    }
}
