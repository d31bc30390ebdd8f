/*
 * Draws section header rows whose showMaxScoreAndParametersCount flag is set. It inflates
 * learner_form_section and fills its info text with max-score details through
 * SectionViewBinder.bindMaxScoreInfo. Layout and visibility handling match BasicSectionDelegate;
 * the two differ only in which sections they claim and which binder fills tvSectionInfo.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerSectionVo
import com.caltavik.mission.learner.R
import viewholder.BindingViewHolder

class MaxScoreSectionDelegate : FormItemDelegate() {
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        val it = item as LearnerBaseFormItem
        // Only this flag is checked, so a section that also has the average-score flag set is
        // still claimed here.
        return it.type == FormItemType.SECTION && (item as LearnerSectionVo).showMaxScoreAndParametersCount
    }

    override fun bindViewHolder(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any) {
        super.bindViewHolder(item, position, holder, *payloads)
        val tvSectionInfo = holder.itemView.findViewById<TextView>(R.id.tvSectionInfo)
        val itemVo = item as LearnerSectionVo
        SectionViewBinder.bindMaxScoreInfo(tvSectionInfo, itemVo)
        // This runs on every bind, so a recycled row's visibility and size always follow the
        // current section's showSection flag.
        bindSectionVisibility(itemVo, holder)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching, since RecyclerView adds the row to its parent itself.
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.learner_form_section, parent, false)
        return BindingViewHolder(dataBinding)
    }
}
