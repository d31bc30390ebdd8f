/*
 * Renders ProgramsSearchVO rows in a BaseRowAdapter list. It inflates SeriesSearchItemBinding
 * holders and resizes each card so that two cards and three gaps fill the screen width.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeriesSearchItemBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.search.ProgramsSearchVO
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class ProgramsSearchAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is ProgramsSearchVO
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // Both casts assume the holder was made by createViewHolder below; any other holder or
        // binding type throws ClassCastException.
        val binding = (holder as BindingViewHolder).binding as SeriesSearchItemBinding
        val resources = binding.root.context.resources
        // The card width is the screen width minus three _16sdp gaps, halved, and the height is
        // 0.67 of that width. For example, a 1080 px screen with 48 px gaps gives (1080 - 144) / 2
        // = 468 px wide and 313 px tall.
        val screenWidth = (resources.displayMetrics.widthPixels
                - resources.getDimension(R.dimen._16sdp) * 3) / 2
        binding.rootLayout.layoutParams.also { layoutParams ->
            layoutParams.width = screenWidth.toInt()
            layoutParams.height = (screenWidth * 0.67).toInt()
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            SeriesSearchItemBinding.inflateItem(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
