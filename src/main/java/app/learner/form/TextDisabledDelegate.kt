/*
 * Shows a non-editable item of any text type in the read-only text layout
 * learner_form_item_text_disabled. After the FormItemDelegate base binding, it may replace the
 * answer text with a placeholder string, depending on the item's na and score-only flags.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemTextDisabledBinding

class TextDisabledDelegate : FormItemDelegate() {

    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        return (item as LearnerBaseFormItem).let {
            // isText() lets every text item type share this one read-only row.
            it.type.isText() && !it.editable
        }
    }

    override fun bindViewHolder(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(item, position, holder, *payloads)
        val binding = (holder as BindingViewHolder).binding as LearnerFormItemTextDisabledBinding
        val formItem = (item as LearnerFormItemVO)
        // When na is true, the answer shows the input_not_provided string.
        if (formItem.na) {
            binding.answerTv.setText(CoreUiR.string.input_not_provided)
        }
        // This check runs after the na check, so when both flags are true the text_input string is
        // what stays shown. When neither flag is set, answerTv is left untouched.
        if (formItem.showScoreAndQuestionOnly) {
            binding.answerTv.setText(CoreUiR.string.text_input)
        }
    }

    override fun createViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.learner_form_item_text_disabled,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
