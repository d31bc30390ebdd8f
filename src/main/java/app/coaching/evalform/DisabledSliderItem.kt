/*
 * Shows a read-only slider question: a disabled seek bar over the item's low..high range at its
 * stored answer, a disabled N/A box that mirrors the na flag, and optional tick labels taken from
 * rating guide names. The adapter takes SLIDER rows that are not editable. After the base binding,
 * bind sets visibility, then range, tick count, progress and labels, in that order.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.evaluationform.R
import com.caltavik.evaluationform.databinding.FormItemSeekbarDisabledBinding
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class DisabledSliderItem (formEventSubject: PublishSubject<FormItemAdapter.FormEvent>) :
        FormItemAdapter(formEventSubject) {

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean
        = (item as BaseFormItem).type == FormItemType.SLIDER && !item.editable


    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        val formItemBinding = (holder as BindingViewHolder).binding as FormItemSeekbarDisabledBinding

        val formItem = item as FormItemVO

        formItemBinding.indicatorSeekBar.isEnabled = false
        formItemBinding.naCheckBox.isChecked = formItem.na
        val showScoreAndQuestionOnly = formItem.showScoreAndQuestionOnly
        // Score-and-question-only rows hide the bar and both end labels; the N/A box is left
        // visible either way.
        if (showScoreAndQuestionOnly) {
            formItemBinding.indicatorSeekBar.setVisibleOrGone(false)
            formItemBinding.lowTv.setVisibleOrGone(false)
            formItemBinding.highTv.setVisibleOrGone(false)
        } else {
            formItemBinding.indicatorSeekBar.setVisibleOrGone(true)
            formItemBinding.lowTv.setVisibleOrGone(true)
            formItemBinding.highTv.setVisibleOrGone(true)
        }
        // Each bound is applied only when present, so a missing high or low keeps whatever value
        // the reused bar already held.
        val high = formItem.high
        high?.let(formItemBinding.indicatorSeekBar::setMax)
        val low = formItem.low
        low?.let(formItemBinding.indicatorSeekBar::setMin)
        if (high != null && low != null) {
            // A scale starting at zero needs one extra tick
            val tickCount = when (low) {
                0 -> high + 1
                else -> high - low + 1
            }
            formItemBinding.indicatorSeekBar.tickCount = tickCount
        }

        // Progress is set after min and max so it is read against the new range; a null answer
        // leaves the bar's current progress.
        formItem.selectedAnswer?.let {
            formItemBinding.indicatorSeekBar.setProgress(it)
        }
        val ratingGuides = formItem.ratingGuides.map { it.name }
        val ratings = ratingGuides.toTypedArray<String>()
        // Guide names replace the tick texts only when at least one name is non-blank; names such
        // as "" and " " leave the tick texts unchanged.
        if (ratings.isNotEmpty() && ratingGuides.any { !it.isBlank() }) {
            formItemBinding.indicatorSeekBar.customTickTexts(ratings)
        }
        formItemBinding.naCheckBox.isEnabled = false
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.form_item_seekbar_disabled, parent, false)
        )
    }
}
