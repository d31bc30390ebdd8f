/*
 * Shows a SLIDER item that cannot be edited as a locked seek bar. After the FormItemDelegate base
 * binding, it attaches a LearnerFormItemObservable and disables both the bar and its NA button.
 * The NA button mirrors the item's na flag. In score-and-question-only mode the bar and its low
 * and high labels are hidden. Unlike the editable slider, missing bounds do not throw: each of
 * max, min, tick count and progress is set only when its value exists.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.util.setVisibleOrGone
import coaching.learnerform.LearnerFormItemObservable
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemSeekbarDisabledBinding

class SliderDisabledDelegate : FormItemDelegate() {
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        return (item as LearnerBaseFormItem).let {
            it.type == FormItemType.SLIDER && !it.editable
        }
    }

    override fun bindViewHolder(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(item, position, holder, *payloads)
        val binding = (holder as BindingViewHolder).binding as LearnerFormItemSeekbarDisabledBinding
        val formItem = (item as LearnerFormItemVO)
        binding.formHandler =
            LearnerFormItemObservable(formItem, binding.footerView)

        // Disabling the bar keeps the shown answer from being dragged.
        binding.indicatorSeekBar.isEnabled = false
        binding.naRadioButton.isChecked = formItem.na
        if (formItem.showScoreAndQuestionOnly) {
            binding.indicatorSeekBar.setVisibleOrGone(false)
            binding.lowTv.setVisibleOrGone(false)
            binding.highTv.setVisibleOrGone(false)
        } else {
            binding.indicatorSeekBar.setVisibleOrGone(true)
            binding.lowTv.setVisibleOrGone(true)
            binding.highTv.setVisibleOrGone(true)
        }

        formItem.high?.let {
            binding.indicatorSeekBar.max = it
        }
        formItem.low?.let {
            binding.indicatorSeekBar.min = it
        }

        // The tick count is set only when both bounds exist; otherwise the bar keeps its previous
        // or layout value. For example, low 2 and high 6 give 5 ticks.
        formItem.let {
            val high = it.high ?: return@let
            val low = it.low ?: return@let

            binding.indicatorSeekBar.tickCount = if (low == 0) {
                high + 1
            } else high - low + 1
        }

        // A null answer leaves the progress unchanged, so a recycled bar may still show the
        // previous item's value.
        formItem.selectedAnswer?.let {
            binding.indicatorSeekBar.progress = it
        }

        val ticks = formItem.ratingGuides.map { it.name }.toTypedArray()
        // Labels are applied only when at least one guide name is non-blank.
        if (ticks.isNotEmpty() && !ticks.all { it.isBlank() }) {
            binding.indicatorSeekBar.customTickTexts(ticks)
        }

        // Disabling the button keeps the NA state fixed at the value copied from the item.
        binding.naRadioButton.isEnabled = false
    }

    override fun createViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.learner_form_item_seekbar_disabled,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
