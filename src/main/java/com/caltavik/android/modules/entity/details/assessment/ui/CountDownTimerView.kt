/*
 * Shows a countdown as a minutes-and-seconds label, forwards each tick to an inner seconds view
 * and publishes timer states on events. A caller sets the remaining seconds, which starts an
 * RxJava one-second interval. Each tick emits FixedTime, refreshes the label and ticks the inner
 * view on the main thread. A start with zero or fewer seconds emits a time-up state instead and
 * stops. The disposable holds at most one interval and is cleared by stop and by every new start.
 */
package com.caltavik.android.modules.entity.details.assessment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.assessment.ui.CountDownTimerBaseBinding
import app.util.getLayoutInflater
import app.util.handleThrowable
import app.util.DateTimeUtils.splitDuration
import assessment2.AssessmentTimeLimit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class CountDownTimerView : ConstraintLayout {

   var binding: CountDownTimerBaseBinding

    private var disposable = CompositeDisposable()

    /**
     * Seconds at the moment the countdown starts; each tick subtracts its tick index from this
     * value.
     */
    private var remainingTime: Long = 0
    private var runningOutTime = -1L

    val events = PublishSubject.create<AssessmentTimeLimit>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    init {
        binding = CountDownTimerBaseBinding.inflate(
            getLayoutInflater(), this,
            true
        )
    }

    /**
     * Sets the remaining time in seconds and starts the countdown.
     * If no time is left, emits a time-up event and stops the timer.
     */
    fun setRemainingTime(time: Long, unlimitedTime: Boolean = false) {
        remainingTime = time
        binding.timerSecondsView.setRemainingTime(time)

        this.updateDisplay(time)

        if (time > 0) {
            disposable.clear()
            startCountdown()
        } else {
            this.events.onNext(
                if (unlimitedTime)
                    AssessmentTimeLimit.UnlimitedTime
                else
                    AssessmentTimeLimit.NoTimeLimit
            )
            binding.timerSecondsView?.resetTimes()
            disposable.clear()
        }
    }

    fun setRunningOutTime(time: Long) {
        // Converts milliseconds to whole seconds, so 30000 becomes 30, and zero or less becomes
        // -1; the inner view still gets the raw milliseconds.
        runningOutTime = if (time > 0) time / 1000 else -1
        binding.timerSecondsView.setRunningOutTime(time)
    }

    @SuppressLint("SetTextI18n")
    private fun updateDisplay(time: Long) {
        // The label shows one second less than time, so a time of 90 is formatted from 89 seconds.
        val remainingSeconds = time - 1
        val (minutes, seconds) = (remainingSeconds * 1000).splitDuration()

        binding.minutesView.text = "${"%02d".format(minutes)}:${"%02d".format(seconds)}:"

        // Stops only once time has fallen to -1 or below and both split parts are zero.
        if (minutes == 0L && seconds == 0L && time <= -1) {
            this.events.onNext(AssessmentTimeLimit.NoTimeLimit)
            stop()
        }
    }

    private fun startCountdown() {
        // Only one interval runs at a time; setRemainingTime clears it first, so ticks count from
        // the new time.
        if (disposable.size() > 0) return
        val subscription = Observable.interval(
            INITIAL_DELAY,
            TICK_DELAY,
            TimeUnit.SECONDS
        ).map {
            // The first tick has index 0 and arrives at once, so a remainingTime of 3 yields 3, 2,
            // 1, 0, -1 and onward; the interval itself never ends, and only updateDisplay's check
            // stops it.
            remainingTime - it
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    this@CountDownTimerView.events.onNext(AssessmentTimeLimit.FixedTime(it))
                    this@CountDownTimerView.updateDisplay(it)
                    binding.timerSecondsView.tick(it)
                },
                { it.handleThrowable() }
            )
        disposable.addAll(subscription)
    }

    fun stop() {
        binding.timerSecondsView?.resetTimes()
        disposable.clear()
    }

    fun reset() = binding.timerSecondsView.layoutViews()

    companion object {

        private const val INITIAL_DELAY = 0L
        private const val TICK_DELAY = 1L
    }
}
