/*
 * Shows the footer of a paged search list, marking a load in progress or a failed load, with a
 * button that calls the supplied retry callback.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.binding.EntitySearchErrorItemBinding
import com.harley_davidson.hdu.R
import viewholder.BindingViewHolder

class SearchErrorLoadStateAdapter(
    private val retry: () -> Unit,
) : LoadStateAdapter<BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, loadState: LoadState) {
        val dataBinding = holder.binding as EntitySearchErrorItemBinding
        val res = dataBinding.root.context.resources
        val deviceWidth = res.displayMetrics.widthPixels
        // the error image is scaled to the screen width left after the side margins
        val layoutWidth = (deviceWidth - res.getDimension(R.dimen._64sdp)) / 296 * 142
        dataBinding.errorImage.layoutParams.let {
            it.width = layoutWidth.toInt()
            it.height = (layoutWidth * 0.67).toInt()
        }

        // 35 is a generated binding variable id
        if (loadState == LoadState.Loading) {
            // A NotLoading state sets nothing, so the variable keeps the value from an earlier
            // bind.
            dataBinding.setVariable(35, true)
        } else if (loadState is LoadState.Error) {
            dataBinding.setVariable(35, false)
            // The retry listener is attached only in the error state.
            dataBinding.retryButton.setOnClickListener { retry() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder {
        // Not attached to the parent here, because RecyclerView adds the view itself.
        val dataBinding = EntitySearchErrorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return BindingViewHolder(dataBinding)
    }
}
