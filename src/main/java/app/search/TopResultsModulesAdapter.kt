/*
 * Renders ModulesSearchVO rows in a BaseRowAdapter list, inflating EntitySearchItemBinding
 * holders. On each bind it sizes the title view, not the root, from the screen width.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EntitySearchItemBinding
import com.harley_davidson.hdu.R
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.search.ModulesSearchVO
import ui.recycler.BaseRowAdapter
import viewholder.BindingViewHolder

class TopResultsModulesAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is ModulesSearchVO
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        // Both casts assume the holder came from createViewHolder below; any other holder or
        // binding type throws ClassCastException.
        val binding = (holder as BindingViewHolder).binding as EntitySearchItemBinding
        binding.titleTv.layoutParams.also { layoutParams ->
            val resources = binding.root.context.resources
            // The title width is the screen width minus _64sdp, scaled by 142 / 296 in floating
            // point, and the height is 0.67 of that width. For example, a 1080 px screen with a
            // 192 px margin gives 888 / 296 * 142 = 426 px wide and 285 px tall.
            val screenWidth = (resources.displayMetrics.widthPixels
                    - resources.getDimension(R.dimen._64sdp)) / 296 * 142
            layoutParams.width = screenWidth.toInt()
            layoutParams.height = (screenWidth * 0.67).toInt()
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
            EntitySearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
