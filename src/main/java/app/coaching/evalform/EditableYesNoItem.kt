/*
 * Binds an editable yes/no question: one radio button per rating guide, with the stored answer
 * pre-checked. A listener records the user's choice on the FormItemVO, scores it and emits a save
 * event through the base class. bind rebuilds the buttons for the holder's adapter position, then
 * sets the group's enabled state from checkedStates. getEvaluationVo packs the answer, the comment
 * and the remediations (only when remediationAdded is set) into the persisted evaluation object.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.coaching.form2.toDbRemediations
import app.util.LogUtils
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.Option
import com.caltavik.android.widgets.MTRadioButton
import com.caltavik.evaluationform.R
import com.caltavik.evaluationform.databinding.FormItemMcqBinding
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder

class EditableYesNoItem(formEventSubject: PublishSubject<FormItemAdapter.FormEvent>) : RadioItemBase(formEventSubject) {

    companion object

    // Set while buttons are being populated so that programmatic checks are not saved
    private var ignoreChecks: Boolean = false

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean =
            (item as BaseFormItem).type == FormItemType.YES_NO && item.editable

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        with(holder as BindingViewHolder) {
            // Populate options
            (binding as FormItemMcqBinding).apply {
                populateRadioButtons(item as FormItemVO, rgOptions, holder.getAdapterPosition())

                // When checkedStates has no entry for this item id, the value counts as false
                // before it goes to setDependentEnabled.
                val isChecked = checkedStates[item.itemId] ?: false
                setDependentEnabled(rgOptions, isChecked)
            }
        }
    }

    /**
     * The group is emptied and rebuilt on every bind. ignoreChecks stays true while every button
     * is checked and added, so this setup never saves. Each button carries its FormItemVO as a tag
     * so the listener can reach the item.
     */
    private fun populateRadioButtons(formItemVO: FormItemVO, naRadioButton: RadioGroup,
                                     position: Int) {
        naRadioButton.apply {
            removeAllViews()
            ignoreChecks = true
            val radioButtonList = formItemVO.ratingGuides.map {
                MTRadioButton(this.context, it.id, it.name)
            }
            radioButtonList.forEach { radioButton ->
                val isChecked = (formItemVO.selectedAnswer != null
                        && formItemVO.selectedAnswer == radioButton.id)
                radioButton.isChecked = isChecked
                radioButton.setTag(R.id.item_id, formItemVO)
                // The listener captures the adapter position at bind time and later hands that
                // position to emitSaveEvent.
                radioButton.setOnCheckedChangeListener(createCheckedChangeListener(position))
                addView(radioButton)
            }
            ignoreChecks = false
        }
    }

    override fun getDependentViewId() = R.id.rgOptions

    /**
     * Returns the score of the first option whose id string parses to the given number. For
     * example, key 2 with options "1"→3 and "2"→5 returns 5, and no match returns null. toInt
     * throws on an id that is not numeric.
     */
    private fun findScoreForOption(position: Int, options: List<Option>): Int? {
        var score: Int? = null
        val option = options.firstOrNull { it.id.toInt() == position }
        if (option != null) {
            score = option.score
        }
        return score
    }

    private fun createCheckedChangeListener(position: Int): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener { view: CompoundButton, isChecked: Boolean ->
            onRadioButtonChecked(position, view, isChecked)
        }
    }

    private fun onRadioButtonChecked(position: Int, view: CompoundButton, isChecked: Boolean) {
        // When another button is checked, the RadioGroup unchecks the old one and fires its
        // listener with false; the isChecked test drops those calls.
        if (!ignoreChecks && isChecked) {
            val key = view.id
            val formItem = view.getTag(R.id.item_id) as FormItemVO
            // first throws if no guide has the button's id. Buttons are built from these same
            // guides, so each button made in populateRadioButtons finds a match.
            val choice = formItem.ratingGuides.first { it.id == key }
            LogUtils.logWithStack("mcq", "Item : " + isChecked + " : " + choice.name)
            formItem.selectedAnswer = key
            // When scoring is off, the score is set to 0 rather than left null.
            if (formItem.isScoringEnabled) {
                formItem.score = findScoreForOption(key, formItem.options)
            } else {
                formItem.score = 0
            }
            emitSaveEvent(formItem, position)
        }
    }

    override fun getEvaluationVo(itemVO: FormItemVO): EvalParamEvaluationVo {
        val remediations = if (itemVO.remediationAdded) itemVO.remediations?.toDbRemediations()
                        else null
        // Through Kotlin's nullable toString, a null selectedAnswer becomes the text "null".
        return itemVO.getEvalParamEvaluationVo(
                itemVO.selectedAnswer.toString(),
                remediations,
                itemVO.comment)
    }

    override fun getRadioButtonId() = R.id.naButton

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(
                DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                        R.layout.form_item_mcq, parent, false)
        )
    }
}
