/*
 * Drives an editable slider row for SLIDER items. Each bind attaches a LearnerFormItemObservable
 * to the row and its footer and tags the seek bar with the item id. It then sets the range and
 * tick count from low and high, adds rating guide labels, and resets the item to 0 when it has no
 * answer or NA is checked. One shared listener emits the item id with the progress on
 * progressSubject when a drag ends. toScore turns a progress value into a score from high and
 * maxScore.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import coaching.learnerform.LearnerFormItemObservable
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.exceptions.InvalidDataException
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.evaluationform.R as EvaluationFormR
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemSeekbarBinding
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import io.reactivex.subjects.PublishSubject

class SliderDelegate : RadioCheckDelegate() {

    /**
     * A PublishSubject gives each subscriber only the events emitted after it subscribes.
     */
    val progressSubject: PublishSubject<Pair<String, Int>> = PublishSubject.create()

    private val seekListener = object : OnSeekChangeListener {
        override fun onSeeking(params: SeekParams?) {

        }

        override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

        }

        // Emits the item id together with the seek bar's progress
        override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
            // A null bar or a missing or non-String tag returns without emitting, so id and
            // seekBar are non-null on the next line.
            val id: String? = seekBar?.getTag(EvaluationFormR.id.item_id) as? String ?: return
            progressSubject.onNext(Pair(id!!, seekBar!!.progress))
        }
    }

    override fun getRadioButtonId(): Int
        = R.id.naButton

    override fun getContainerId(): Int
        = R.id.indicatorSeekBar

    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        return (item as LearnerBaseFormItem).let {
            it.type == FormItemType.SLIDER && it.editable
        }
    }

    override fun bindViewHolder(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(item, position, holder, *payloads)
        val binding = (holder as BindingViewHolder).binding as LearnerFormItemSeekbarBinding
        val formItem = (item as LearnerFormItemVO)
        binding.formHandler = LearnerFormItemObservable(formItem, binding.footerView)
        binding.footerView.formHandler = binding.formHandler
        binding.footerView.executePendingBindings()
        binding.executePendingBindings()

        // The tag is reset on every bind so that a recycled bar reports the id of its current
        // item.
        binding.indicatorSeekBar.setTag(EvaluationFormR.id.item_id, formItem.id)
        binding.indicatorSeekBar.onSeekChangeListener = seekListener

        // Missing bounds throw InvalidDataException, so an editable slider cannot be bound without
        // both low and high.
        val low = formItem.low ?: throw InvalidDataException("Low is null in seekbar")
        val high = formItem.high ?: throw InvalidDataException("High is null in seekbar")
        binding.indicatorSeekBar.min = low
        binding.indicatorSeekBar.max = high
        // With low 0 and high 10 this gives 11 ticks. With low 1 and high 5 it gives 5 ticks.
        binding.indicatorSeekBar.tickCount = if (low == 0) high + 1 else high - low + 1

        val ticks = formItem.ratingGuides.map { it.name }.toTypedArray()
        // Custom labels are applied only when at least one rating guide name is non-blank.
        if (ticks.isNotEmpty() && !ticks.all { it.isBlank() }) {
            binding.indicatorSeekBar.customTickTexts(ticks)
        }

        // The reset writes into the item itself: selectedAnswer and score both become 0, and the
        // bar then shows 0 below.
        if (formItem.selectedAnswer == null || binding.naRadioButton.isChecked) {
            formItem.selectedAnswer = 0
            formItem.score = 0
        }

        formItem.selectedAnswer?.let {
            binding.indicatorSeekBar.progress = it
        }

    }


    override fun createViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        return LearnerFormItemSeekbarBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let {
            BindingViewHolder(it)
        }
    }

    fun toScore(
        progress: Int,
        item: LearnerFormItemVO
    ): Int {
        if (item.low == null || item.high == null) {
            throw InvalidDataException(
                "Low or high is null"
            )
        }
        // Only high is used, and the result is truncated. Progress 3, high 5 and maxScore 10 give
        // 6. Progress 1, high 3 and maxScore 10 give 3.33, stored as 3.
        return ((progress.toFloat() / item.high!!) * item.maxScore).toInt()
    }
}
