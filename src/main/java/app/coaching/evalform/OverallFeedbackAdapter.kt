/*
 * Adapter delegate for OVERALL_FEEDBACK rows that turns typing in the feedback field into save
 * events on the shared form event subject. bind subscribes to debounced text changes, and the
 * WeakHashMap holds each view holder's current subscription so a rebind disposes the old one
 * first. Each subscription is also added to the inherited disposables. getEvaluationVo turns the
 * row's comment and remediations into the evaluation sent for saving. onViewRecycled drops focus
 * and hides the keyboard for rows that leave the screen.
 */
package app.coaching.evalform

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.coaching.evalform.FormItemAdapter.FormEvent
import app.coaching.form2.toDbRemediations
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.evaluationform.R
import com.caltavik.evaluationform.databinding.OverallFeedbackItemBinding
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.Remediation
import viewholder.BindingViewHolder
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class OverallFeedbackAdapter(formEventSubject: PublishSubject<FormEvent>) :
    FormItemAdapter(formEventSubject) {
    /**
     * Weak keys mean a stored entry never keeps a view holder alive by itself; there is at most
     * one entry per holder.
     */
    private val feedbackSubscriptions = WeakHashMap<RecyclerView.ViewHolder, Disposable>()
    /**
     * Remediations are sent only when remediationAdded is set; otherwise null goes out even if a
     * list exists. numericValue is always null because this row holds free text.
     */
    override fun getEvaluationVo(itemVO: FormItemVO): EvalParamEvaluationVo {
        val remediations: List<Remediation>? =
            if (itemVO.remediationAdded) itemVO.remediations?.toDbRemediations() else null
        return itemVO.getEvalParamEvaluationVo(
            numericValue = null,
            remediations = remediations,
            comment = itemVO.comment
        )
    }

    override fun isViewType(item: RecyclerRowItem<String>?, position: Int): Boolean {
        // Matches rows purely by their type field; the item is cast to BaseFormItem without a
        // check.
        return (item as BaseFormItem).type == FormItemType.OVERALL_FEEDBACK
    }

    override fun bind(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any?
    ) {
        super.bind(item, position, holder, *payloads)
        val vh = holder as BindingViewHolder
        val binding = vh.binding as OverallFeedbackItemBinding
        val vo = item as FormItemVO
        val feedbackEditText = binding.feedbackEdittext
        // Puts the cursor at the end of the stored answer, for example position 4 for "Good", or 0
        // when there is no answer.
        feedbackEditText.setSelection(vo.answer?.length ?: 0)

        // Disposing the holder's earlier subscription stops a recycled row from still sending
        // saves for the item it showed before.
        feedbackSubscriptions.remove(vh)?.dispose()
        // debounced text changes that differ from the stored answer are sent as save events
        val textInputDebouncer =
            feedbackEditText.textChanges().debounce(500L, TimeUnit.MILLISECONDS).map {
                it.toString()
            }.filter {
                vo.answer != it
            }.map {
                // A copy carries the new answer; the bound vo is left as it is, so the filter
                // keeps comparing against the answer from bind time until the next bind.
                val newItemVo = vo.copy(answer = it)
                // The position is read when the event fires, not at bind, and false is passed for
                // the flag that TextItemBase names notifyItemChange.
                createSaveEvalEvent(newItemVo, vh.adapterPosition, false)
            }.subscribe(getFormEventSubject()::onNext, getFormEventSubject()::onError)
        // Each bind disposes this row's previous subscription before adding the new one.
        textInputDebouncer.addTo(disposables)
        // Recorded so the next bind of this holder can find and dispose it.
        feedbackSubscriptions[vh] = textInputDebouncer
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, as RecyclerView requires, and wrapped so bind
        // can reach the binding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.overall_feedback_item,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val editText = (holder as BindingViewHolder)
            .binding
            .let {
                it as OverallFeedbackItemBinding
            }.feedbackEdittext
        // The keyboard is hidden only when the field had focus, using the row's window token.
        if (editText.hasFocus()) {
            editText.clearFocus()
            (holder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                holder.itemView.windowToken,
                0
            )
        }
    }
}
