/*
 * Adapter delegate for rows that are empty and can't be edited: it claims a FormItemVO that isn't
 * filled, isn't marked na and isn't editable, and inflates unfilled_form_item for it. Binding is
 * left to FormItemAdapter.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.coaching.evalform.FormItemAdapter.FormEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.evaluationform.R
import viewholder.BindingViewHolder
import io.reactivex.subjects.PublishSubject

internal class UnfilledItemAdapter(formEventSubject: PublishSubject<FormEvent>) :
    FormItemAdapter(formEventSubject) {
    /**
     * All three flags must be false. For example, an unfilled item with editable true isn't
     * matched; a null or non-FormItemVO item returns false.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        if (item is FormItemVO) {
            return !item.isFilled && !item.na && !item.editable
        }

        return false
    }

    /**
     * Inflated without attaching to the parent and wrapped in BindingViewHolder like the other
     * form rows.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.unfilled_form_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
