/*
 * Renders editable date questions as a row whose text field opens a date picker instead of taking
 * typed input. createViewHolder inflates the calendar layout, registers the delegate as the
 * field's text watcher and calls configureInput once per holder. bindItem then binds only the
 * footer, on every bind. A picked date is shown formatted in the field and written to the bound
 * item as epoch seconds. Each picker subscription is added to the CompositeDisposable passed to
 * the constructor.
 */
package app.learner.form

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import app.ui.DateTimePicker
import app.util.FormDataUtils
import coaching.learnerform.LearnerFormItemObservable
import com.caltavik.android.database.enums.FormItemType
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.learnerform.LearnerBaseFormItem
import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemCalenderBinding
import io.reactivex.disposables.CompositeDisposable

/**
 *
 * @param disposable for managing disposables
 */
class DateFormDelegate(disposable: CompositeDisposable) : EditableTextDelegate(disposable) {
    override fun getContainerId() = R.id.etTextAnswerCalender

    /**
     * The cast throws for rows that are not a LearnerBaseFormItem; only editable TEXT_DATE items
     * are claimed.
     */
    override fun matches(item: RecyclerRowItem<String>, position: Int): Boolean {
        val formItem = item as LearnerBaseFormItem
        return formItem.type == FormItemType.TEXT_DATE && formItem.editable
    }

    override fun getLayoutId(): Int = R.layout.learner_form_item_calender

    override fun bindItem(holder: BindingViewHolder, data: RecyclerRowItem<String>) {
        val binding = holder.binding as LearnerFormItemCalenderBinding
        val footerBinding = binding.footerView
        footerBinding.bind(LearnerFormItemObservable(data as LearnerFormItemVO, footerBinding))

        // Executing both bindings now makes a recycled row show the new item on this frame rather
        // than after the next scheduled binding pass.
        binding.executePendingBindings()
        binding.footerView.executePendingBindings()
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val viewDataBinding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), parent, false)
        val viewHolder = BindingViewHolder(viewDataBinding)
        val binding = viewHolder.binding as LearnerFormItemCalenderBinding

        val textAnswerViewCalender = binding.root.findViewById<EditText>(getContainerId())
        textAnswerViewCalender.addTextChangedListener(this@DateFormDelegate)
        // Click handling is set up once per holder here, not in bindItem, so a recycled holder
        // keeps a single listener; the item it edits is read from the binding at click time.
        configureInput(textAnswerViewCalender, binding)
        return viewHolder
    }

    override fun configureInput(textAnswerViewCalender: EditText, binding: Any) {
        textAnswerViewCalender.isClickable = true
        // Making the field non-focusable keeps the keyboard from opening, so a tap only reaches
        // the click listener below.
        textAnswerViewCalender.isFocusable = false
        textAnswerViewCalender.setOnClickListener { v ->
            val dateTimePicker = DateTimePicker(textAnswerViewCalender.context, true)
            disposable.add(dateTimePicker.observeSelection().subscribe { cal ->
                textAnswerViewCalender.setText(FormDataUtils.formatDateShort(cal.time))
                // The !! throws if the binding holds no item when a date is picked.
                val modal = (binding as LearnerFormItemCalenderBinding).item!!
                // Stored in seconds
                modal.selectedDate = cal.timeInMillis / 1000
            })
        }
    }

}
