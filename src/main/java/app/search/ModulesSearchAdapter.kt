/*
 * Renders module search results as cards sized from the screen width. isViewType claims only
 * ModulesSearchVO rows, createViewHolder inflates the entity card binding, and bind sets the card
 * to half the usable width with a fixed height ratio.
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

class ModulesSearchAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {


    /**
     * Rows of any other type are left to the other adapters sharing the list.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        return item is ModulesSearchVO
    }

    override fun createViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding = EntitySearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return BindingViewHolder(binding)
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)

        val binding = (holder as BindingViewHolder).binding as EntitySearchItemBinding
        val params = binding.cardView.layoutParams
        val screenWidth = binding.root.context.resources.displayMetrics.widthPixels
        // The width is half of the screen width less _48sdp, and the height is 0.67 of that width.
        // For example, a 1080 px screen with a 100 px dimension gives a width of 490 and a height
        // of 328.
        val maxCardViewWidth = (screenWidth - binding.root.context.resources.getDimension(R.dimen._48sdp)) / 2
        params.width = maxCardViewWidth.toInt()
        params.height = (maxCardViewWidth * .67).toInt()

    }


}
