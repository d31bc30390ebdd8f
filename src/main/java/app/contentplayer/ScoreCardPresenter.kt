/*
 * Shows a score card in a bottom sheet and reports when the user taps its button. show picks one
 * of two layouts: a card with total, score and percent when progressbar is true, or a disabled
 * card showing a completion state when only disabled is true. Only one sheet is tracked, in
 * bottomSheetDialog; show does nothing while that sheet is showing, and dismiss closes it and
 * clears the reference. A button tap emits true on dismissRequests and then calls dismiss.
 */
package app.contentplayer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding3.CompletionStateBinding
import app.databinding3.EntityProgressBinding
import app.rx.PublishSubject
import app.util.Percentages
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.content.R

class ScoreCardPresenter {

    /**
     * Null until a card is shown and again after dismiss. It is the only sheet the presenter can
     * close.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Emits true each time the user taps a card's button. It does not emit when the sheet closes
     * by other means.
     */
    val dismissRequests = PublishSubject.create<Boolean>()

    fun show(context: Context, action: ContentEvent.Complete, actionButtonText: String? = null,
             progressbar: Boolean, disabled: Boolean = false, completionState: CompletionState? = null) {
        // Stops a second sheet from being stacked over one still on screen.
        if (bottomSheetDialog?.isShowing == true) {
            return
        }


        // progressbar takes precedence over disabled; when both are false, nothing is shown and no
        // dialog is stored.
        if (progressbar) {
            showScoreCard(context, action, actionButtonText)
        } else if (disabled) {
            showDisabledScoreCard(context, actionButtonText, completionState)
        }


    }

    private fun showDisabledScoreCard(context: Context, actionButtonText: String?, completionState: CompletionState?) {
        val binding = DataBindingUtil.inflate<CompletionStateBinding>(LayoutInflater.from(context), R.layout.score_card_disabled_scoring, null, false)
        val dialog = BottomSheetDialog(context)
        binding.completionState = completionState
        binding.nextButton.text = actionButtonText ?: context.getString(R.string.score_card_swipe)
        binding.executePendingBindings()
        dialog.setContentView(binding.root)
        // The root has a parent only after setContentView places it inside the sheet. Setting
        // STATE_EXPANDED on that parent opens the sheet fully expanded.
        val parentView = binding.root.parent as View
        BottomSheetBehavior.from(parentView).state = BottomSheetBehavior.STATE_EXPANDED
        binding.nextButton.setOnClickListener {
            // Subscribers receive the request before the dialog closes and its reference is
            // dropped.
            dismissRequests.onNext(true)
            dismiss()
        }
        dialog.show()
        // Stored after show, so later calls to show see this dialog in their isShowing guard.
        bottomSheetDialog = dialog
    }

    private fun showScoreCard(context: Context, action: ContentEvent.Complete, actionButtonText: String?) {
        val binding = DataBindingUtil.inflate<EntityProgressBinding>(LayoutInflater.from(context), R.layout.bottom_sheet_score_card, null, false)
        val dialog = BottomSheetDialog(context)
        binding.total = action.maxScore
        binding.inProgress = action.score
        // Percent derived by Percentages.percentInt from the score and maxScore of the Complete
        // event.
        binding.completed = Percentages.percentInt(action.score, action.maxScore)
        binding.actionButton.text = actionButtonText ?: context.getString(R.string.score_card_swipe)
        binding.executePendingBindings()
        dialog.setContentView(binding.root)
        val parentView = binding.root.parent as View
        BottomSheetBehavior.from(parentView).state = BottomSheetBehavior.STATE_EXPANDED
        binding.actionButton.setOnClickListener {
            dismissRequests.onNext(true)
            dismiss()
        }
        dialog.show()
        bottomSheetDialog = dialog
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
        // Clearing the reference lets the next show open a new sheet. With no sheet stored, the
        // safe call makes dismiss do nothing.
        bottomSheetDialog = null
    }

}
