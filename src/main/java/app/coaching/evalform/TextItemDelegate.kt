/*
 * Handles editable plain TEXT form items on the form_item_text layout. It relies on TextItemBase
 * for binding and saving and adds no input rules of its own. When a row is recycled while its
 * answer field has focus, the focus is cleared and the soft keyboard hidden, so neither carries
 * over to the item the reused row shows next.
 */
package app.coaching.evalform

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.evaluationform.R

class TextItemDelegate(formEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent>) :
    TextItemBase(formEventSubject) {
    override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
        val t = item as BaseFormItem
        // Non-editable TEXT items and every other type are left to other delegates.
        return t.type == FormItemType.TEXT && t.editable
    }

    /**
     * Left empty: plain text needs no filter or click handling, unlike the alpha and date
     * delegates.
     */
    override fun bindTextView(
        textAnswerView: EditText,
        binding: Any,
        item: RecyclerRowItem<String>,
        position: Int
    ) {
    }

    override fun getDependentViewId() = R.id.etTextAnswer

    override fun getLayoutId() = R.layout.form_item_text

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val dependentId = getDependentViewId()
        val view = viewHolder.itemView.findViewById<EditText?>(dependentId)

        // Only a focused field causes the keyboard to be hidden, through the item view's window
        // token.
        if(view?.hasFocus() == true) {
            view.clearFocus()
            val imm = viewHolder.itemView.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewHolder.itemView.windowToken, 0)
        }
    }
}
