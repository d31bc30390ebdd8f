/*
 * Renders an editable slider form item as an IndicatorSeekBar and saves the value the user picks.
 * bind sets the range, tick count, tick labels and thumb position from the FormItemVO.
 * onViewAttached then attaches a listener built from the binding's vo and the holder's position at
 * that moment. When a drag ends, the listener computes a score, writes the score and answer into
 * that same vo and emits a save event. getEvaluationVo later turns the vo's answer into the stored
 * evaluation.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coaching.form2.toDbRemediations
import viewholder.BindingViewHolder
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.exceptions.InvalidDataException
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.evaluationform.R
import com.caltavik.evaluationform.databinding.FormItemSeekbarBinding
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.reactivex.subjects.PublishSubject

class SeekBarEvalParamDelegate (
    formEventSubject: PublishSubject<FormItemAdapter.FormEvent>
) : RadioItemBase(formEventSubject) {

    /**
     * Matches only SLIDER items that are editable; the cast throws ClassCastException for any row
     * that is not a BaseFormItem.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        item as BaseFormItem
        return item.type == FormItemType.SLIDER && item.editable
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        baseHolder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, baseHolder, *payloads)
        val holder = baseHolder as BindingViewHolder
        val binding = holder.binding as FormItemSeekbarBinding
        val formItemVO = item as FormItemVO

        // onStopTrackingTouch checks this item id tag before it saves; a tag that is not a String
        // makes it ignore the drag.
        binding.indicatorSeekBar.setTag(R.id.item_id, formItemVO.id)
        // Missing bounds count as bad data and abort binding; there is no default range to fall
        // back on.
        val low = formItemVO.low ?: throw InvalidDataException("Low is null in seekbar")
        val high = formItemVO.high ?: throw InvalidDataException("High is null in seekbar")
        binding.indicatorSeekBar.min = low
        binding.indicatorSeekBar.max = high
        // One tick per whole value: low 0 and high 5 gives 6 ticks (0..5), while any other low
        // gives high - low + 1 ticks, e.g. low 1 and high 5 gives 5.
        binding.indicatorSeekBar.tickCount = if (low == 0) {
            high + 1
        } else {
            high - low + 1
        }
        // Rating guide names become tick labels only when at least one is non-blank; otherwise the
        // seek bar keeps its own labels.
        val tickMarks = formItemVO.ratingGuides.map { it.name }
            .toTypedArray()
        if (tickMarks.isNotEmpty() && !tickMarks.all { it.isBlank() }) {
            binding.indicatorSeekBar.customTickTexts(tickMarks)
        }

        // With no answer yet the thumb goes to 0. A stored answer is used as an absolute value on
        // the min..max scale, not as an offset from low.
        val selectedAnswer = formItemVO.selectedAnswer
        if (selectedAnswer == null) {
            binding.indicatorSeekBar.setProgress(0f)
        } else {
            binding.indicatorSeekBar.setProgress(selectedAnswer.toFloat())
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FormItemSeekbarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BindingViewHolder(view)
    }

    /**
     * The listener is rebuilt on each attach, so the position it holds is adapterPosition at
     * attach time. When the binding has no vo, no new listener is set.
     */
    override fun onViewAttached(baseHolder: RecyclerView.ViewHolder) {
        super.onViewAttached(baseHolder)
        val holder = (baseHolder as BindingViewHolder)
        val binding = holder.binding as FormItemSeekbarBinding
        val vo = binding.vo
        if (vo != null) {
            binding.indicatorSeekBar.setOnSeekChangeListener(
                createSeekListener(vo, holder.adapterPosition)
            )
        }
    }

    private fun createSeekListener(vo: FormItemVO, position: Int): OnSeekChangeListener {
        return object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {

            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

            /**
             * Only the end of a drag saves; onSeeking and onStartTrackingTouch do nothing.
             */
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                if (seekBar?.getTag(R.id.item_id) !is String) {
                    return
                }
                val progress = seekBar.progress
                // An unchanged value is skipped only when low is not 1; with low 1 the same value
                // is scored and saved again.
                if (progress == vo.selectedAnswer && vo.low != 1) {
                    return
                }
                // Score is set before selectedAnswer, and both are written into the vo before
                // emitSaveEvent receives it with the captured position.
                vo.score = computeScore(progress, vo)
                vo.selectedAnswer = progress
                emitSaveEvent(vo, position)
            }
        }
    }


    /**
     * Scales the raw value by high, not by the span from low: progress 3 with high 5 and maxScore
     * 10 gives 3 / 5 * 10 = 6, and toInt truncates any fraction toward zero. Low is only checked
     * for null.
     */
    private fun computeScore(progress: Int, vo: FormItemVO): Int {
        val high = vo.high

        if (vo.low == null || high == null) {
            throw InvalidDataException("Low or high is null")
        }

        return ((progress.toFloat() / high) * vo.maxScore).toInt()
    }

    override fun getRadioButtonId(): Int = R.id.naButton

    /**
     * A null answer is stored as an empty string. Remediations are passed only when
     * remediationAdded is set, otherwise null.
     */
    override fun getEvaluationVo(itemVO: FormItemVO): EvalParamEvaluationVo {
        return itemVO.getEvalParamEvaluationVo(
            itemVO.selectedAnswer?.toString() ?: "",
            itemVO.remediations?.takeIf { itemVO.remediationAdded }?.toDbRemediations(),
            itemVO.comment
        )
    }

    override fun getDependentViewId(): Int {
        return R.id.indicatorSeekBar
    }
}
