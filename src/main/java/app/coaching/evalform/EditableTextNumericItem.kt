/*
 * Supplies an editable numeric text row on top of TextItemBase, which gets the field id and layout
 * from the two getters here. It takes editable TEXT_NUMERIC items and, at bind time, switches the
 * field to a phone-style keypad capped at four characters. When a row is recycled, it drops focus
 * and the soft keyboard.
 */
package app.coaching.evalform

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.evaluationform.R
import io.reactivex.subjects.PublishSubject

class EditableTextNumericItem(formEventSubject: PublishSubject<FormItemAdapter.FormEvent>) : TextItemBase(formEventSubject) {

    companion object {}

    override fun getDependentViewId() = R.id.etTextAnswer

    override fun getLayoutId() = R.layout.form_item_text

    override fun bindTextView(textAnswerView: EditText, binding: Any, item: RecyclerRowItem<String>, position: Int) {
        // Assigning filters replaces the whole array, so only the four-character cap applies;
        // typing a fifth digit after "1234" is rejected.
        textAnswerView.inputType = InputType.TYPE_CLASS_PHONE
        textAnswerView.filters = arrayOf(InputFilter.LengthFilter(4))
    }

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean
            = (item as BaseFormItem).type == FormItemType.TEXT_NUMERIC && item.editable

    override
    fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val numericText: EditText? = viewHolder.itemView.findViewById(getDependentViewId())
        numericText?.let {
            // Only a focused field is touched, so the input method does not stay attached to a row
            // that is being reused.
            if (numericText.hasFocus()) {
                numericText.clearFocus()
                val inputMethodManager = viewHolder.itemView.context.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(viewHolder.itemView.windowToken, 0)
            }
        }
    }
}
