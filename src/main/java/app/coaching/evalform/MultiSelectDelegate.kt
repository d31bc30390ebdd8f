/*
 * Shows an editable MULTI_SELECT form item as a group of check boxes, one per rating guide, and
 * keeps the item's set of chosen ids and its score in step with those boxes. Each bind rebuilds
 * the group. Every box carries the item as a tag and a listener bound to the adapter position. A
 * check change updates the answer set, recomputes the score when scoring is enabled, and emits a
 * save event. The N/A state read from checkedStates disables and unchecks the boxes, and the
 * stored evaluation joins the chosen ids with commas.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.coaching.form2.toDbRemediations
import viewholder.BindingViewHolder
import app.util.LogUtils
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.Option
import com.caltavik.android.widgets.MTCheckBox
import com.caltavik.evaluationform.R
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo

class MultiSelectDelegate(
    formEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent>
): RadioItemBase(formEventSubject)  {

    private fun addOptions(vo: FormItemVO, group: RadioGroup, position: Int) {

        // Clearing first keeps a recycled holder from gaining duplicate boxes on each rebind.
        group.removeAllViews()

        val radioButtons = vo.ratingGuides.map { guide ->
            MTCheckBox(group.context, guide.id, guide.name)
        }

        radioButtons.forEach { rb ->
            rb.isChecked = vo.selectedAnswerSet?.contains(rb.id) ?: false
            rb.setTag(R.id.item_id, vo)
            rb.setOnCheckedChangeListener(createCheckedListener(position))
            group.addView(rb)
        }
    }

    /**
     * Sums the scores of options whose id, as an Int, is in the set: {2,5} with options 2→3, 4→1,
     * 5→2 gives 5, and an empty set gives 0.
     */
    private fun calculateScore(set: Set<Int>, options: List<Option>): Int {

        return options.filter {
            set.contains(it.id.toInt())
        }.sumBy { option ->
            option.score
        }
    }

    private fun createCheckedListener(position: Int): CompoundButton.OnCheckedChangeListener {
        return CompoundButton.OnCheckedChangeListener{ buttonView, isChecked ->
            val id = buttonView.id
            val tag = buttonView.getTag(R.id.item_id)

            val itemVO = tag as FormItemVO
            // While na is set, check changes are ignored, including the unchecking done by
            // setDependentEnabled, so the stored answers stay as they were.
            if(itemVO.na) return@OnCheckedChangeListener

            // first throws if no rating guide has this box's id.
            val selectedGuide = itemVO.ratingGuides.first{ guide-> guide.id == id }

            LogUtils.logWithStack("mcqms","Item : $isChecked : ${selectedGuide.name}")
            // With no set yet, a new one is created and stored back below, so the first check
            // starts the set.
            val answerSet: MutableSet<Int> = itemVO.selectedAnswerSet ?: mutableSetOf()
            if (isChecked) {
                answerSet.add(selectedGuide.id)
            } else {
                answerSet.remove(selectedGuide.id)
            }

            itemVO.selectedAnswerSet = answerSet

            // When scoring is disabled, the score is forced to 0 whatever is selected.
            itemVO.score = if (itemVO.isScoringEnabled) {
                calculateScore(answerSet, itemVO.options)
            } else 0

            emitSaveEvent(itemVO, position)
        }
    }

    override fun getEvaluationVo(itemVO: FormItemVO): EvalParamEvaluationVo {
        // With no selection, the answer argument is null; {3,7} gives "3,7". Remediations are
        // passed only when remediationAdded is true.
        return itemVO.getEvalParamEvaluationVo(itemVO.selectedAnswerSet?.joinToString(","),
            if(itemVO.remediationAdded == true ) itemVO.remediations?.toDbRemediations() else null, itemVO.comment)
    }

    override fun getRadioButtonId() = R.id.naButton

    override fun getDependentViewId() = R.id.rgOptions

    /**
     * Inside a RadioGroup each child is toggled, and disabling also unchecks every MTCheckBox; any
     * other view is simply toggled.
     */
    override fun setDependentEnabled(view: View?, disabled: Boolean) {
        if(view == null) return
        if(view is RadioGroup) {
            (0 until view.childCount).forEach {
                val child = view.getChildAt(it)
                child.isEnabled = !disabled

                if(disabled && child is MTCheckBox) {
                    child.isChecked= false
                }
            }
        }else {
            view.isEnabled = !disabled
        }
    }

    override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
        val t = item as BaseFormItem
        return t.type == FormItemType.MULTI_SELECT && t.editable
    }

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        val group = holder.itemView.findViewById<RadioGroup>(R.id.rgOptions)

        val itemVO = item as FormItemVO
        // The listeners capture holder.adapterPosition, not the position argument.
        addOptions(itemVO, group, holder.adapterPosition)

        val isNaMap = checkedStates
        // An item with no entry in checkedStates counts as not N/A.
        val isNa = isNaMap[itemVO.itemId] as Boolean? ?: false
        setDependentEnabled(group, isNa)
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.form_item_mcq, parent, false
        )
        return BindingViewHolder(binding)
    }

    companion object
}
