/*
 * Wraps one MediaPlayerImpl view behind PlayerControls, building it on each read of playerView and
 * forwarding the commands it receives. Player state and fullscreen events from the view's Rx
 * streams are translated into PlayerEvent values and pushed into an unbounded channel, which
 * playerEvents exposes as a Flow. Until playerView has been read, mediaPlayer is null and every
 * command that goes through it does nothing. Each new read disposes the subscriptions of the
 * previous view.
 */
package com.caltavik.android.mediaplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import app.util.handleThrowable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import mn.PlaybackSpeed
import mn.VideoQuality
import mediaplayer.MediaPlayerConfig
import mediaplayer.MediaPlayerConfigWrapper
import mediaplayer.PlayerControls
import ralvolor.findActivity
import io.reactivex.disposables.CompositeDisposable

class MediaPlayerWrapper(
    private val context: Context,
    private val config: MediaPlayerConfigWrapper,
    private val uri: Uri,
    private val title: String,
    private val uniqueId: String,
    private val activityUri: Uri
) : PlayerControls {

    /**
     * Unlimited capacity means trySend never waits for a collector, and through receiveAsFlow each
     * event is delivered to only one collector.
     */
    private val stateSubject: Channel<PlayerEvent> = Channel(Channel.UNLIMITED)

    private var mediaPlayer: MediaPlayerImpl? = null

    private var activeSubscription: CompositeDisposable? = null

    /**
     * Resume shows the controls and reports ReadyEvent, pause reports ReadyEvent alone, and an
     * error becomes an ErrorEvent; any other state event is dropped.
     */
    private fun handlePlayerEvent(event: PlayerStateEvent) {
        if (event is PlayerStateEvent.PlaybackResumed) {
            mediaPlayer?.showControls()
            stateSubject.trySend(PlayerEvent.ReadyEvent)
            return
        }

        if (event is PlayerStateEvent.PlaybackPaused) {
            stateSubject.trySend(PlayerEvent.ReadyEvent)
            return
        }

        if (event is PlayerStateEvent.ErrorState) {
            emitFailure(event)
        }
    }

    private fun handleViewEvent(event: FullscreenAction) {
        if (event is FullscreenAction.ToggleFullscreenAction) {
            stateSubject.trySend(PlayerEvent.FullscreenEvent(event.toExpand))
        }
    }

    private fun emitFailure(state: PlayerStateEvent.ErrorState) {
        stateSubject.trySend(PlayerEvent.ErrorEvent(state.playerError, state.message, state.exception))
    }

    /**
     * Disposes the event subscriptions first, so later view events no longer reach the channel,
     * then passes uniqueId to setAudioUrl.
     */
    override fun stop() {
        activeSubscription?.dispose()
        mediaPlayer?.setAudioUrl(uniqueId)
    }

    /**
     * Records the position as resumePosition in a copy of the view's config as well as seeking,
     * then shows the controls.
     */
    override fun seekTo(position: Long) {
        mediaPlayer?.let {
            it.playerConfig = it.playerConfig.copy(
                resumePosition = position
            )
            it.seekTo(position)
            it.showControls()
        }
    }

    /**
     * The flag sets the view's fullscreen state, and the icon is refreshed after it.
     */
    override fun setPlaying(playing: Boolean) {
        mediaPlayer?.let {
            it.setIsFullScreen(playing)
            it.setFullScreenIcon()
        }
    }

    override fun setOrientationFlag(isSensorChangesOrientation: Boolean) {
        // Locks the orientation the activity shows now unless the sensor may turn it.
        context.findActivity()?.requestedOrientation =
            if (isSensorChangesOrientation) ActivityInfo.SCREEN_ORIENTATION_SENSOR else ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    /**
     * Integer division by 1000 truncates, so 2999 becomes 2; the value is null while no view
     * exists.
     */
    override val currentPosition: Long? get() {
        return mediaPlayer?.currentPosition?.let {
            it / 1000
        }
    }

    override val playerEvents: Flow<PlayerEvent> get() = stateSubject.receiveAsFlow()

    override val playerView: View
        get() = run {
            // Each read builds a fresh view, so the old subscriptions are released before new ones
            // replace them.
            activeSubscription?.dispose()
            // Speed and quality always start at NORMAL and MID, while the resume position and the
            // settings flag come from config.
            val playerView = MediaPlayerImpl(
                context,
                MediaPlayerConfig(
                    speed = PlaybackSpeed.NORMAL,
                    quality = VideoQuality.MID,
                    resumePosition = config.resumePosition,
                    showSettings = config.showSettings,
                    title = title
                )
            )
            playerView.setSubtitle(uniqueId, activityUri)
            playerView.setUri(uri)

            val subscriptions = CompositeDisposable()
            activeSubscription = subscriptions

            subscriptions.addAll(
                playerView.playerEventSubject.subscribe(
                    { handlePlayerEvent(it) },
                    { it.handleThrowable() }
                ),
                playerView.viewEvents.subscribe(
                    { handleViewEvent(it) },
                    { it.handleThrowable() }
                )
            )

            mediaPlayer = playerView
            playerView
        }

}
