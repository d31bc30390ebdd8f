/*
 * Binds the editable text row shared by the text delegates. It gives the row's footer a
 * LearnerFormItemObservable for the item and then flushes the pending bindings of both the row and
 * the footer. It holds no state.
 */
package app.learner.form

import viewholder.BindingViewHolder
import coaching.learnerform.LearnerFormItemObservable
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import app.databinding4.LearnerFormItemTextBinding

internal object TextItemBinder {
    /** The binder itself, as the text rows reach it. */
    val instance: TextItemBinder get() = this


    fun bind(holder: BindingViewHolder, item: RecyclerRowItem<String>) {
        // Both casts require a LearnerFormItemTextBinding holder and a LearnerFormItemVO item;
        // anything else throws ClassCastException.
        val binding = holder.binding as LearnerFormItemTextBinding
        val formItem = (item as LearnerFormItemVO)
        binding.footerView.formHandler = LearnerFormItemObservable(formItem, binding.footerView)
        // executePendingBindings applies the new values at once rather than on the next frame, so
        // a recycled row does not show the previous item.
        binding.executePendingBindings()
        binding.footerView.executePendingBindings()
    }
}
