/*
 * Shows asset search suggestions as rows and keeps each shown row's asset data current while it is
 * on screen. When a row is attached, a coroutine collects that asset's results from AssetHelper
 * and writes each successful result back into the row's AssetSearchVO. Jobs are kept in jobsMap by
 * item id; a newer attach replaces and cancels the old job, and a detach cancels it. bind sets the
 * row width so the last item, or the last two when the count is even, span the full screen.
 */
package app.search

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AssetSearchItemBaseBinding
import app.util.handleThrowable
import app.util2.launchWithHandler
import com.harley_davidson.hdu.R
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.search.AssetSearchVO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import ui.recycler.BindingRowAdapter
import viewholder.BindingViewHolder
import kotlinx.coroutines.flow.distinctUntilChanged

class AssetSuggestionAdapter(
    private val assetHelper: AssetHelper
) : BindingRowAdapter(
    viewTypePredicate = { it is AssetSearchVO },
    layoutId = R.layout.asset_suggestion_item,
    itemClickIds = listOf(R.id.threeDots)
) {
    // Running asset refresh jobs, keyed by item id
    private val jobsMap = HashMap<String, Job>()

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)

        val binding = (holder as BindingViewHolder).binding as AssetSearchItemBaseBinding

        // Only rows whose binding already holds an AssetSearchVO start a refresh job; a row with
        // no VO is left alone.
        binding.assetSearchVo?.let { vo ->
            val job = CoroutineScope(Dispatchers.Main).launchWithHandler(Dispatchers.IO
                , {
                    // distinctUntilChanged skips results equal to the previous one, and
                    // collectLatest drops work on an older result once a newer one arrives.
                    assetHelper.searchAssetById(vo.itemId).distinctUntilChanged().collectLatest { result ->
                        if (result.errorOrNull() == null) {
                            // Error results are ignored. A success is merged into the existing VO,
                            // which is then assigned back to the binding so the row reads the new
                            // values.
                            vo.update(result.orNull!!)
                            binding.assetSearchVo = vo
                        }
                    }
                }, ::handleThrowable)

            // Cancelling any job already stored under this id before storing the new one keeps at
            // most one tracked collector per item id.
            binding.assetSearchVo?.let {
                jobsMap[it.itemId]?.cancel()
                jobsMap[it.itemId] = job
            }
        }

    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)

        val vo = item as AssetSearchVO
        val binding = (holder as BindingViewHolder).binding as AssetSearchItemBaseBinding
        val params: ViewGroup.LayoutParams = holder.itemView.layoutParams
        val screenWidth = binding.root.context.resources.displayMetrics.widthPixels
        val listHolder = holder.bindingAdapter
        val size = listHolder?.itemCount ?: 1
        var shouldUseFullScreen = false
        // With 6 items, positions 4 and 5 get the full screen width; with 5 items, only position 4
        // does. Every other row gets the screen width minus _36sdp. With no adapter, size falls
        // back to 1, so position 0 is full width.
        if (size % 2 == 0) {
            if (position == size - 1 || position == size - 2) {
                shouldUseFullScreen = true
            }
        } else if (position == size - 1)
        /*(size%2==1 && position == size-1) for last odd item
    will get full screen*/
        {
            shouldUseFullScreen = true
        }
        val maxCardViewWidth = (screenWidth - binding.root.context.resources.getDimension(R.dimen._36sdp)).toInt()
        val width = if (shouldUseFullScreen) screenWidth else maxCardViewWidth
        params.width = width
        holder.itemView.layoutParams = params
    }

    // The job is cancelled but its entry stays in jobsMap until the next attach for that id
    // overwrites it.
    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)

        val binding = (holder as BindingViewHolder).binding as AssetSearchItemBaseBinding
        binding.assetSearchVo?.let { vo ->
            jobsMap[vo.itemId]?.cancel()
        }

    }
}
