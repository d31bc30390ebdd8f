/*
 * Renders editable multi-select questions as check boxes inside a RadioGroup, plus a bound footer.
 * It keeps the item's answer set and score in step with the boxes. On each bind the boxes are
 * rebuilt from the rating guides, each tagged with its item and sharing one listener. A check
 * change updates selectedAnswerSet, recomputes score and emits a FormRefreshEvent on eventSubject.
 * The NA state kept in checkedStates then disables and clears the boxes through applyEnabledState.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.util.LogUtils
import coaching.learnerform.LearnerFormItemObservable
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Option
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.android.widgets.MTCheckBox
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemBinding
import com.caltavik.evaluationform.R as EvaluationFormR

class MultiSelectFormDelegate : RadioCheckDelegate() {

    override fun getRadioButtonId() = R.id.naButton
    override fun getContainerId() = R.id.rgOptions
    /**
     * One listener instance serves every box; the item each box belongs to comes from the box's
     * tag, not from the listener.
     */
    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }

    // Use MCQ Layout
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        val formItem = item as LearnerBaseFormItem
        return formItem.type == FormItemType.MULTI_SELECT && formItem.editable
    }

    /**
     * Populates check boxes based on the rating guides of the form item
     */
    private fun populateCheckBoxes(item: LearnerFormItemVO, radioGroup: RadioGroup) {
        radioGroup.removeAllViews()

        item.ratingGuides.map {
            MTCheckBox(radioGroup.context, it.id, it.name)
        }.forEach {
            // The checked state is set before the listener is attached, so restoring saved answers
            // does not call onCheckedChanged.
            it.isChecked = item.selectedAnswerSet?.contains(it.id) ?: false
            it.setTag(EvaluationFormR.id.item_id, item) // This is needed to get the item in the click listener
            it.setOnCheckedChangeListener(checkedChangeListener)
            radioGroup.addView(it)
        }
    }

    /**
     * Sums the scores of options whose id is in the checked set. With options 1→2 and 3→5 and
     * checked {1, 3}, the result is 7; an empty set gives 0.
     */
    private fun calculateScore(checked: Set<Int>, options: List<Option>): Int {
        return options.filter {
            checked.contains(it.id.toInt())
        }.sumBy {
            it.score
        }
    }

    private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        val selectedId = compoundButton.id
        val item = compoundButton.getTag(EvaluationFormR.id.item_id) as LearnerFormItemVO
        // The box's view id must equal a rating guide id, otherwise first throws
        // NoSuchElementException.
        val option = item.ratingGuides.first { it.id == selectedId }

        LogUtils.log("mcqms", "Item : " + isChecked + " : " + option.name)
        // A null set is replaced by a new insertion-ordered set, which is written back to the item
        // below.
        val selectedList = item.selectedAnswerSet ?: LinkedHashSet()
        if (isChecked) {
            selectedList.add(selectedId)
        } else {
            selectedList.remove(selectedId)
        }
        item.selectedAnswerSet = selectedList
        // With scoring disabled the score is 0 whatever is checked.
        item.score = if (item.isScoringEnabled) {
            calculateScore(selectedList, item.options)
        } else 0
        eventSubject.onNext(FormUpdateEvent.FormRefreshEvent())
    }

    override fun bindViewHolder(
        data: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(data, position, holder, *payloads)

        val radioGroup = holder.itemView.findViewById<RadioGroup>(R.id.rgOptions)

        val binding = (holder as BindingViewHolder).binding as LearnerFormItemBinding
        val footerBinding = binding.footerView

        val item = data as LearnerFormItemVO
        footerBinding.bind(LearnerFormItemObservable(item, footerBinding))

        binding.executePendingBindings()
        binding.footerView.executePendingBindings()

        populateCheckBoxes(item, radioGroup)
        // The NA state defaults to false when checkedStates has no entry for this item.
        applyEnabledState(radioGroup, checkedStates[data.itemId] ?: false)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewDataBinding: ViewDataBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.learner_form_item_mcq, parent, false)
        return BindingViewHolder(viewDataBinding)
    }

    // disable all checkboxes and uncheck them when NA is checked
    override fun applyEnabledState(view: View?, isNaChecked: Boolean) {
        if (view == null) {
            return
        }

        if (view is RadioGroup) {
            with(view) {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    child.isEnabled = !isNaChecked //toggle all enabled checks
                    // Unchecking a box here fires the shared listener. Its id is removed from the
                    // answer set, the score is recalculated and a refresh event is sent.
                    if (isNaChecked && child is MTCheckBox) {
                        child.isChecked = false //uncheck all checks
                    }
                }
            }
        } else {
            view.isEnabled = !isNaChecked
        }
    }

    companion object
}
