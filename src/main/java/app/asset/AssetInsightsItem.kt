/*
 * Adapter for the asset insights row that reports user ratings. It accepts only AssetInsightsVo
 * rows and inflates asset_item_insights. On each bind it attaches a listener to the rating bar,
 * and that listener pushes the chosen rating into the LiveData passed to the constructor.
 */
package app.asset

import android.widget.RatingBar
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.equip.R
import app.asset.binding.EngagementStatsBinding
import ui.recycler.BindingRowAdapter
import viewholder.BindingViewHolder

class AssetInsightsItem(private val ratingStateFlow: MutableLiveData<Float>) :
    BindingRowAdapter(
        viewTypePredicate = {
            it is AssetInsightsVo
        },
        layoutId = R.layout.asset_item_insights
    ) {


    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val vo = item as AssetInsightsVo
        val binding = (holder as BindingViewHolder).binding as EngagementStatsBinding

        binding.yourRatingBar.setOnRatingBarChangeListener(::onRatingChanged)
    }

    private fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Only user touches are forwarded, so setting the bar from code does not write back into
        // the LiveData.
        if (fromUser) {
            ratingStateFlow.value = rating
        }
    }
}
