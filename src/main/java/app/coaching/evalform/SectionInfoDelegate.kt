/*
 * Shows a SECTION row with its fill information, but only for sections that show neither their max
 * score with parameter count nor their average score with parameter count. Binding runs the base
 * bind, writes the section's info into tvSectionInfo through SectionBindings, and then applies
 * hideSection to the holder.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.evaluationform.R

class SectionInfoDelegate(
    formEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent>
) : FormItemAdapter(formEventSubject) {
    /**
     * Non-section items are never claimed here, and a section with either display flag set is left
     * to other delegates.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
        if ((item as BaseFormItem).type == FormItemType.SECTION) {
            val sect = item as SectionVo
            // For example, a section with both flags false is claimed; one with only the average
            // flag true is not.
            return !(sect.showMaxScoreAndParametersCount || sect.showAverageScoreAndParametersCount)
        }
        return false
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val sectionInfoTextView: TextView  = holder.itemView.findViewById(R.id.tvSectionInfo)
        val sectionVo = item as SectionVo
        SectionBindings.bindFilledInfo(sectionInfoTextView, sectionVo)
        hideSection(sectionVo, holder)
    }

    /**
     * Uses the same form_section layout as SectionItemDelegate, which is where tvSectionInfo is
     * looked up.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.form_section, parent, false
        )

        return BindingViewHolder(binding)
    }

}
