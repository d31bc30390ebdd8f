/*
 * Supplies the list row for unfilled, read-only form items: a LearnerFormItemVO matches only when
 * it is not filled, not marked na and not editable. Its holder wraps learner_unfilled_form_item.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.mission.learner.R

class UnfilledFormItemDelegate : FormItemDelegate() {
    /**
     * The is check smart-casts the item for the flag reads, and other row types simply fail to
     * match.
     */
    override fun matches(
        item: RecyclerRowItem<String>,
        position: Int
    ): Boolean = item is LearnerFormItemVO && !item.isFilled && !item.na && !item.editable

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.learner_unfilled_form_item,
                parent,
                false
            )
        )
}
