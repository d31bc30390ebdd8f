/*
 * Shows a bottom sheet in which the reviewer picks either "ask to reattempt" or "decline review",
 * and turns taps on its right-hand button into `ReviewAction` events. `show` builds a new dialog
 * and registers the popup on the owner's lifecycle, so `onDestroy` can dismiss it. The click
 * listeners switch which group is visible and record the chosen action in a local variable. The
 * returned Observable reads that variable on each right-button tap. It emits nothing until someone
 * subscribes.
 */
package com.caltavik.android.reviewer.mission.details.popup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxbinding3.view.clicks
import app.coaching.review4.ReviewAction
import app.util.toVisibilityOrGone
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.caltavik.mission.reviewer.R
import mission.review.databinding.HangmanWrapper
import io.reactivex.Observable

class SubmissionIrrelevantPopup(private val lifecycleOwner: LifecycleOwner) : LifecycleObserver {
    /**
     * The current dialog, or null once the owner is destroyed; after that, the listeners'
     * `dialog?.cancel()` calls do nothing.
     */
    private var dialog: BottomSheetDialog? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Dismissing here and then dropping the reference keeps the dialog from outliving the
        // owner's lifecycle.
        dialog?.dismiss()
        dialog = null
    }

    fun show(activity: Activity, showActions: Boolean): Observable<ReviewAction> {
        // Captured by the click listeners and read lazily by `map`. It starts as NONE, so tapping
        // the right button before choosing a state emits NONE.
        var rightButtonEvent = ReviewAction.NONE

        // Each call creates a fresh dialog and overwrites the field.
        dialog = BottomSheetDialog(activity)
        lifecycleOwner.lifecycle.addObserver(this@SubmissionIrrelevantPopup)

        val binding = HangmanWrapper.inflate(LayoutInflater.from(activity))
        binding.apply {
            // With `showActions` false, both reattempt buttons and the footer are GONE, so only
            // the decline buttons can set an action.
            reattemptButton.visibility = showActions.toVisibilityOrGone()
            reattemptSecondaryButton.visibility = showActions.toVisibilityOrGone()
            reattemptFooter.visibility = showActions.toVisibilityOrGone()

            // Shows only the group for the chosen option, relabels the right button to match, and
            // returns the action that the right button will emit.
            fun applyReattemptState(): ReviewAction {
                reattemptGroup.visibility = View.VISIBLE
                declineGroup.visibility = View.INVISIBLE
                actionsGroup.visibility = View.VISIBLE
                rightButtonTv.text = activity.getString(R.string.ask_to_reattempt)
                return ReviewAction.ASK_TO_REATTEMPT_REQUESTED
            }

            fun applyDeclineState(): ReviewAction {
                reattemptGroup.visibility = View.INVISIBLE
                declineGroup.visibility = View.VISIBLE
                actionsGroup.visibility = View.VISIBLE
                rightButtonTv.text = activity.getString(R.string.decline_review)
                return ReviewAction.REVIEW_DECLINED_REQUESTED
            }

            // Neither option group shows until the user makes a choice.
            reattemptGroup.visibility = View.INVISIBLE
            declineGroup.visibility = View.INVISIBLE

            // Both close buttons cancel the dialog without emitting, because only right-button
            // taps reach the Observable.
            cancelButton.setOnClickListener {
                dialog?.cancel()
            }

            dismissButton.setOnClickListener {
                dialog?.cancel()
            }

            // The primary and secondary buttons lead to the same state.
            reattemptButton.setOnClickListener {
                rightButtonEvent = applyReattemptState()
            }

            reattemptSecondaryButton.setOnClickListener {
                rightButtonEvent = applyReattemptState()
            }

            declineButton.setOnClickListener {
                rightButtonEvent = applyDeclineState()
            }

            declineSecondaryButton.setOnClickListener {
                rightButtonEvent = applyDeclineState()
            }
        }

        dialog?.setContentView(binding.root)
        dialog?.show()

        // Each tap cancels the dialog and then maps to whatever action was last chosen. For
        // example, tapping decline and then the right button emits REVIEW_DECLINED_REQUESTED.
        return binding.rightButtonTv.clicks().doOnNext { dialog?.cancel() }
            .map { rightButtonEvent }
    }


}
