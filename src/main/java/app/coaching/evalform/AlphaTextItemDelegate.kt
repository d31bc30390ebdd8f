/*
 * Restricts an editable TEXT_ALPHA form item's answer to letters and spaces. TextItemBase does the
 * binding, the dependent view lookup and the saving, and this delegate adds an input filter to the
 * answer field while binding. When a row is recycled while its field has focus, the focus is
 * cleared and the soft keyboard hidden, so neither carries over to the reused view.
 */
package app.coaching.evalform

import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.evaluationform.R
import android.view.inputmethod.InputMethodManager

class AlphaTextItemDelegate(
    formEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent>
) : TextItemBase(formEventSubject) {
    override fun bindTextView(
        textAnswerView: EditText,
        binding: Any,
        item: RecyclerRowItem<String>,
        position: Int
    ) {
        // Assigning a new array replaces any filters already on the field, so after each bind this
        // is the only filter.
        textAnswerView.filters = arrayOf(object : InputFilter {

            // Matches text made only of Unicode letters and plain spaces; an empty string never
            // matches because of the +.
            val r = kotlin.text.Regex("^[\\p{L} ]+$")

            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {

                // Empty input, such as a deletion, is accepted unchanged, because returning null
                // keeps the edit as typed.
                if (source.toString() == "") return null

                val str = source.toString()

                // Fully valid input, for example pasting "Ann Lee", is kept as is.
                if (r.matches(str)) {
                    return null
                }

                // Keep only the leading run of letters and spaces
                val sb = StringBuilder(end - start)
                // The loop stops at the first rejected character, so "ab1c" becomes "ab" and "1ab"
                // inserts nothing. isSpaceChar also accepts other Unicode space separators that
                // the regex would not.
                for (i in start until end) {
                    val c = source!![i]
                    if (Character.isLetter(c) || Character.isSpaceChar(c)) {
                        sb.append(c)
                    } else {
                        break
                    }
                }

                // Spans from the source are copied over the kept prefix so that its formatting
                // survives the trimming.
                if (source is Spanned) {
                    val sp = SpannableString(sb)
                    TextUtils.copySpansFrom(source, start, start + sb.length, null, sp, 0)
                    textAnswerView.setText(dest)
                    textAnswerView.setSelection(textAnswerView.text.length)
                    return sp
                } else {
                    return sb
                }
            }
        })
    }

    /**
     * Claims only editable TEXT_ALPHA items; the cast assumes every row item is a BaseFormItem.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
        val t = item as BaseFormItem
        return t.type == FormItemType.TEXT_ALPHA && t.editable
    }

    override fun getDependentViewId() = R.id.etTextAnswer

    override fun getLayoutId() = R.layout.form_item_text

    /**
     * Only a focused answer field triggers this, and the keyboard is hidden through the item
     * view's window token.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val dependentId = getDependentViewId()
        val view = viewHolder.itemView.findViewById<EditText?>(dependentId)

        if(view?.hasFocus() == true) {
            view.clearFocus()
            val imm = viewHolder.itemView.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewHolder.itemView.windowToken, 0)
        }
    }
}
