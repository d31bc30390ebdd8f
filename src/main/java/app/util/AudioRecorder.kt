/*
 * Records microphone audio to a file and reports progress as TimeState events on a shared subject.
 * start stops any running recording, sets up and starts a MediaRecorder, then stamps the start
 * time and launches a one-second timer. Each tick emits elapsed seconds with the peak amplitude.
 * stop releases the recorder, disposes the timer and emits the total seconds. The caller's thread
 * and the timer thread both touch the recorder reference, so reads and release go through the
 * instance lock.
 */
package app.util

import android.media.MediaRecorder
import java.util.concurrent.TimeUnit

class AudioRecorder {
    
    private var recorder: MediaRecorder? = null
    /**
     * Subscribers receive Started, Timed and Stopped events; a PublishSubject replays nothing, so
     * a late subscriber sees only later events.
     */
    val events: io.reactivex.subjects.PublishSubject<TimeState> = io.reactivex.subjects.PublishSubject.create()
    private lateinit var recordingTimeDisposable: io.reactivex.disposables.CompositeDisposable
    /**
     * Wall-clock start of the current recording in milliseconds, or -1 when none is running.
     */
    var recordingStartTime: Long = -1
        private set

    private fun startAmplitudeTimer() {
        recordingTimeDisposable = io.reactivex.disposables.CompositeDisposable()
        val recordingDisposable = io.reactivex.Observable.interval(1, TimeUnit.SECONDS)
        recordingTimeDisposable.add(
            recordingDisposable
                .subscribe(io.reactivex.functions.Consumer<Long> { tick ->
                    val elapsedMillis = CalendarHelper.currentTimeMillis() - recordingStartTime
                    // Integer division truncates, so 2,999 ms elapsed reports 2 seconds.
                    val elapsedTimeSeconds = elapsedMillis / 1000
                    // stopRecording holds the same lock while releasing and clearing recorder,
                    // so a tick never reads a released recorder.
                    val maxAmplitude = synchronized(this@AudioRecorder) { recorder?.getMaxAmplitude() }
                    if (maxAmplitude != null) {
                        events.onNext(TimeState.Timed(elapsedTimeSeconds, maxAmplitude))
                    }
                }, io.reactivex.functions.Consumer<Throwable> { timber.log.Timber.e(it) })
        )
    }

    private fun beginRecording(fileLocation: String) {
        recorder = MediaRecorder()
        try {
            recorder!!.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
                setOutputFile(fileLocation)
                setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
                prepare()
                start()
            }
        } catch (e: Exception) {
            // If any setup step throws, the half-built recorder is released and cleared before
            // rethrowing, so a later stop or start does not touch it.
            recorder?.release()
            recorder = null
            throw e
        }
        // The start time is taken only after start succeeds, and before the timer that reads it is
        // launched.
        recordingStartTime = CalendarHelper.currentTimeMillis()
        startAmplitudeTimer()
    }

    fun start(fileLocation: String) {
        if (recorder != null) {
            stopRecording()
        }
        beginRecording(fileLocation)
        events.onNext(TimeState.Started(recordingStartTime))
    }

    @Synchronized
    private fun stopRecording() {
        recorder?.let {
            try {
                // stop can throw when little or no audio was captured; the error is logged and
                // cleanup continues, so the recorder is still reset and released.
                it.stop()
            } catch (e: RuntimeException) {
                timber.log.Timber.e(e)
            }
            it.reset()
            it.release()
            disposeTimer()
            // Elapsed time is computed before recordingStartTime is reset to -1; in the other
            // order it would be measured from -1.
            val elapsedMillis = CalendarHelper.currentTimeMillis() - recordingStartTime
            events.onNext(TimeState.Stopped(elapsedMillis / 1000))
            recordingStartTime = -1
            recorder = null
        }
    }

    private fun disposeTimer() {
        recordingTimeDisposable.dispose()
    }

    fun stop() {
        stopRecording()
    }

    companion object {
        val sharedInstance: AudioRecorder = AudioRecorder()

        fun getInstance(): AudioRecorder = sharedInstance
    }
}
