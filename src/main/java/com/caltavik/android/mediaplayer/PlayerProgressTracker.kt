/*
 * Turns a Media3 Player's position into one progress event per new second and pushes it into the
 * given relay. start() polls every 250 ms, reading the player on the main thread and filtering and
 * mapping on the IO scheduler. stop() disposes the poll and clears it, so start() can run again.
 * lastSecond is set at start and after each sent update, and it supplies each update's previous
 * second.
 */
package com.caltavik.android.mediaplayer

import androidx.media3.common.Player
import app.util.logWithStack
import app.reviewer.di.observeOnIo
import app.reviewer.di.observeOnMain
import timber.log.Timber
import io.reactivex.Observable
import com.jakewharton.rxrelay2.Relay
import app.util2.ModuleType
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class PlayerProgressTracker(
    val player: Player,
    private val playerEventSubject: Relay<PlayerStateEvent>
) {

    private var progressSubscription: Disposable? = null
    /**
     * Written on the main thread during polling and read when each update is logged.
     */
    private var lastPositionMillis = -1L
    private var lastSecond: Long = -1L

    /**
     * Copied into every update, so a new speed shows up from the next poll on.
     */
    private var playbackSpeed = 1f

    private fun sendProgress(progress: PlayerStateEvent.ProgressUpdate) {
        playerEventSubject.accept(progress)

        logWithStack(
            ModuleType.PLAYER.getName(),
            "Progress \nmilli : $lastPositionMillis \nsecond : ${progress.second}\nmultiplier : ${progress.multiplier}\nprevSec:${progress.prevSec}",
        )

        lastSecond = progress.second
    }

    // Decides whether a polled player state should produce a progress update.
    private fun isActivePlayback(state: PlayerState): Boolean = when {
        // States 4 and 1 never count; otherwise playWhenReady true counts in any state, and state
        // 3 counts even with playWhenReady false.
        state.playbackState == 4 -> false
        state.playbackState == 1 -> false
        state.playWhenReady -> true
        state.playbackState == 3 -> true
        else -> false
    }

    fun start() {
        // Repeat calls while polling is running are ignored.
        if (progressSubscription != null) {
            return
        }

        // Rounds up: 1000 ms gives 1, 1001 ms gives 2, and 0 gives 0.
        lastSecond = ceil(player.currentPosition / 1000.0).toLong()
        logWithStack(ModuleType.PLAYER.getName(), "Player: current second:$lastSecond")

        // Polls the player position every 250 ms and emits each new second once.
        progressSubscription = Observable.interval(250, TimeUnit.MILLISECONDS)
            .observeOnMain()
            .map {
                lastPositionMillis = player.currentPosition
                val second = ceil(lastPositionMillis / 1000.0).toLong()
                PlayerState(player.getPlaybackState(), player.getPlayWhenReady(), second)
            }
            .observeOnIo()
            .filter { isActivePlayback(it) }
            .map {
                PlayerStateEvent.ProgressUpdate(it.second, playbackSpeed, lastSecond)
            }.distinctUntilChanged {
                it.second
            }
            .subscribe(
                { sendProgress(it) },
                { Timber.e(it) }
            )
    }

    fun stop() {
        logWithStack(ModuleType.PLAYER.getName(), "Player progress update stop")
        progressSubscription?.dispose()
        progressSubscription = null
    }

    fun setPlaybackSpeed(speed: Float) {
        playbackSpeed = speed
    }
}
