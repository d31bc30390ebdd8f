/*
 * Binds featured-category tag rows and sizes each tag image from the screen width.
 */
package app.dashboard2

import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.dashboard.TorraNixTagVo
import com.caltavik.readiness.dashboard.R as ReadinessR
import app.dashboard.binding.TorraNixTagBinding
import viewholder.BindingViewHolder
import ui.recycler.BindingRowAdapter

/**
 * The condition limits this adapter to TorraNixTagVo rows.
 */
class TorraNixTagsItemAdapter(
    private val width: Int
) : BindingRowAdapter(
    viewTypePredicate = { item -> item is TorraNixTagVo },
    layoutId = ReadinessR.layout.featured_category_tags_item
) {

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, viewHolder, *payloads)

        val bindingViewHolder = viewHolder as BindingViewHolder
        val binding = bindingViewHolder.binding as TorraNixTagBinding

        val context = bindingViewHolder.itemView.context
        // Subtracts three _16sdp gaps from the width; with width 1080 and _16sdp at 48px,
        // itemWidth is 936.
        val itemWidth = width.minus(
            context.resources.getDimension(R.dimen._16sdp) * 3
        )
        val maxWidth = itemWidth.times(0.1)
        // Takes 53 percent of the remaining 90 percent: 936 minus 93.6 gives 842.4, times 0.53
        // gives 446.
        val featuredImageWidth = (itemWidth.minus(maxWidth).toFloat().times(0.53)).toInt()
        val featuredTagsItemImageParam = binding.tagImage.layoutParams
        featuredTagsItemImageParam.width =  featuredImageWidth
        // Height is a fixed fraction of the computed width, so the image keeps one aspect ratio on
        // every screen.
        featuredTagsItemImageParam.height = featuredImageWidth.times(0.32926829268292684).toInt()
    }
}
