/*
 * Shows a selection bar with select-all, perform and cancel buttons and publishes each press as a
 * SelectionAction on the event subject. The constructor inflates and binds the layout, reads the
 * action label from the SelectionView styleable and starts in the empty state. Click streams are
 * wired only when the view is attached. applySelectionState drives the count, the save button and
 * the select-all icon, and the toggle, perform and cancel handlers share the selectAll flag.
 */
package com.caltavik.android.modules.entity.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.binding2.ViewBindingKt.bindView
import app.databinding2.SelectionBarBinding
import app.reviewer.di.subscribeClicks
import com.caltavik.widgets.R
import io.reactivex.subjects.PublishSubject

class SelectionView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SelectionActionSource {
    /**
     * Read from the action attribute and applied to the save button on attach, only when non-null.
     */
    private var actionText: String? = null

    override val event: PublishSubject<SelectionAction> = PublishSubject.create<SelectionAction>()

    var downloadLayoutBinding: SelectionBarBinding? = null

    /**
     * Mirrors the select-all toggle so that PERFORM_ACTION can report it.
     */
    private var selectAll = false
    init {
        val root = inflate(context, R.layout.download_layout, null)
        downloadLayoutBinding = DataBindingUtil.bind(root)
        addView(root)
        val a = context.obtainStyledAttributes(attrs, R.styleable.SelectionView, 0, 0)
        actionText = a.getString(R.styleable.SelectionView_action)
        applySelectionState(0, 0)
        a.recycle()
        downloadLayoutBinding?.saveOfflineButton?.visibility = View.GONE
    }

    /**
     * The save button appears only for a positive count, and the success icon only when total is
     * positive and equals count. Example: (3, 3) shows the button, the success icon and 3; (3, 5)
     * keeps the outline icon.
     */
    private fun applySelectionState(count: Int, total: Int) {
        if (count == 0) {
            downloadLayoutBinding?.saveOfflineButton?.visibility = View.GONE
        } else {
            downloadLayoutBinding?.saveOfflineButton?.visibility = View.VISIBLE
        }

        if (total > 0 && count == total) {
            downloadLayoutBinding?.selectAllButton?.setImageDrawable(ContextCompat.getDrawable(context, com.caltavik.core.ui.R.drawable.ic_success))
        } else {
            downloadLayoutBinding?.selectAllButton?.setImageDrawable(ContextCompat.getDrawable(context, com.caltavik.core.ui.R.drawable.ic_circle_outline))
        }

        downloadLayoutBinding?.selectedCountButton?.text = count.toString()
    }

    /**
     * Passes total 0, so the select-all icon always stays on the outline here.
     */
    fun setSelectionCount(count: Int) {
        applySelectionState(count, 0)
    }

    fun updateSelectionState(selected: Int, total: Int) {
        applySelectionState(selected, total)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        actionText?.let { text ->
            downloadLayoutBinding?.saveOfflineButton?.text = text
        }
        // Each button's clicks are mapped through a function object into the shared event subject,
        // so subscribers see one stream of actions.
        downloadLayoutBinding?.selectAllButton?.let { btn ->
            val selectToggle: (Unit) -> SelectionAction = SelectAllToggle(btn, this@SelectionView)
            bindView(btn).subscribeClicks()
                .map(selectToggle)
                .subscribe(event)
        }
        downloadLayoutBinding?.saveOfflineButton?.let { btn ->
            val selectPerform: (Unit) -> SelectionAction = PerformAction(btn, this@SelectionView)
            bindView(btn).subscribeClicks()
                .map(selectPerform)
                .subscribe(event)
        }
        downloadLayoutBinding?.cancelButton?.let { btn ->
            val selectCancel: (Unit) -> SelectionAction = CancelAction(btn, this@SelectionView)
            bindView(btn).subscribeClicks()
                .map(selectCancel)
                .subscribe(event)
        }
        bindView(this).subscribe()
    }

    private class SelectAllToggle(
        private val button: AppCompatImageButton,
        private val view: SelectionView
    ) : (Unit) -> SelectionAction {
        /**
         * Flips the button's selected state and the view's flag together: the first press emits
         * SELECT_ALL and the next emits UNSELECT_ALL.
         */
        override fun invoke(it: Unit): SelectionAction {
            return if (!button.isSelected) {
                button.isSelected = true
                view.selectAll = true
                SelectionAction.SELECT_ALL
            } else {
                button.isSelected = false
                view.selectAll = false
                SelectionAction.UNSELECT_ALL
            }
        }
    }

    private class PerformAction(
        private val button: AppCompatButton,
        private val view: SelectionView
    ) : (Unit) -> SelectionAction {
        /**
         * Copies the current select-all flag onto the returned PERFORM_ACTION value so the
         * subscriber can tell whether select-all was on.
         */
        override fun invoke(it: Unit): SelectionAction {
            button.isSelected = false
            val selectAction = SelectionAction.PERFORM_ACTION
            selectAction.selectAllClicked = view.selectAll
            return selectAction
        }
    }

    private class CancelAction(
        private val button: AppCompatButton,
        private val view: SelectionView
    ) : (Unit) -> SelectionAction {
        /**
         * Returns the bar to its initial state (count 0, save hidden, outline icon, toggle
         * cleared) before emitting CANCEL, so the next select-all press emits SELECT_ALL again.
         */
        override fun invoke(it: Unit): SelectionAction {
            button.isSelected = false
            view.applySelectionState(0, 0)
            view.selectAll = false
            view.downloadLayoutBinding?.selectAllButton?.isSelected = false
            return SelectionAction.CANCEL
        }
    }
}
