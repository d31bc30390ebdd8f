/*
 * Handles editable learner form rows of type TEXT_ALPHA. It shows them with the shared text layout
 * and TextItemBinder, and limits typed input to letters and space characters. The row is claimed
 * through matches and bound through bindItem, and configureInput installs an input filter on the
 * answer EditText.
 */
package app.learner.form

import android.text.InputFilter
import android.widget.EditText
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.mission.learner.R
import kotlin.text.Regex
import viewholder.BindingViewHolder
import io.reactivex.disposables.CompositeDisposable

class AlphaTextAnswerDelegate(disposable: CompositeDisposable) : EditableTextDelegate(disposable) {
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        // The cast throws ClassCastException for any row that is not a LearnerBaseFormItem, so
        // only such items may reach this check.
        val it = item as LearnerBaseFormItem
        return it.type == FormItemType.TEXT_ALPHA && it.editable
    }

    override fun getContainerId() = R.id.etTextAnswer

    override fun getLayoutId() = R.layout.learner_form_item_text

    override fun bindItem(holder: BindingViewHolder, item: RecyclerRowItem<String>) {
        TextItemBinder.instance.bind(holder, item)
    }

    override fun configureInput(textAnswerView: EditText, binding: Any) {
        // Keeps only letters and spaces of the typed text
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source.toString().isBlank()) return@InputFilter null
            // Returning null accepts the typed source unchanged, so blank text and text made only
            // of letters and plain spaces pass through as they are.
            val pattern = Regex("^[\\p{L} ]+$")
            if (pattern.matches(source.toString())) return@InputFilter null
            // Otherwise every disallowed character is dropped, so pasting "ab1 c" yields "ab c".
            // Character.isSpaceChar also keeps Unicode spaces that the regex alone would reject.
            val sb = StringBuilder(end - start)
            for (i in start until end) {
                val character = source[i]
                if (Character.isLetter(character) || Character.isSpaceChar(character)) {
                    sb.append(character)
                }
            }
            sb
        }
        // Assigning the array replaces any filters already set on the view, so this filter becomes
        // the only one.
        textAnswerView.filters = arrayOf(filter)
    }
}
