/*
 * Handles editable TEXT rows with the same layout, container and TextItemBinder as the alphabetic
 * variant, but leaves the answer EditText without input filtering.
 */
package app.learner.form

import android.widget.EditText
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.mission.learner.R
import viewholder.BindingViewHolder
import io.reactivex.disposables.CompositeDisposable

class TextAnswerDelegate(disposable: CompositeDisposable) : EditableTextDelegate(disposable) {
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        val it = item as LearnerBaseFormItem
        // Non-editable TEXT items and TEXT_ALPHA items fail this check, so they are not claimed
        // here.
        return it.type == FormItemType.TEXT && it.editable
    }

    override fun getContainerId() = R.id.etTextAnswer

    override fun getLayoutId() = R.layout.learner_form_item_text

    override fun bindItem(holder: BindingViewHolder, item: RecyclerRowItem<String>) {
        // It uses the same binder instance as TEXT_ALPHA rows, so both types bind the same way and
        // differ only in input filtering.
        TextItemBinder.instance.bind(holder, item)
    }

    override fun configureInput(textAnswerView: EditText, binding: Any) {
        // No additional configurations required
    }
}
