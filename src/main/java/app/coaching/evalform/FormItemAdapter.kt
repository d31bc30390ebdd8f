/*
 * Base adapter for evaluation form rows. It wires each row's info, comment and remediation
 * controls and turns user actions into FormEvent values pushed onto a PublishSubject that the host
 * supplies and listens to. Each save event carries the row's FormItemVO, its itemId, the result of
 * getEvaluationVo (null unless a subclass overrides it) and the adapter position. Button clicks
 * change flags on the shared item, emit a save at once and re-run data binding with invalidateAll,
 * while comment typing is debounced and trimmed before a save goes out. The companion picks a card
 * background from submission state, completeness and row position.
 */
package app.coaching.evalform

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.setVisibleOrGone
import com.caltavik.android.database.enums.FormItemState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.android.vos.coaching.Position
import com.caltavik.android.vos.coaching.SectionVo
import com.caltavik.android.vos.coaching.analytics.CoachingAnalyticsLogger
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.Disposable
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject
import viewholder.BindingViewHolder
import java.util.concurrent.TimeUnit
import com.intuit.sdp.R as SdpR
import com.caltavik.evaluationform.R as EvaluationFormR

/**
 * Every event from every row goes through this one subject. A comment-stream error is forwarded
 * with onError, which in RxJava terminates the subject, so later onNext calls reach no subscriber.
 */
