/*
 * Shows a countdown to a future time, given in seconds, as formatted text, and reports its end
 * through two subjects. setFutureTimeStamp works out the seconds left once and renders them. It
 * then either starts a one-second interval or, when the time has already passed, emits
 * TimeUpOnSetup at once. On the main thread, each tick renders the remaining seconds minus the
 * tick count. It emits TimeUp on event at zero and PreTimeUp on preTimeUpEvent under two minutes,
 * and it updates the running-out background set through setRunningOutTime. One disposable bag
 * holds the timer, so a new timestamp or reset stops the old one.
 */
package com.caltavik.android.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.caltavik.assessment.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import app.util.CalendarHelper
import app.util.DateTimeUtils
import app.util.handleThrowable

class CountDownView : AppCompatTextView {

    private val disposables = CompositeDisposable()
    /**
     * -1 means no timestamp is set; setFutureTimeStamp ignores a value equal to this one.
     */
    private var futureTimeStamp: Long = -1
    /**
     * Fixed at setup and never decremented; each tick subtracts its count from it. Stays -1 until
     * the first timestamp is set.
     */
    private var remainingSeconds: Long = -1
    val event: PublishSubject<CountDownViewEvent> = PublishSubject.create()
    val preTimeUpEvent: PublishSubject<CountDownViewEvent> = PublishSubject.create()
    /**
     * Threshold in whole seconds, or -1 when the highlight is off.
     */
    private var runningOutTime: Long = -1

    companion object {}


    /**
     * Each event compares equal to another of the same kind that carries the same seconds.
     */
    sealed class CountDownViewEvent {

        class TimeUpOnSetup(private val seconds: Long) : CountDownViewEvent() {
            override fun toString(): String {
                return "TIME_UP_ON_SETUP(seconds=$seconds)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TimeUpOnSetup) return false

                if (seconds != other.seconds) return false

                return true
            }

            override fun hashCode(): Int {
                return seconds.hashCode()
            }
        }

        class TimeUp(private val seconds: Long) : CountDownViewEvent() {
            override fun toString(): String {
                return "TIME_UP(seconds=$seconds)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TimeUp) return false

                if (seconds != other.seconds) return false

                return true
            }

            override fun hashCode(): Int {
                return seconds.hashCode()
            }
        }

        class PreTimeUp(private val seconds: Long) : CountDownViewEvent() {
            override fun toString(): String {
                return "PRE_TIME_UP(seconds=$seconds)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PreTimeUp) return false

                if (seconds != other.seconds) return false

                return true
            }

            override fun hashCode(): Int {
                return seconds.hashCode()
            }
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    fun setFutureTimeStamp(futureTimeStamp: Long) {

        if (this.futureTimeStamp == futureTimeStamp) return

        disposables.clear()

        this.futureTimeStamp = futureTimeStamp
        // Both values are treated as seconds: a timestamp of 1000 read at 940 leaves 60, while a
        // timestamp in the past clamps to 0.
        remainingSeconds = futureTimeStamp - CalendarHelper.currentTimeSeconds()
        if (remainingSeconds < 0) {
            remainingSeconds = 0
        }
        text = DateTimeUtils.formatDurationMillis(TimeUnit.SECONDS.toMillis(remainingSeconds))
        if (remainingSeconds > 0) {
            startTimer()
        } else {
            // No timer starts in this case, so TimeUp is never sent for it.
            event.onNext(CountDownViewEvent.TimeUpOnSetup(0))
        }
        applyRunningOutStyle(remainingSeconds)
    }

    fun setRunningOutTime(runningOutMillis: Long) {
        // Truncates to whole seconds, so 90500 ms gives 90; zero or less turns the highlight off.
        runningOutTime = if (runningOutMillis > 0) {
            runningOutMillis / 1000
        } else {
            -1
        }
    }

    // Highlights the view while the remaining seconds are below the running-out threshold.
    private fun applyRunningOutStyle(seconds: Long) {
        // Does nothing until both a threshold and a first timestamp exist.
        if (runningOutTime == -1L || remainingSeconds == -1L) return
        // Only 1 up to threshold minus one is highlighted: with a threshold of 60, 59 is shaded,
        // while 60 and 0 clear the background.
        if (seconds in 1 until runningOutTime) {
            setBackgroundResource(R.drawable.count_down_running_out_of_time)
        } else {
            setBackgroundResource(0)
        }
    }

    // Emits the remaining seconds once per second and publishes the time-up events.
    private fun startTimer() {
        // The interval's first value, 0, arrives at once, so the first tick shows the full
        // remaining time; with 125 left, the ticks show 125, 124 and so on.
        disposables.add(
                Observable.interval(0, 1, TimeUnit.SECONDS)
                        .map { remainingSeconds - it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { seconds ->
                                    text = DateTimeUtils.formatDurationMillis(TimeUnit.SECONDS.toMillis(seconds))
                                    if (seconds <= 0) {
                                        // Clearing the bag stops the interval, so the zero tick is
                                        // the last one and TimeUp carries 0.
                                        disposables.clear()
                                        event.onNext(CountDownViewEvent.TimeUp(seconds))
                                    }
                                    // Integer division makes this true below 120 seconds, so
                                    // PreTimeUp repeats on every tick from 119 down to the final
                                    // 0, where it follows TimeUp.
                                    if (seconds / 60 < 2) {
                                        preTimeUpEvent.onNext(CountDownViewEvent.PreTimeUp(seconds))
                                    }
                                    applyRunningOutStyle(seconds)
                                },
                                { handleThrowable(it) }
                        )
        )
    }

    fun reset() {
        // Clearing the timestamp lets the same value be set again later; the text and background
        // are left as they were.
        futureTimeStamp = -1
        disposables.clear()
    }


}
