/*
 * Handles editable TEXT_NUMERIC items by reusing the shared text row layout and its etTextAnswer
 * field. Item binding goes to TextItemBinder, and the field is set to a phone keypad and capped at
 * four characters.
 */
package app.learner.form

import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import viewholder.BindingViewHolder
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.mission.learner.R
import io.reactivex.disposables.CompositeDisposable

class NumericTextDelegate(
    disposable: CompositeDisposable
) : EditableTextDelegate(disposable) {

    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        return (item as LearnerBaseFormItem).let { it.type == FormItemType.TEXT_NUMERIC && it.editable }
    }

    override fun getLayoutId(): Int
        = R.layout.learner_form_item_text

    override fun getContainerId(): Int
        = R.id.etTextAnswer

    override fun bindItem(holder: BindingViewHolder, item: RecyclerRowItem<String>) {
        TextItemBinder.bind(holder, item)
    }

    override fun configureInput(textAnswerView: EditText, binding: Any) {
        // The phone input class also admits phone symbols, not just digits.
        textAnswerView.inputType = InputType.TYPE_CLASS_PHONE
        // Assigning the array replaces any filters declared in the layout. With the length filter,
        // "1234" is accepted and a fifth character is rejected.
        textAnswerView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(4))
    }

    companion object
}
