package viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.BR
import binding.BR as OptionBR

/**
 * A row that holds its data binding; the row view is the binding's root.
 */
open class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets the row's item variable and applies it at once, so the row shows this item before it
     * is drawn. A layout whose row variable is model, option (a quiz's option rows), assetSearch (an asset hub's
     * asset rows), assetDetails (an asset's title and properties rows), viewModel (the coaching session cards), filterValue (the filter sheet's radio and switch rows) or data
     * gets it there; one with none of them ignores it.
     */
    fun bind(item: Any?, position: Int) {
        // The certifications row's variable is data.
        if (!binding.setVariable(BR.item, item) && !binding.setVariable(BR.model, item) && !binding.setVariable(OptionBR.option, item)
            && !binding.setVariable(app.asset.BR.assetSearch, item) && !binding.setVariable(BR.assetDetails, item)
            && !binding.setVariable(BR.viewModel, item) && !binding.setVariable(app.databinding.BR.filterValue, item))
            binding.setVariable(performance.BR.data, item)
        binding.executePendingBindings()
    }
}
