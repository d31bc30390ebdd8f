/*
 * Base for text rows that combines RadioItemBase's na toggle with an EditText as the dependent
 * view. Each bind removes the TextWatcher stored in the EditText's tag, runs the toggle binding
 * and the onPostBind hook, and attaches a new watcher unless the row is TEXT_DATE. It then hands
 * the field to the subclass's bindTextView. Every text change sends a save event, and
 * getEvaluationVo sends the answer as the comment.
 */
package app.coaching.evalform

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.coaching.evalform.FormItemAdapter.FormEvent
import app.coaching.form2.toDbRemediations
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.evaluationform.R
import com.caltavik.evaluationform.databinding.TextItemBinding
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.Remediation
import viewholder.BindingViewHolder
import io.reactivex.subjects.PublishSubject

abstract class TextItemBase(formEventSubject: PublishSubject<FormEvent>) :
    RadioItemBase(formEventSubject) {
    /**
     * Every text row uses the same radio button id, so subclasses supply only the layout and the
     * dependent view id.
     */
    override fun getRadioButtonId(): Int = R.id.radioButton

    abstract fun getLayoutId(): Int

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<TextItemBinding>(
            LayoutInflater.from(parent.context),
            getLayoutId(),
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    /**
     * Wraps a plain callback so only onTextChanged has to be handled.
     */
    fun createChangeWatcher(update: () -> Unit): TextWatcher =
        TextChangeWatcher(update)

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        val vh = holder as BindingViewHolder
        val textView =
            holder.binding.root.findViewById<EditText>(getDependentViewId())

        // remove the previous text change listener before rebinding.
        (textView.tag as? TextWatcher?)?.let {
            textView.removeTextChangedListener(it)
        }

        // The old watcher is already gone here, so text set while rebinding can't send a save for
        // the item this row showed before.
        super.bind(item, position, holder, *payloads)

        onPostBind(vh, item)

        val vo = item as FormItemVO

        // TEXT_DATE rows get no watcher, so their text changes send no save events from here.
        if (vo.type != FormItemType.TEXT_DATE) {
            val textToBind = vo.answer
            // The cursor moves to the end only when the field already holds text of the answer's
            // length, for example 3 for "abc", so the index stays within the current text.
            if (!textToBind.isNullOrEmpty() && textView.text.length == textToBind.length) {
                textView.setSelection(textToBind.length)
            }

            val changeWatcher = createChangeWatcher {
                // Fires on every keystroke with no debounce, carrying the bound vo and the
                // position at the moment of the change.
                val eventObj = createSaveEvalEvent(vo, vh.adapterPosition, notifyItemChange = false)
                getFormEventSubject().onNext(eventObj)
            }
            textView.addTextChangedListener(changeWatcher)
            // Kept in the tag so the next bind of this view can find and remove it.
            textView.tag = changeWatcher
        }

        // Runs after the new watcher is attached, with the position read at bind time.
        bindTextView(textView, vh.binding, item, vh.adapterPosition)
    }

    /**
     * Extension hook that runs after the toggle binding and before the watcher is attached; it
     * does nothing by default.
     */
    open fun onPostBind(holder: BindingViewHolder, item: RecyclerRowItem<String>) {
    }

    abstract fun bindTextView(
        textView: EditText,
        binding: Any,
        item: RecyclerRowItem<String>,
        position: Int
    )

    /**
     * Unlike the overall feedback row, the typed answer goes out as the comment; remediations are
     * included only when remediationAdded is set.
     */
    override fun getEvaluationVo(itemVO: FormItemVO): EvalParamEvaluationVo {
        val remediations: List<Remediation>? =
            if (itemVO.remediationAdded) itemVO.remediations?.toDbRemediations() else null
        return itemVO.getEvalParamEvaluationVo(
            numericValue = null,
            remediations = remediations,
            comment = itemVO.answer
        )
    }

    /**
     * Only onTextChanged forwards to the callback; the other two TextWatcher methods do nothing.
     */
    private class TextChangeWatcher(private val changeListener: () -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            changeListener()
        }
    }
}
