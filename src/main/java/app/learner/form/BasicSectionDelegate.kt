/*
 * Draws section header rows that show neither the max-score nor the average-score summary. It
 * inflates learner_form_section and fills its info text with filled-parameter details through
 * SectionViewBinder. It shares the layout and visibility handling with MaxScoreSectionDelegate,
 * which takes the sections that have showMaxScoreAndParametersCount set.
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

class BasicSectionDelegate : FormItemDelegate() {
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        // A non-section LearnerBaseFormItem fails the type check first, and && short-circuits
        // before the LearnerSectionVo cast, so that cast only runs for sections.
        val it = item as LearnerBaseFormItem
        return it.type == FormItemType.SECTION
                && !(item as LearnerSectionVo).showMaxScoreAndParametersCount
                && !item.showAverageScoreAndParametersCount
    }

    override fun bindViewHolder(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any) {
        // The base adapter binding runs before the section text and visibility are applied.
        super.bindViewHolder(item, position, holder, *payloads)
        val tvSectionInfo = holder.itemView.findViewById<TextView>(R.id.tvSectionInfo)
        val itemVo = item as LearnerSectionVo
        SectionViewBinder.bindFilledParametersInfo(tvSectionInfo, itemVo)
        // This runs on every bind, so a recycled row's size and visibility always follow the
        // current section's showSection flag.
        bindSectionVisibility(itemVo, holder)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToParent false because RecyclerView adds the row to its parent
        // itself.
        val dataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.learner_form_section, parent, false)
        return BindingViewHolder(dataBinding)
    }
}
