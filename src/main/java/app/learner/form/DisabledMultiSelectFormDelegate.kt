/*
 * Shows non-editable multi-select questions as a list of disabled check boxes that reflect the
 * saved answers. bindViewHolder runs the base bind and then does one of two things. It hides the
 * options group when only the score and question are shown, or otherwise rebuilds one check box
 * per rating guide. Editable multi-select items match MultiSelectFormDelegate instead.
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
import com.caltavik.android.widgets.MTCheckBox
import com.caltavik.mission.learner.R

class DisabledMultiSelectFormDelegate : FormItemDelegate() {

    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        val formItem = item as LearnerBaseFormItem
        // The negated editable flag keeps this delegate and MultiSelectFormDelegate from both
        // claiming the same item.
        return formItem.type == FormItemType.MULTI_SELECT && !formItem.editable
    }

    /**
     * Populates check boxes based on the rating guides of the form item
     */
    private fun populateDisabledCheckBoxes(item: LearnerFormItemVO, radioGroup: RadioGroup) {
        // Clearing first stops a recycled row from keeping boxes from a previous item.
        radioGroup.removeAllViews()

        item.ratingGuides.map {
            MTCheckBox(radioGroup.context, it.id, it.name)
        }.forEach {
            // A null answer set leaves every box unchecked. Each box is disabled individually
            // because disabling a ViewGroup does not disable its children.
            it.isChecked = item.selectedAnswerSet?.contains(it.id) ?: false
            it.isEnabled = false
            radioGroup.addView(it)
        }
    }

    override fun bindViewHolder(
        data: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(data, position, holder, *payloads)

        val radioGroup = holder.itemView.findViewById<RadioGroup>(R.id.rgOptions)

        val item = data as LearnerFormItemVO

        // When the group is hidden, population is skipped, so the group keeps whatever boxes it
        // already had.
        if (item.showScoreAndQuestionOnly) {
            radioGroup.setVisibleOrGone(false)
        } else {
            radioGroup.setVisibleOrGone(true)
            populateDisabledCheckBoxes(item, radioGroup)
        }

        // RadioGroup exclusivity applies only to RadioButton children, so several check boxes here
        // can show as checked at once.
        radioGroup.isEnabled = false
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewDataBinding: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.learner_form_item_mcq_disabled, parent, false)
        return BindingViewHolder(viewDataBinding)
    }
}
