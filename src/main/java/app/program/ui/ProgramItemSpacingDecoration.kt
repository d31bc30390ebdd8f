/*
 * Adds vertical spacing around items in a two-per-row grid. Positions 0 and 1 get a smaller top
 * offset and later positions a larger one. The items in the final row also get a bottom offset.
 */
package app.program.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.widgets.recyclerview.R.dimen

class ProgramItemSpacingDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {

	/**
	 * Callers must keep this total current, since the bottom-row check reads it rather than the
	 * adapter. With 6 items positions 4 and 5 get bottom spacing; with 5, only position 4 does.
	 */
	var itemCount = 0

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		super.getItemOffsets(outRect, view, parent, state)
		val position = parent.getChildAdapterPosition(view)
		if (position == 0 || position == 1) {
			outRect.top = resources.getDimension(dimen.margin_10).toInt()
		} else {
			outRect.top = resources.getDimension(dimen.margin_24).toInt()
		}

		// Items are laid out two per row, so the last row may hold one or two items
		if (itemCount % 2 == 0) {
			if (itemCount - 1 == position || itemCount - 2 == position) {
				outRect.bottom = resources.getDimension(dimen.margin_24).toInt()
			}
		} else {
			if (itemCount - 1 == position) {
				outRect.bottom = resources.getDimension(dimen.margin_24).toInt()
			}
		}
	}
}
