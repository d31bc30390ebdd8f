/*
 * Shows the Paging load state for entity search as a card the same size as a module result card.
 * The card is sized on every bind. The loading variable is then turned on or off, and on error the
 * retry button calls the lambda given to the constructor.
 */
package app.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import app.binding.EntitySearchErrorItemBinding
import com.harley_davidson.hdu.R
import viewholder.BindingViewHolder

class SearchErrorAdapter(private val retry: () -> Unit) : LoadStateAdapter<BindingViewHolder>() {
  override fun onBindViewHolder(holder: BindingViewHolder, loadState: LoadState) {
    val binding = holder.binding as EntitySearchErrorItemBinding
      val screenWidth = binding.root.context.resources.displayMetrics.widthPixels

      val carParams = binding.cardView.layoutParams

      // This is the same formula ModulesSearchAdapter uses, half of the screen width less _48sdp,
      // with height at 0.67 of that, so the state card lines up with the result cards.
      val maxCardViewWidth = (screenWidth - binding.root.context.resources.getDimension(R.dimen._48sdp)) / 2

      carParams.width = maxCardViewWidth.toInt()
      carParams.height = (maxCardViewWidth * .67).toInt()

    // 35 is the data binding variable id of the layout
    if(loadState == LoadState.Loading){
        binding.setVariable(35, true)
    }else if(loadState is LoadState.Error){
        binding.setVariable(35, false)
        // The retry listener is attached only in the Error state. A NotLoading state changes
        // neither the flag nor the listener.
        binding.retryButton.setOnClickListener{
            onRetryClicked(it)
        }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): BindingViewHolder {
    val binding = EntitySearchErrorItemBinding.inflate(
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
