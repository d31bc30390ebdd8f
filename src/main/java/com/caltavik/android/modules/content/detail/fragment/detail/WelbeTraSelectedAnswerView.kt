/*
 * Shows brief feedback after an answer is selected. handleEvent passes only SelectedAnswer events
 * to showAnswerState, which binds the event. Depending on optionState, it then shows either a
 * wrong-attempts-left label or a remaining-answers panel. Each overlay is hidden again 2000 ms
 * later by its own runnable posted on one shared Handler. Because the runnables are separate,
 * restarting one overlay's timer leaves the other's pending hide untouched.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.content.R
import app.databinding3.WelbeTraAnswerBinding
import app.util.getLayoutInflater

class WelbeTraSelectedAnswerView : ConstraintLayout {
    val binding: WelbeTraAnswerBinding
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so this view must be
     * created on a thread that has one.
     */
    private val hideHandler = Handler()
    /**
     * Kept as fields so removeCallbacks can match the same instance that postDelayed queued
     * earlier.
     */
    private val hideCorrectRunnable = Runnable { hideCorrectAnswerView() }
    private val hideWrongAttemptsRunnable = Runnable { hideWrongAttemptsView() }
    /**
     * All three constructors inflate the layout attached to this view, so binding is set whichever
     * constructor the inflater calls.
     */
    constructor(context: Context) : super(context) {
        binding = WelbeTraAnswerBinding.inflate(context.getLayoutInflater(), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WelbeTraAnswerBinding.inflate(context.getLayoutInflater(), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WelbeTraAnswerBinding.inflate(context.getLayoutInflater(), this, true)
    }

    private fun hideCorrectAnswerView() {
        binding?.rootLayout?.visibility = View.GONE
    }

    private fun hideWrongAttemptsView() {
        binding?.valueView?.visibility = View.GONE
    }

    private fun showAnswerState(selectedAnswer: ContentEvent.SelectedAnswer) {
        binding.setViewModel(selectedAnswer)
        when (selectedAnswer.optionState) {
            // NONE keeps the newly bound data but shows no overlay.
            OptionState.NONE -> return
            OptionState.WRONG -> {
                if (selectedAnswer.allowedWrongAttempts <= 0) return

                // With an allowance of 3 and 1 consumed, 2 attempts are left and shown; with 3
                // consumed, nothing is shown.
                val leftWrongAttempts =
                    selectedAnswer.allowedWrongAttempts - selectedAnswer.consumedWrongAttempts

                if (leftWrongAttempts <= 0) return

                showWrongAttemptsLeft(leftWrongAttempts)
            }
            else -> {
                // The panel needs all three conditions: the flag, a CORRECT state (any other
                // non-NONE, non-WRONG state skips it) and at least one remaining answer.
                if (selectedAnswer.showCorrectView && selectedAnswer.optionState == OptionState.CORRECT && selectedAnswer.remainingAnswers > 0) {
                    val view = binding.rootLayout
                    binding.textView.text = String.format(
                        view.context.getString(R.string.remaining_answer),
                        selectedAnswer.remainingAnswers
                    )
                    view.isVisible = true
                    view.bringToFront()
                    // Each call cancels a hide still pending from an earlier call and posts its
                    // own.
                    hideHandler.removeCallbacks(hideCorrectRunnable)
                    hideHandler.postDelayed(hideCorrectRunnable, 2000)
                }
            }
        }
    }

    private fun showWrongAttemptsLeft(leftWrongAttempts: Int) {
        if (leftWrongAttempts <= 0) return

        binding.valueView.text =
            context.getString(R.string.title_wrong_attempts_left, leftWrongAttempts)
        binding.valueView.isVisible = true
        binding.valueView.bringToFront()
        hideHandler.removeCallbacks(hideWrongAttemptsRunnable)
        hideHandler.postDelayed(hideWrongAttemptsRunnable, 2000)
    }

    fun handleEvent(event: ContentEvent) {
        // Events other than SelectedAnswer are ignored.
        when (event) {
            is ContentEvent.SelectedAnswer -> {
                showAnswerState(event)
            }
            else -> {}
        }
    }
}
