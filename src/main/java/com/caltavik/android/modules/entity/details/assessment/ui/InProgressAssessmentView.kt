/*
 * Combines a resume action with the countdown timer for an in-progress assessment and turns timer
 * states into AssessmentResumeEvent values on events. Resume clicks publish RESUME_CLICKED, and
 * the timer's time-up states are relayed as TIME_UP or TIME_UP_ON_SETUP. setTimeRemaining turns an
 * expiry time into seconds left and starts the timer. It also watches the ticks to toggle a
 * running-out-of-time warning, which needs a threshold from setRunningOutTime. clearTimer drops
 * the tick subscriptions, resets both markers and stops the timer.
 */
package com.caltavik.android.modules.entity.details.assessment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.assessment.ui.InProgressAssessmentBaseBinding
import app.util.CalendarHelper
import app.util.getLayoutInflater
import app.util.handleThrowable
import app.util.logWithStack
import app.util.setVisible
import assessment2.AssessmentResumeEvent
import assessment2.AssessmentTimeLimit
import com.caltavik.assessment.R
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable

/**
 *   InProgressAssessmentView.
 *   Shows the resume action for an in-progress assessment
 *   and a countdown timer for timed assessments.
 */
class InProgressAssessmentView : ConstraintLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    val events: PublishSubject<AssessmentResumeEvent> = PublishSubject.create()
    val disposable = CompositeDisposable()
    /**
     * Warning threshold in seconds, or -1 when no warning is wanted.
     */
    private var runningOutTime = -1L
    /**
     * Last expiry accepted by setTimeRemaining, or -1 before any is accepted and after clearTimer;
     * a repeated value does not restart the timer.
     */
    private var lastTimeRemaining = -1L

    val binding: InProgressAssessmentBaseBinding

    init {
        binding = InProgressAssessmentBaseBinding.inflate(getLayoutInflater(), this, true)
        binding.timedResumeLayout.setOnClickListener(::onResumeClick)
        binding.resumeTv.setOnClickListener(::onResumeTextClick)
        // Relays the timer's time-up states for the whole life of the view; this subscription is
        // not in disposable, so clearTimer leaves it running.
        binding.countDownTimerView.events
            .filter(TimeUpStateFilter)
            .map(TimeUpEventMapper)
            .subscribe(events)
    }

    private fun onResumeClick(view: View) {
        events.onNext(AssessmentResumeEvent.RESUME_CLICKED)
    }

    private fun onResumeTextClick(view: View) {
        events.onNext(AssessmentResumeEvent.RESUME_CLICKED)
    }

    private object TimeUpStateFilter :
            (AssessmentTimeLimit) -> Boolean {
        override fun invoke(countDownTimerViewState: AssessmentTimeLimit): Boolean {
            return (countDownTimerViewState == AssessmentTimeLimit.NoTimeLimit
                    || (countDownTimerViewState == AssessmentTimeLimit.UnlimitedTime))
        }
    }

    private object TimeUpEventMapper :
            (AssessmentTimeLimit) -> AssessmentResumeEvent {
        override fun invoke(event: AssessmentTimeLimit): AssessmentResumeEvent {
            // The filter in front of this mapper lets only these two states through: UnlimitedTime
            // comes from an expiry already past, and NoTimeLimit from a timer that started at or
            // ran down to zero.
            return when (event) {
                is AssessmentTimeLimit.NoTimeLimit -> AssessmentResumeEvent.TIME_UP
                is AssessmentTimeLimit.UnlimitedTime -> AssessmentResumeEvent.TIME_UP_ON_SETUP
                else -> throw IllegalStateException("Unsupported event")
            }
        }
    }

    /**
     * Shows the warning only when a threshold is set, an expiry has been accepted and the seconds
     * are below the threshold; with a threshold of 60, a value of 59 shows it and 60 hides it.
     */
    private fun updateTimeOutVisibility(seconds: Long) {
        if (runningOutTime == -1L) {
            binding.runningOutOfTimeTextView.visibility = View.GONE
            binding.rootLayout.setBackgroundResource(R.drawable.timer_bg)
            return
        } else if (lastTimeRemaining == -1L) {
            binding.runningOutOfTimeTextView.visibility = View.GONE
            binding.rootLayout.setBackgroundResource(R.drawable.timer_bg)
            return
        } else if (seconds < runningOutTime) {
            binding.runningOutOfTimeTextView.visibility = View.VISIBLE
            binding.rootLayout.setBackgroundResource(R.drawable.timer_time_out_bg)
        } else {
            binding.runningOutOfTimeTextView.visibility = View.GONE
            binding.rootLayout.setBackgroundResource(R.drawable.timer_bg)
        }
    }

    /**
     * Keeps only per-tick FixedTime states, so the cast in TickEventCaster cannot fail.
     */
    private object TickEventFilter : (AssessmentTimeLimit) -> Boolean {
        override fun invoke(countDownTimerViewState: AssessmentTimeLimit): Boolean {
            return when (countDownTimerViewState) {
                is AssessmentTimeLimit.FixedTime -> true
                else -> false
            }
        }
    }

    private object TickEventCaster :
            (AssessmentTimeLimit) -> AssessmentTimeLimit.FixedTime {
        override fun invoke(countDownTimerViewState: AssessmentTimeLimit): AssessmentTimeLimit.FixedTime {
            return countDownTimerViewState as AssessmentTimeLimit.FixedTime
        }
    }

    fun clearTimer() {
        lastTimeRemaining = -1
        runningOutTime = -1
        disposable.clear()
        binding.countDownTimerView.stop()
    }

    fun setResumeVisibility(supportTimedAssessment: Boolean) {
        binding.countDownTimerView.setVisible(supportTimedAssessment)
        binding.timedResumeTv.setVisible(supportTimedAssessment)
        binding.resumeTv.setVisible(!supportTimedAssessment)
    }

    fun resetCountdownView() {
        binding.countDownTimerView.reset()
    }

    fun setRunningOutTime(time: Long) {
        // Same conversion as in the timer: 45000 ms becomes 45 seconds, and zero or less becomes
        // -1.
        runningOutTime = if (time > 0) time / 1000 else -1
        binding.countDownTimerView.setRunningOutTime(time)
    }

    fun setTimeRemaining(timeRemaining: Long) {
        if (timeRemaining != lastTimeRemaining && timeRemaining != -1L) {
            lastTimeRemaining = timeRemaining

            // The given value is an expiry time in seconds; convert it to the seconds left.
            val remainingMs = if (timeRemaining <= 0) 0L else timeRemaining * 1000 - CalendarHelper.currentTimeMillis()
            val timeRemaining = remainingMs / 1000

            // A past expiry makes the timer emit UnlimitedTime, relayed as TIME_UP_ON_SETUP, and
            // then clears all timer state.
            if (timeRemaining < 0) {
                binding.countDownTimerView.setRemainingTime(0, unlimitedTime = true)
                clearTimer()
                return
            }

            logWithStack("InProgressAssessmentView", "setTimeRemaining $timeRemaining")
            // Zero seconds, from non-positive input or an expiry less than a second away, makes
            // the timer emit NoTimeLimit at once, relayed as TIME_UP.
            binding.countDownTimerView.setRemainingTime(timeRemaining)

            // Each accepted expiry adds one more tick subscription, and only clearTimer removes
            // them.
            val subscription = binding.countDownTimerView.events
                .filter(TickEventFilter)
                .map(TickEventCaster)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    {
                        updateTimeOutVisibility(it.time)
                    },
                    { it.handleThrowable() }
                )

            disposable.addAll(subscription)
            // Sets the warning state at once from the computed seconds instead of waiting for the
            // first tick.
            updateTimeOutVisibility(timeRemaining)
        }
    }

    companion object
}
