/*
 * Renders a non-editable yes/no question as disabled radio buttons built from the item's rating
 * guides, with the button whose id equals selectedAnswer checked. It handles YES_NO rows whose
 * editable flag is false and inflates the same disabled MCQ layout as the multi-select variant.
 * After the base binding, bind either hides the option group for score-and-question-only items or
 * rebuilds the buttons.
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
import com.caltavik.android.widgets.MTRadioButton
import com.caltavik.evaluationform.R
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class DisabledYesNoItem (formEventSubject: PublishSubject<FormItemAdapter.FormEvent>) :
        FormItemAdapter(formEventSubject) {

    /**
     * Old buttons are removed first because a recycled row keeps the previous item's children. A
     * null selectedAnswer checks nothing; with the answer 7, only the button for guide id 7 is
     * checked.
     */
    private fun populateDisabledRadioButtons(formItemVO: FormItemVO, radioGroupDisabled: RadioGroup) {
        radioGroupDisabled.removeAllViews()
        val radioButtonList = formItemVO.ratingGuides.map {
            MTRadioButton(radioGroupDisabled.context, it.id, it.name)
        }
        radioButtonList.forEach {
            val isChecked = (formItemVO.selectedAnswer != null
                    && formItemVO.selectedAnswer == it.id)
            it.isChecked = isChecked
            it.isEnabled = false
            radioGroupDisabled.addView(it)
        }
    }

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean
            = (item as BaseFormItem).type == FormItemType.YES_NO && !item.editable

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        with(holder.itemView) {
            val radioGroupDisabled = findViewById<RadioGroup>(R.id.rgOptions)
            val formItem = item as FormItemVO
            val showScoreAndQuestionOnly = formItem.showScoreAndQuestionOnly
            if (showScoreAndQuestionOnly) {
                radioGroupDisabled.setVisibleOrGone(false)
            } else {
                radioGroupDisabled.setVisibleOrGone(true)
                populateDisabledRadioButtons(formItem, radioGroupDisabled)
            }
            // The group is disabled whichever branch ran, on top of each button being disabled on
            // its own.
            radioGroupDisabled.isEnabled = false
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.form_item_mcq_disabled, parent, false)
        )
    }
}
