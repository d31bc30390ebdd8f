/*
 * Binds offline asset rows that are connected, or offline but downloaded, to the enabled layout.
 * This condition is the exact complement of the disabled filter, so each OfflineAssetItem row
 * matches exactly one of the two presenters. A static helper tints the indeterminate progress
 * drawable with the accent color. Attaching a view collects the asset search results on the IO
 * dispatcher and refreshes the bound view model from each success. The job is tracked per item id
 * and cancelled on detach or on the next attach for that id.
 */
package app.binding.progress

import android.graphics.PorterDuff
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.handleThrowable
import app.util2.launchWithHandler
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R.color
import com.caltavik.equip.R
import app.asset.binding.SearchAssetBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import ui.recycler.BindingRowAdapter
import viewholder.BindingViewHolder

class OfflineAssetsEnabledItemPresenter(private val assetHelper: AssetHelper) : BindingRowAdapter(
    OfflineAssetEnabledFilter,
    R.layout.offline_asset_enabled_item,
    listOf(R.id.threeDots)
) {
    companion object OfflineAssetEnabledTintHelper {

        @JvmStatic
        fun tint(progressBar: ProgressBar, integer: Int?) {
            // SRC_IN keeps the drawable's alpha shape but paints it entirely in colorAccent,
            // whatever the integer argument is.
            progressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(
                    progressBar.context,
                    color.colorAccent
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    private val jobsMap = HashMap<String, Job>()

    override fun onViewAttached(holder: RecyclerView.ViewHolder) {
        super.onViewAttached(holder)
        val binding: ViewDataBinding? = (holder as BindingViewHolder).binding
        if (binding is SearchAssetBinding) {
            binding.item?.let { assetViewModel ->
                val job = launchWithHandler(
                    CoroutineScope(Dispatchers.Main),
                    Dispatchers.IO,
                    {
                        assetHelper.searchAssetById(assetViewModel.itemId)
                            .collect {
                                // Only successful results refresh the bound item
                                if (it.errorOrNull() == null) {
                                    assetViewModel.updateFromAsset(it.orNull!!)
                                    // Reassigning the updated view model triggers the generated
                                    // binding to rebind the row's views.
                                    binding.item = assetViewModel
                                }
                            }
                    },
                    ::handleThrowable
                )

                // replace previous job
                binding.item?.let { vm ->
                    vm.itemId.let {
                        // The job is registered after launch under the view model's id, and an
                        // earlier job for the same id is cancelled first.
                        jobsMap[it]?.cancel()
                        jobsMap[it] = job
                    }
                }
            }
        }
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)
        val binding: ViewDataBinding? = (holder as BindingViewHolder).binding
        if (binding is SearchAssetBinding) {
            binding.item?.let {
                val job = jobsMap[it.itemId]
                // The cancelled job stays in the map until a later attach for the same id replaces
                // it.
                job?.cancel()
            }
        }
    }

    object OfflineAssetEnabledFilter : (RecyclerRowItem<String>) -> Boolean {
        override fun invoke(row: RecyclerRowItem<String>): Boolean {
            val item = row as? OfflineAssetItem ?: return false
            // A connected row is enabled whatever its download status.
            if (item.isConnected) return true

            // An offline row is enabled only when its status is present and reports downloaded. A
            // null status falls through to false.
            if (!item.isConnected &&
                item.downloadStatus?.isDownloaded() == true
            ) return true

            return false
        }
    }
}
