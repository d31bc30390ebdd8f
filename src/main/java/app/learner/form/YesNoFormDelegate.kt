/*
 * Renders editable yes/no questions as radio buttons built from the item's rating guides, with a
 * bound footer, using the same layout as the multi-select rows. When a button becomes checked, its
 * id is stored as selectedAnswer, score is set from the matching option and a FormRefreshEvent is
 * emitted. The isPopulating flag suppresses that path while buttons are rebuilt. After each bind,
 * the inherited applyEnabledState receives the NA state from checkedStates.
 */
package app.learner.form

import android.view.LayoutInflater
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
import com.caltavik.android.widgets.MTRadioButton
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemBinding
import com.caltavik.evaluationform.R as EvaluationFormR

class YesNoFormDelegate : RadioCheckDelegate() {

    override fun getRadioButtonId() = R.id.naButton
    override fun getContainerId() = R.id.rgOptions

    private val checkedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }

    // Use MCQ Layout
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        val formItem = item as LearnerBaseFormItem
        return formItem.type == FormItemType.YES_NO && formItem.editable
    }

    /**
     * This instance flag is shared by all rows this delegate binds and is true only inside
     * populateRadioButtons.
     */
    private var isPopulating: Boolean = false

    /**
     * populates Radio buttons based on the rating guides of the form item
     */
    private fun populateRadioButtons(item: LearnerFormItemVO, radioGroup: RadioGroup) {
        // Removing old buttons first keeps a recycled row from mixing buttons from two items.
        radioGroup.removeAllViews()

        isPopulating = true
        radioGroup.apply {
            item.ratingGuides.map {
                MTRadioButton(context, it.id, it.name)
            }.forEach {
                // Only the button whose id equals selectedAnswer starts checked; a null or unknown
                // answer leaves none checked.
                it.isChecked = item.selectedAnswer == it.id
                it.setTag(EvaluationFormR.id.item_id, item) // This is needed to get the item in the click listener
                it.setOnCheckedChangeListener(checkedChangeListener)
                addView(it)
            }
        }
        isPopulating = false
    }

    /**
     * Returns null when no option id matches, so the score stored below can be null.
     */
    private fun findScore(i: Int, options: List<Option>): Int? = options.find { it.id.toInt() == i }?.score


    private fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Ignore callbacks when we are populating the radio buttons
        if (isPopulating) {
            return
        }

        // A button losing its check reports isChecked false and is ignored; only the newly checked
        // button updates the item.
        if (isChecked) {
            val selectedId = compoundButton.id
            val item = compoundButton.getTag(EvaluationFormR.id.item_id) as LearnerFormItemVO
            // The button's view id must equal a rating guide id, otherwise first throws
            // NoSuchElementException.
            val option = item.ratingGuides.first { it.id == selectedId }

            LogUtils.log("mcq", "Item : " + isChecked + " : " + option.name)

            item.selectedAnswer = selectedId
            // With scoring disabled the score is 0 regardless of the choice.
            item.score = if (item.isScoringEnabled) findScore(selectedId, item.options) else 0

            eventSubject.onNext(FormUpdateEvent.FormRefreshEvent())
        }
    }

    override fun bindViewHolder(
        data: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(data, position, holder, *payloads)

        val binding = (holder as BindingViewHolder).binding as LearnerFormItemBinding
        val radioGroup = binding.rgOptions

        val footerBinding = binding.footerView

        val item = data as LearnerFormItemVO
        footerBinding.bind(LearnerFormItemObservable(item, footerBinding))

        binding.executePendingBindings()
        binding.footerView.executePendingBindings()

        populateRadioButtons(item, radioGroup)
        // The NA state defaults to false when checkedStates holds no entry for this item.
        applyEnabledState(radioGroup, checkedStates[data.itemId] ?: false)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewDataBinding: ViewDataBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.learner_form_item_mcq,
                parent,
                false
            )
        return BindingViewHolder(viewDataBinding)
    }

    companion object
}
