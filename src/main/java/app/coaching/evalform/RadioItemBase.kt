/*
 * Base for form rows whose radio button toggles the item's na flag and enables or disables a
 * dependent view. Subclasses supply both view ids. checkedStates mirrors na per itemId. bind
 * reloads it from the item, and a click flips it, writes it back to vo.na, and saves through
 * saveItemAt.
 */
package app.coaching.evalform

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import app.coaching.evalform.FormItemAdapter.FormEvent
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.FormItemVO
import io.reactivex.subjects.PublishSubject

abstract class RadioItemBase(formEventSubject: PublishSubject<FormEvent>) : FormItemAdapter(
    formEventSubject
) {
    /**
     * Keyed by itemId; a missing or null value is read as unchecked.
     */
    protected val checkedStates: MutableMap<String, Boolean?> = mutableMapOf()

    abstract fun getRadioButtonId(): Int
    abstract fun getDependentViewId(): Int

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val radioButton = holder.itemView.findViewById<RadioButton>(getRadioButtonId())
        // The stored state is taken from the item's na, and the button is set to match it.
        checkedStates[item.itemId] = (item as FormItemVO).na
        radioButton.isChecked = checkedStates[item.itemId] ?: false
        // A plain RadioButton can't be unchecked by tapping it, so the click listener toggles the
        // state by hand.
        radioButton.setOnClickListener {
            onRadioClicked(item, radioButton, holder, it)
        }
        val dependentView = holder.itemView.findViewById<View>(getDependentViewId())
        val checked = checkedStates[item.itemId] ?: false
        setDependentEnabled(dependentView, checked)
    }

    private fun onRadioClicked(
        item: RecyclerRowItem<String>,
        radioButton: RadioButton,
        holder: RecyclerView.ViewHolder,
        view: View
    ) {
        // Flips the stored state, for example false to true, then updates the button, the
        // dependent view and the item in that order before saving.
        val current = checkedStates[item.itemId] ?: false
        val checked = !current
        checkedStates[item.itemId] = checked
        radioButton.isChecked = checked
        val dependent = holder.itemView.findViewById<View>(getDependentViewId())
        setDependentEnabled(dependent, checked)

        val vo = item as FormItemVO
        vo.na = checked
        // adapterPosition is read at click time, so the save targets where the row is now.
        saveItemAt(vo, holder.adapterPosition)
    }

    /**
     * Checking clears a RadioGroup's selection and disables each child; any other view is just
     * disabled. Unchecking re-enables the views but doesn't bring back a cleared choice. A null
     * view is ignored.
     */
    protected open fun setDependentEnabled(dependentView: View?, isChecked: Boolean) {
        dependentView?.let { view ->
            when (view) {
                is RadioGroup -> {
                    if (isChecked) view.clearCheck()
                    for (j in 0 until view.childCount) {
                        view.getChildAt(j).isEnabled = !isChecked
                    }
                }

                else -> view.isEnabled = !isChecked
            }
        }
    }
}
