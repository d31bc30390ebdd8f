/*
 * Shows the paging footer item: a spinner while loading, and a retry button on error that calls
 * the supplied retry lambda. The error view is sized from the screen width: (width − 3 × 16sdp) /
 * 2, with height 0.67 of that. For example, 1080 px and a 48 px dimension give 468 × 313.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.harley_davidson.hdu.R
import app.binding.SeriesSearchItemErrorBinding
import viewholder.BindingViewHolder

class SearchItemErrorAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, loadState: LoadState) {
        // The cast relies on holders made by onCreateViewHolder below.
        val binding = holder.binding as SeriesSearchItemErrorBinding
        val context = binding.root.context
        val screenWidth =
            (context.resources.displayMetrics.widthPixels - context.resources.getDimension(R.dimen._16sdp) * 3) / 2
        binding.errorView.layoutParams.apply {
            width = screenWidth.toInt()
            height = (screenWidth * 0.67).toInt()
        }

        // 35 is the binding variable id of the loading flag
        when (loadState) {
            LoadState.Loading -> binding.setVariable(35, true)
            is LoadState.Error -> {
                binding.setVariable(35, false)
                // The listener is attached only in the error state; a NotLoading state leaves the
                // view as it was.
                binding.retryButton.setOnClickListener { retry() }
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder {
        val binding = SeriesSearchItemErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }
}
