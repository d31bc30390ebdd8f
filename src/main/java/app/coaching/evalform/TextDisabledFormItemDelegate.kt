/*
 * Displays text-type form items that cannot be edited, inflating form_item_text_disabled and
 * binding it through the shared FormItemAdapter base. Its bind adds one thing after the base bind:
 * the placeholder text for items marked N/A.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.evaluationform.databinding.FormItemTextDisabledBinding
import io.reactivex.subjects.PublishSubject

class TextDisabledFormItemDelegate(
    formEventSubject: PublishSubject<FormItemAdapter.FormEvent>
) :
    FormItemAdapter(formEventSubject) {
    override fun isViewType(
        item: RecyclerRowItem<String>?,
        position: Int
    ): Boolean {
        // Accepts any text-type item with editable false; the cast throws for rows that are not a
        // BaseFormItem.
        return (item as BaseFormItem).type.isText() && !item.editable
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        baseHolder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, baseHolder, *payloads)
        val holder = baseHolder as BindingViewHolder
        val binding = holder.binding as FormItemTextDisabledBinding
        val formItemVO = item as FormItemVO
        // Only the na case writes text here; for other items this method leaves the field
        // untouched.
        if (formItemVO.na) {
            binding.text.setText(CoreUiR.string.input_not_provided)
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // DataBindingUtil returns the generic ViewDataBinding; bind later casts it to
        // FormItemTextDisabledBinding, which only works because this layout is inflated.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            com.caltavik.evaluationform.R.layout.form_item_text_disabled,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
