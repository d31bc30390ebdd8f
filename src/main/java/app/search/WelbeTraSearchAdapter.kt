/*
 * Lays out file search results in a fixed layout and resizes each row by its position.
 * LayoutRowAdapter handles FilesSearchVO items with the given layout. bind widens the last item,
 * or the last two when the count is even, to the full screen width and makes the others narrower
 * by margin_36.
 */
package app.search

import androidx.recyclerview.widget.RecyclerView
import app.binding.FilesSearchItemBaseBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.vos.search.FilesSearchVO
import com.caltavik.android.vos.search.Searchable
import ui.recycler.LayoutRowAdapter
import viewholder.BindingViewHolder

class WelbeTraSearchAdapter (

) : LayoutRowAdapter<String, Searchable>(
    layoutId = R.layout.learning_object_search_item,
    itemClass = FilesSearchVO::class,
) {

    override fun bind(
        item: Searchable,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)

        val binding = (holder as BindingViewHolder).binding as FilesSearchItemBaseBinding
        val screenWidth = binding.root.context.resources.displayMetrics.widthPixels
        val params = binding.rootLayout.layoutParams
        val listHolder = holder.bindingAdapter
        // When the holder has no adapter, size is 0. Positions -1 and -2 never match, so no row is
        // widened.
        val size = listHolder?.itemCount ?: 0
        var shouldUseFullScreen = false
        // With 4 items, positions 2 and 3 get the full screen width; with 3 items, only position 2
        // does. The rest get the screen width minus margin_36.
        if (size % 2 == 0) {
            if (position == size - 1 || position == size - 2) {
                shouldUseFullScreen = true
            }
        } else if (position ==size -1)
        /*(size%2==1 && position == size-1) for odd item
    will get full screen*/
        {
            shouldUseFullScreen = true
        }
        val maxCardViewWidth = (screenWidth - binding.root.context.resources.getDimension(R.dimen.margin_36)).toInt()
        val width = if (shouldUseFullScreen)  screenWidth else maxCardViewWidth
        // Only the width field of the root layout's existing params object is changed; the params
        // are not assigned back to the view.
        params.width = width
    }

}
