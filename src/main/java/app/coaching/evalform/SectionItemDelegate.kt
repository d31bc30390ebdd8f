/*
 * Shows any SECTION row from the form_section layout without extra text: it runs the base bind and
 * then hideSection. Its isViewType matches every section, including those that SectionInfoDelegate
 * also claims, so the delegate that wins for a section depends on how the adapter checks them.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.evaluationform.R

class SectionItemDelegate(
    formEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent>
) : FormItemAdapter(formEventSubject) {
    override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
        // Accepts every SECTION whatever its flags or editability; the cast assumes each row item
        // is a BaseFormItem.
        return (item as BaseFormItem).type == FormItemType.SECTION
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val sectionVo = item as SectionVo
        // The cast to SectionVo assumes that every SECTION item is a SectionVo.
        hideSection(sectionVo, holder)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.form_section, parent, false
        )

        return BindingViewHolder(binding)
    }
}
