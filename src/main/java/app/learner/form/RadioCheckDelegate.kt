/*
 * Provides a base for rows with a toggle radio button that, when checked, disables the answer view
 * and clears a radio group's selection. Checked states are kept per item id in checkedStates. Each
 * state is seeded from the button at bind, flipped on click, and used to enable or disable the
 * view named by getContainerId. Every click also emits a form refresh event.
 */
package app.learner.form

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.vos.RecyclerRowItem

abstract class RadioCheckDelegate : FormItemDelegate() {
    /**
     * Keyed by itemId and shared by every row this delegate binds.
     */
    protected val checkedStates = mutableMapOf<String, Boolean>()

    override fun bindViewHolder(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any) {
        super.bindViewHolder(item, position, holder, *payloads)
        val radioButton = holder.itemView.findViewById<RadioButton>(getRadioButtonId())
        // The map is overwritten with what the bound button currently shows, so at bind time the
        // view, not the map, decides the state.
        checkedStates[item.itemId] = radioButton.isChecked
        radioButton.setOnClickListener {
            // A RadioButton cannot be unchecked by tapping, so the state is toggled by hand: a
            // checked item that is tapped becomes false.
            val newState = !(checkedStates[item.itemId] ?: false)
            checkedStates[item.itemId] = newState
            radioButton.isChecked = newState
            applyEnabledState(holder.itemView.findViewById(getContainerId()), newState)
            sendFormUpdateEvent()
        }
        applyEnabledState(holder.itemView.findViewById(getContainerId()), checkedStates[item.itemId] ?: false)
    }

    // Disables the answer view (or every option of a radio group) while the item is checked
    protected open fun applyEnabledState(view: View?, isNA: Boolean) {
        when (view) {
            is RadioGroup -> {
                // Clearing before disabling means any option chosen earlier is dropped once the
                // item is checked.
                if (isNA) view.clearCheck()
                for (index in 0 until view.childCount) {
                    view.getChildAt(index).isEnabled = !isNA
                }
            }
            else -> view?.isEnabled = !isNA
        }
    }

    abstract fun getRadioButtonId(): Int
    abstract fun getContainerId(): Int
}
