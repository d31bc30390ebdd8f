/*
 * Provides the shared base for editable text rows in the learner form list. Subclasses supply the
 * layout, the per-item binding and the input setup, and this class inflates the row and finds the
 * EditText through getContainerId. It registers itself as that field's TextWatcher and routes
 * binding through the RadioCheckDelegate base before calling bindItem. Every text change pushes
 * FormRefreshEvent(false) on the inherited eventSubject. One delegate instance watches every row
 * it creates, so the event carries no row or item identity.
 */
package app.learner.form

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import viewholder.BindingViewHolder
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.mission.learner.R
import app.databinding4.LearnerFormItemTextBinding
import io.reactivex.disposables.CompositeDisposable

abstract class EditableTextDelegate(
    val disposable: CompositeDisposable
) : RadioCheckDelegate(), TextWatcher {

    abstract fun getLayoutId(): Int
    abstract fun bindItem(holder: BindingViewHolder, item: RecyclerRowItem<String>)
    /**
     * Runs once per created holder, after the watcher is attached; binding arrives as Any, so
     * subclasses must cast it themselves.
     */
    abstract fun configureInput(textAnswerView: EditText, binding: Any)

    override fun getRadioButtonId(): Int
        = R.id.radioButton

    override fun bindViewHolder(
        item: RecyclerRowItem<String>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        vararg payloads: Any
    ) {
        super.bindViewHolder(item, position, holder, *payloads)
        bindItem(holder as BindingViewHolder, item)
    }

    override fun createViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
        // getLayoutId must name a layout whose generated binding is LearnerFormItemTextBinding,
        // because the inflate result is typed to that class.
        val binding: LearnerFormItemTextBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false)
        val textAnswerView: EditText = binding.root.findViewById(getContainerId())
        // The watcher is added when the holder is created, not on each bind, so recycled rows
        // never gain a second listener.
        textAnswerView.addTextChangedListener(this)
        configureInput(textAnswerView, binding)
        return BindingViewHolder(binding)
    }

    override fun onViewDetached(holder: RecyclerView.ViewHolder) {
        super.onViewDetached(holder)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // TextWatcher does not tell typed input from text set in code, so any change to the
        // field's text raises the refresh event.
        eventSubject.onNext(FormUpdateEvent.FormRefreshEvent(false))
    }
}