abstract class FormItemAdapter(private val formEventSubject: PublishSubject<FormEvent>) :
    BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * INFO asks the host to show details for a row; SAVE_EVAL_PARAM asks it to persist one item.
     */
    sealed class FormEvent {
        data class INFO(val item: RecyclerRowItem<String>) : FormEvent()
        /**
         * The item field defaults to null and notifyItemChange to true; only the comment stream
         * sends false.
         */
        data class SAVE_EVAL_PARAM(val formItemVO: FormItemVO,
                                   val evalParamId: String,
                                   val item: EvalParamEvaluationVo? = null,
                                   val adapterPosition: Int,
                                   val notifyItemChange: Boolean = true) : FormEvent()
    }

    /**
     * Subclass hook that supplies the evaluation object attached to save events; this base version
     * leaves it null.
     */
    open fun getEvaluationVo(itemVO: FormItemVO):EvalParamEvaluationVo? {
        return null
    }

    /**
     * The deletion is logged only when the item has analytics data, with an empty material id when
     * no remediation is attached.
     */
    private fun onRemediationCancelClick(item: FormItemVO,adapter : FormItemAdapter, holder: RecyclerView.ViewHolder, view: View?) {
        item.coachingAnalyticsData?.let { coachingAnalyticsData ->
            val materialId = item.remediation?.entityId ?: ""
            CoachingAnalyticsLogger.logModuleRemediationDeleted(
                coachingAnalyticsData,
                materialId,
                item.sectionId,
                item.id
            )

        }
        // The flag is cleared before the save because the event holds this same item object, so
        // the saved state already shows the removal.
        item.remediationAdded = false
        adapter.emitSaveEvent(item, holder.adapterPosition)
        (holder as BindingViewHolder).binding.invalidateAll()
    }

     /**
      * Builds the event without emitting it, so the caller can pick notifyItemChange; the comment
      * stream passes false.
      */
     fun createSaveEvalEvent(formItemVO: FormItemVO,adapterPosition : Int,notifyItemChange : Boolean = true): FormEvent = FormEvent.SAVE_EVAL_PARAM(formItemVO,formItemVO.itemId, getEvaluationVo(formItemVO),adapterPosition,notifyItemChange)

    protected fun getFormEventSubject() = formEventSubject

    /**
     * The cast throws ClassCastException for any row that is not a FormItemVO.
     */
    protected fun saveItemAt(item: RecyclerRowItem<String>, position: Int) {
        emitSaveEvent(item as FormItemVO, position)
    }

    /**
     * Emits with the default notifyItemChange of true.
     */
    fun emitSaveEvent(item: FormItemVO, position: Int) {
        formEventSubject.onNext(
            FormEvent.SAVE_EVAL_PARAM(
                item, item.itemId,
                getEvaluationVo(item), position
            )
        )
    }

    /**
     * Listeners are set again on every bind so their lambdas capture this bind's item and holder
     * rather than an item the view held before recycling.
     */
    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)
        val infoClickListener = View.OnClickListener { view -> onInfoClick(view, item) }
        holder.itemView.findViewById<ImageView>(EvaluationFormR.id.infoImg)?.setOnClickListener(infoClickListener)

        if (item is FormItemVO && item.showScoreAndQuestionOnly) hideFooterIfScoreOnly(holder.itemView, item)
        if (item is FormItemVO)
            bindCommentAndRemediation(holder.itemView, item, holder)
    }

    /**
     * If the recycled row's comment field had focus, focus is cleared and the keyboard is hidden
     * so it does not stay up for a row that has left the screen.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        val editText = viewHolder.itemView.findViewById<EditText>(EvaluationFormR.id.etComment)
        if (editText?.hasFocus() == true) {
            editText.clearFocus()
            val imm = viewHolder.itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(viewHolder.itemView.windowToken, 0)
        }
    }

    private fun hideFooterIfScoreOnly(view: View, item: RecyclerRowItem<String>) {
        if (item is FormItemVO && item.showScoreAndQuestionOnly) {
            view.findViewById<View>(EvaluationFormR.id.footerComment)?.setVisibleOrGone(false)
            view.findViewById<View>(EvaluationFormR.id.footerRemediation)?.setVisibleOrGone(false)
        }
    }

    private fun onInfoClick(view: View, item: RecyclerRowItem<String>) {
            formEventSubject.onNext(FormEvent.INFO(item))
    }

    private fun bindCommentAndRemediation(view: View, item: FormItemVO, holder: RecyclerView.ViewHolder) {
        val commentBtnListener = View.OnClickListener { v -> onCommentClick(item, holder, v) }
        val cancelCommentListener = View.OnClickListener { v -> onCommentCancelClick(item,this, holder, v) }
        val remediationAddListener = View.OnClickListener { v -> onRemediationAddClick(item,this, holder, v) }
        val remediationCancelClickListener = View.OnClickListener { v -> onRemediationCancelClick(item,this, holder, v) }
        view.findViewById<View>(EvaluationFormR.id.formItemComment)?.setOnClickListener(commentBtnListener)
        view.findViewById<View>(EvaluationFormR.id.cancelComment)?.setOnClickListener(cancelCommentListener)
        view.findViewById<View>(EvaluationFormR.id.remediationBtn)?.setOnClickListener(remediationAddListener)
        view.findViewById<View>(EvaluationFormR.id.cancelRemediation)?.setOnClickListener(remediationCancelClickListener)

        // The previous subscription is kept as a view tag keyed by the etComment id and disposed
        // first, so a rebound view stops saving to its old item. After the initial value is
        // skipped, text must rest for 500 ms, is trimmed and is dropped if unchanged. For example,
        // "ok" followed a moment later by "ok " gives one event, since both trim to "ok". The save
        // uses a copy with the new comment, and the adapter position is read when the event fires.
        view.findViewById<EditText?>(EvaluationFormR.id.etComment)?.let{ etComment ->
            (etComment.getTag(EvaluationFormR.id.etComment) as? Disposable)?.dispose()
            etComment.setTag(EvaluationFormR.id.etComment, etComment.afterTextChangeEvents()
                .skipInitialValue()
                .debounce(500, TimeUnit.MILLISECONDS)
                .map( TextTrimmer)
                .distinctUntilChanged()
                .map{text -> createSaveEvalEvent(item.copy(comment = text),holder.adapterPosition,false)}
                .subscribe({formEventSubject.onNext(it)},{formEventSubject.onError(it)})
                .addTo(disposables))
            }

    }

    /**
     * This only reveals the comment field. Nothing is saved until text is typed.
     */
    private fun onCommentClick(item: FormItemVO, holder: RecyclerView.ViewHolder, view: View) {
        item.commentAdded = true
        (holder as BindingViewHolder).binding.invalidateAll()
    }

    /**
     * Both the text and the flag are cleared before the save, so the removal is persisted.
     */
    private fun onCommentCancelClick(item: FormItemVO,adapter : FormItemAdapter, holder: RecyclerView.ViewHolder, view: View) {
        //delete comment
        item.comment = null
        item.commentAdded = false
        adapter.emitSaveEvent(item, holder.adapterPosition)
        (holder as BindingViewHolder).binding.invalidateAll()
    }

    /**
     * The flag is set before logging and saving, so the emitted item already counts the
     * remediation as added.
     */
    private fun onRemediationAddClick(item: FormItemVO, adapter : FormItemAdapter, holder: RecyclerView.ViewHolder, view: View?) {
        item.remediationAdded = true
        item.coachingAnalyticsData?.let { coachingAnalyticsData ->
            val materialId = item.remediation?.entityId ?: ""
            CoachingAnalyticsLogger.logModuleRemediationAdded(coachingAnalyticsData,
                materialId,
                item.sectionId, item.id)
        }
        adapter.emitSaveEvent(item,holder.adapterPosition)
        (holder as BindingViewHolder).binding.invalidateAll()


    }


    /**
     * This acts only when showSection is false. The row is hidden and its layout params are shrunk
     * to zero width and a height of _10sdp. When showSection is true, nothing is changed.
     */
    fun hideSection(item:SectionVo, holder: RecyclerView.ViewHolder) {
        if (!item.showSection) {
            holder.itemView.visibility = View.GONE
            val params = holder.itemView.layoutParams
            params.height = holder.itemView.resources.getDimension(SdpR.dimen._10sdp).toInt()
            params.width = 0
            holder.itemView.layoutParams = params
        }
    }



    companion object {
        @JvmStatic
        fun bindCardBackground(view: ViewGroup, formItem : FormItemVO) {
            view.setBackgroundResource(
                if (formItem.state == FormItemState.SUBMISSION_REQUESTED) {

                    if (!formItem.sectionFilled && formItem.compulsory) {
                        when (formItem.position) {
                            Position.SINGLE -> R.drawable.card_wrong
                            Position.TOP -> R.drawable.card_top_wrong
                            Position.MIDDLE -> R.drawable.card_side_edge_wrong
                            Position.BOTTOM -> R.drawable.card_bottom_wrong
                            else -> R.drawable.card_side_edge_correct
                        }
                    } else {
                        when (formItem.position) {
                            Position.SINGLE -> R.drawable.card_correct
                            Position.TOP -> R.drawable.card_top_correct
                            Position.MIDDLE -> R.drawable.card_side_edge_correct
                            Position.BOTTOM -> R.drawable.card_bottom_correct
                            else -> R.drawable.card_side_edge_correct

                        }
                    }

                } else {

                    when (formItem.position) {
                        Position.SINGLE -> R.drawable.card_normal
                        Position.TOP -> R.drawable.card_top_normal
                        Position.MIDDLE -> R.drawable.card_side_edge_normal
                        Position.BOTTOM -> R.drawable.card_bottom_normal
                        else -> R.drawable.card_side_edge_normal
                    }

                }
            )
        }
    }

}
