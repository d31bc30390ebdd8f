/*
 * Supplies the list row for section headers that show an average score and a parameter count. A
 * row matches only when its item has the SECTION type and the section's
 * showAverageScoreAndParametersCount flag is set. Binding first runs the shared FormItemDelegate
 * binding, then adds the average-score text and section visibility. The holder wraps
 * learner_form_section.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.mission.learner.R

class SectionItemDelegate : FormItemDelegate() {
    /**
     * The LearnerSectionVo cast runs only after the type check passes, because && stops at the
     * first false operand, so non-section items never reach it.
     */
    override fun matches(
        item: RecyclerRowItem<String>,
        position: Int
    ): Boolean =
        (item as LearnerBaseFormItem).type == FormItemType.SECTION &&
            (item as LearnerSectionVo).showAverageScoreAndParametersCount

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        // The section-specific calls below come after the shared binding, so the values they set
        // are the ones that stay on screen.
        super.bind(item, position, holder, *payloads)
        SectionViewBinder.bindAverageScoreInfo(
            holder.itemView.findViewById(R.id.tvSectionInfo),
            item as LearnerSectionVo
        )
        bindSectionVisibility(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.learner_form_section,
                parent,
                false
            )
        )
}
