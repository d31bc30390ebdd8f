/*
 * Binds offline asset rows that are neither downloaded nor connected to the disabled layout. When
 * a card view is attached, a coroutine is started on a main-thread scope. It collects the asset
 * search results for the card's item id on the IO dispatcher and refreshes the card's view model
 * from each successful result. Jobs are tracked per item id, so reattaching cancels the earlier
 * collection and detaching cancels the current one.
 */
package app.binding.progress

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.handleThrowable
import app.util2.launchWithHandler
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.equip.R
import app.asset.binding.AssetCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import ui.recycler.BindingRowAdapter
import viewholder.BindingViewHolder

class OfflineAssetsDisabledItemPresenter(private val assetHelper: AssetHelper) : BindingRowAdapter(
    OfflineAssetDisabledFilter,
    R.layout.offline_asset_disabled_item,
    listOf(R.id.threeDots)
) {

    /**
     * Maps each item id to its latest refresh job. Attaching overwrites the entry, while detaching
     * only cancels the job and leaves the entry in place.
     */
    private val jobsMap = HashMap<String, Job>()

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        val binding: ViewDataBinding? = (holder as BindingViewHolder).binding
        if (binding is AssetCardBinding) {
            binding.assetCard?.let { assetCardViewModel ->
                val job = launchWithHandler(CoroutineScope(Dispatchers.Main), Dispatchers.IO, {
                    assetHelper.searchAssetById(assetCardViewModel.itemId).collect {
                        // Only successful results refresh the bound item
                        if (it.errorOrNull() == null) {
                            assetCardViewModel.updateFromAsset(it.orNull!!)
                            // Assigning the same view model again makes the generated binding
                            // rebind its views with the fields just updated.
                            binding.assetCard = assetCardViewModel
                        }
                    }
                }, ::handleThrowable)
                // replace previous job
                binding.assetCard?.let {
                    // Any job still registered under this id is cancelled before the new one takes
                    // its place, so at most one tracked collection per id keeps running.
                    jobsMap[it.itemId]?.cancel()
                    jobsMap[it.itemId] = job
                }
            }
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)
        val binding: ViewDataBinding? = (holder as BindingViewHolder).binding
        if (binding is AssetCardBinding) {
            binding.assetCard?.let {
                val job = jobsMap[it.itemId]
                job?.cancel()
            }
        }
    }

    object OfflineAssetDisabledFilter : (RecyclerRowItem<String>) -> Boolean {
        override fun invoke(row: RecyclerRowItem<String>): Boolean {
            val item = row as? OfflineAssetItem ?: return false
            // A null download status counts as not downloaded, so such a row is disabled whenever
            // it is not connected.
            return item.downloadStatus?.isDownloaded() != true && !item.isConnected
        }
    }
}
