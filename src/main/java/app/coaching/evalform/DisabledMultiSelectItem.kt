/*
 * Renders a non-editable multi-select question as a column of disabled check boxes inside a
 * RadioGroup, one box per rating guide. A box is ticked when its guide id is in the item's
 * selected answer set. The adapter takes rows whose type is MULTI_SELECT and whose editable flag
 * is false, and createViewHolder inflates the shared disabled MCQ layout. After the base binding,
 * bind either hides the option group for score-and-question-only items or rebuilds its boxes.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.widgets.MTCheckBox
import com.caltavik.evaluationform.R
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class DisabledMultiSelectItem (formEventSubject: PublishSubject<FormItemAdapter.FormEvent>) :
        FormItemAdapter(formEventSubject) {

    /**
     * The group is cleared first because a recycled row still holds the boxes of its previous
     * item. A null selectedAnswerSet leaves every box unchecked; with the set {3} and guides 2 and
     * 3, only box 3 is ticked.
     */
    private fun populateCheckBoxes(formItemVO: FormItemVO, checkBoxGroup: RadioGroup) {
        checkBoxGroup.removeAllViews()
        val radioButtonList = formItemVO.ratingGuides.map {
            MTCheckBox(checkBoxGroup.context, it.id, it.name)
        }
        radioButtonList.forEach {
            val isChecked = formItemVO.selectedAnswerSet?.contains(it.id) ?: false
            it.isChecked = isChecked
            it.isEnabled = false
            checkBoxGroup.addView(it)
        }
    }

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean
            = (item as BaseFormItem).type == FormItemType.MULTI_SELECT && !item.editable

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        with(holder.itemView) {
            val optionsRadioGroup = findViewById<RadioGroup>(R.id.rgOptions)
            val formItem = item as FormItemVO
            val showScoreAndQuestionOnly = formItem.showScoreAndQuestionOnly
            if (showScoreAndQuestionOnly) {
                optionsRadioGroup.setVisibleOrGone(false)
            } else {
                optionsRadioGroup.setVisibleOrGone(true)
                populateCheckBoxes(formItem, optionsRadioGroup)
            }
            // The group is disabled whichever branch ran, on top of each box being disabled on its
            // own.
            optionsRadioGroup.isEnabled = false
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.form_item_mcq_disabled, parent, false)
        )
    }
}
