/*
 * Renders a YES_NO form item that cannot be edited as a locked set of radio options. Binding runs
 * the FormItemDelegate base first, then either hides the option group in score-and-question-only
 * mode or rebuilds it. A rebuild makes one disabled MTRadioButton per rating guide and checks only
 * the guide matching the stored answer. The row layout is learner_form_item_mcq_disabled, wrapped
 * in a BindingViewHolder.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.util.setVisibleOrGone
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.widgets.MTRadioButton
import com.caltavik.mission.learner.R

class McqDisabledDelegate : FormItemDelegate() {

    private fun bindRatingOptions(formItem: LearnerFormItemVO, rgOptions: RadioGroup) {
        // Holders are recycled, so the buttons of the previous item are cleared first; without
        // this, options would pile up on each bind.
        rgOptions.removeAllViews()
        val radioButtons = formItem.ratingGuides
            .map { MTRadioButton(rgOptions.context, it.id, it.name) }
        radioButtons.forEach {
            // With no selected answer every button stays unchecked; otherwise only the guide whose
            // id equals selectedAnswer is checked.
            it.isChecked = formItem.selectedAnswer != null && formItem.selectedAnswer == it.id
            // Each button is disabled individually because a ViewGroup's enabled flag does not
            // pass down to its children.
            it.isEnabled = false
            rgOptions.addView(it)
        }
    }

    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        return (item as LearnerBaseFormItem).let {
            it.type == FormItemType.YES_NO && !it.editable
        }
    }

    override fun bindViewHolder(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(item, position, holder, *payloads)
        val rgOptions = holder.itemView.findViewById<RadioGroup>(R.id.rgOptions)
        val formItem = (item as LearnerFormItemVO)
        // In hidden mode the group is only made GONE, and any buttons left from an earlier bind
        // stay inside it.
        if (formItem.showScoreAndQuestionOnly) {
            rgOptions.setVisibleOrGone(false)
        } else {
            rgOptions.setVisibleOrGone(true)
            bindRatingOptions(formItem, rgOptions)
        }
        rgOptions.isEnabled = false
    }

    override fun createViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.learner_form_item_mcq_disabled,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
