/*
 * Shows the Paging load state for file search results, either as a loading indicator or as an
 * error row with a retry action. The layout's loading flag is switched through data binding, and
 * on error a tap on the title calls the retry lambda given to the constructor.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.asset.BR
import app.asset.binding.FileSearchErrorItemBinding
import viewholder.BindingViewHolder

class FileSearchErrorAdapter(private val retry: () -> Unit) : LoadStateAdapter<BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, loadState: LoadState) {
        val binding = holder.binding as FileSearchErrorItemBinding
        // NotLoading sets neither the flag nor the click listener, so the view keeps whatever the
        // previous bind left.
        if(loadState == LoadState.Loading){
            binding.setVariable(BR.loading, true)
        }else if(loadState is LoadState.Error){
            binding.setVariable(BR.loading, false)
            binding.titleView.setOnClickListener{
                onRetryClicked(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder {
        val binding = FileSearchErrorItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    private fun onRetryClicked(it: View?){
        retry?.invoke()
    }
}
