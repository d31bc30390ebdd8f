/*
 * Lets the user answer an editable TEXT_DATE form item by picking a date rather than typing one.
 * The answer field is clickable but not focusable, so a tap opens a DateTimePicker. Each chosen
 * Calendar is stored on the item as epoch seconds and as a medium-format string, pushed into the
 * calender binding, and turned into a save event that is sent to the shared form event subject.
 * When the evaluation is built, the stored seconds are passed as its third argument, together with
 * remediations converted for the database.
 */
package app.coaching.evalform

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.coaching.form2.toDbRemediations
import app.ui.DateTimePicker
import viewholder.BindingViewHolder
import app.util.DateTimeUtils
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.BaseFormItem
import com.caltavik.android.vos.coaching.FormItemVO
import com.caltavik.evaluationform.R
import com.caltavik.evaluationform.databinding.FormItemCalenderBinding
import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import java.util.Calendar

class DateItemDelegate(formEventSubject: io.reactivex.subjects.PublishSubject<FormItemAdapter.FormEvent>) :
    TextItemBase(formEventSubject) {

    /**
     * Each click subscribes to a new picker, and every selection it emits becomes one save event
     * on the form subject.
     */
    private fun onDateClick(
        textAnswerView: EditText,
        item: RecyclerRowItem<String>,
        binding: Any,
        position: Int,
        view: View
    ): Unit {
        val textContext = textAnswerView.context
        DateTimePicker(textContext, allowPastDates = true).observeSelection()
            .map{ dt: Calendar ->
                val itemVO : FormItemVO = item as FormItemVO
                // Integer division truncates to whole seconds, e.g. 90061500 ms becomes 90061.
                itemVO.selectedDate = dt.timeInMillis.div(1000)
                itemVO.answer = DateTimeUtils.formatDateMedium(dt.timeInMillis)
                (binding as FormItemCalenderBinding).setItem(itemVO)
                createSaveEvalEvent(itemVO, position)
            }.subscribe(getFormEventSubject())
    }

    override fun isViewType(item: RecyclerRowItem<String>?, viewType: Int): Boolean {
        val t = item as BaseFormItem
        return t.type == FormItemType.TEXT_DATE && t.editable
    }

    override fun getEvaluationVo(itemVO: FormItemVO): EvalParamEvaluationVo {
        // With no date chosen, an empty string is sent rather than null.
        val selectedDate = if(itemVO.selectedDate == null) "" else itemVO.selectedDate.toString()
        return itemVO.getEvalParamEvaluationVo(null, itemVO.remediations?.toDbRemediations(), selectedDate)
    }

    override fun getDependentViewId() = R.id.etTextAnswerCalender

    override fun getLayoutId() = R.layout.form_item_calender

    override fun bindTextView(
        textAnswerView: EditText,
        binding: Any,
        item: RecyclerRowItem<String>,
        position: Int
    ) {
        textAnswerView.isClickable = true
        // Being unfocusable, a tap goes to the click listener and does not raise the keyboard for
        // typing.
        textAnswerView.isFocusable = false
        textAnswerView.setOnClickListener { view: View ->
            onDateClick(
                textAnswerView,
                item,
                binding,
                position,
                view
            )
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Inflated from getLayoutId, whose calender layout makes the cast on the next line and the
        // one in onDateClick valid.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                getLayoutId(), parent, false
        ) as FormItemCalenderBinding

        return BindingViewHolder(binding)
    }
}
