/*
 * Schedules recorded slide playback on the main thread one second after each call. It combines the
 * per-second timing map and local file path given at construction with the server file path and
 * audio URL given per call.
 */
package com.caltavik.android.modules.entity.details.mission

import android.os.Handler
import android.os.Looper
import app.util.ensureHttpScheme
import com.caltavik.android.modules.mission.vop.player.PPTMissionPlayerView

internal class PptPlaybackScheduler(
    private val pptMissionPlayerView: PPTMissionPlayerView,
    private val recordedPptTimeMapForEverySecond: Map<Long, Int>,
    private val localPptFilePath: String,
) : (String, String) -> Boolean {
    /**
     * Returns the result of postDelayed: true if the runnable was queued, false if it could not
     * be, such as when the main looper is quitting.
     */
    override fun invoke(serverPPTFilePath: String, audioUrl: String): Boolean {
        val handler = Handler(Looper.getMainLooper())
        // The delay is 1000 ms; nothing here removes the posted runnable, so each invoke queues
        // its own playback.
        return handler.postDelayed({
            playRecordedPpt(
                pptMissionPlayerView,
                recordedPptTimeMapForEverySecond,
                localPptFilePath,
                serverPPTFilePath,
                audioUrl,
            )
        }, 1000)
    }

    private fun playRecordedPpt(
        pptMissionPlayerView: PPTMissionPlayerView,
        recordedPptTimeMapForEverySecond: Map<Long, Int>,
        localPptFilePath: String,
        safeServerPptFilePath: String,
        safeAudioUrl: String,
    ) {
        // Only the server path goes through ensureHttpScheme; the audio URL is passed on as given.
        pptMissionPlayerView.play(
            recordedPptTimeMapForEverySecond,
            localPptFilePath,
            safeServerPptFilePath.ensureHttpScheme,
            safeAudioUrl,
        )
    }
}
