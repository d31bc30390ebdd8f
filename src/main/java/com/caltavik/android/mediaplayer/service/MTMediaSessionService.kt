/*
 * Runs the player as a media session service. onCreate takes an ExoPlayer from MediaPlayerManager,
 * wraps it in a MediaSession and starts listening on the manager's dispose channel. A value on
 * that channel releases the player and session and stops the service, and onDestroy runs the same
 * release. The session activity and the callback's playlist both use values held by the manager,
 * which are cleared once read.
 */
package com.caltavik.android.mediaplayer.service

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.util.LogUtils
import app.util.logThrowable
import app.util.pendingIntentFlags
import app.util2.ModuleType
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.media3.exoplayer.util.EventLogger
import mediaplayer.MediaPlayerManager
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class MTMediaSessionService : MediaSessionService() {

    /**
     * Coroutine collecting the dispose channel, cancelled and nulled on release.
     */
    private var subscriptionJob: Job? = null
    private lateinit var mediaSession: MediaSession
    private lateinit var exoPlayer: ExoPlayer
    private val sessionCallback = SessionCallback()

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaSessionService:onGetSession")
        return mediaSession
    }

    /**
     * exoPlayer must already be set, since the builder wraps it.
     */
    private fun buildMediaSession(): MediaSession {
        val mediaSessionBuilder = MediaSession.Builder(this, exoPlayer).setCallback(sessionCallback)
        // When the manager holds a URI, the session activity opens an ACTION_VIEW for it.
        // Single-top reuses the activity if it is already on top, and FLAG_UPDATE_CURRENT with
        // request code 0 replaces the extras of an earlier matching pending intent.
        if (MediaPlayerManager.getCurrentUri() != null) {
            val clickIntent = Intent(Intent.ACTION_VIEW, MediaPlayerManager.getCurrentUri())
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    clickIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlags
                )
            mediaSessionBuilder.setSessionActivity(pendingIntent)
            // Clears the URI so it serves this one session only, and a later session gets no
            // session activity unless a new URI is set.
            MediaPlayerManager.setCurrentUri(null)
        }
        return mediaSessionBuilder.build()
    }

    /**
     * The manager's player is disposed before the local player and session are released, then the
     * service listener is cleared and the dispose subscription cancelled.
     */
    private fun releasePlayerAndListener() {
        LogUtils.logWithStack(
            ModuleType.PLAYER.getName(),
            "MTMediaSessionService:releasePlayerAndListener"
        )
        MediaPlayerManager.disposePlayer()
        exoPlayer.release()
        mediaSession.release()
        clearListener()
        subscriptionJob?.cancel()
        subscriptionJob = null
    }

    private fun subscribeLazyDisposableStream() {
        subscriptionJob = CoroutineScope(
            Dispatchers.Main + ExceptionHandler()
        ).launch {
            // The channel delivers each value to this collector once. distinctUntilChanged drops
            // consecutive equal values, and collectLatest cancels a still-running block when a new
            // value arrives.
            MediaPlayerManager.getDisposeFlow().receiveAsFlow().distinctUntilChanged().collectLatest {
                LogUtils.logWithStack(
                    ModuleType.PLAYER.getName(),
                    "MTMediaSessionService:StopSelf"
                )
                releasePlayerAndListener()
                stopSelf()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaSessionService:onCreate")
        exoPlayer = MediaPlayerManager.createPlayer(this)
        mediaSession = buildMediaSession()
        // EventLogger writes player events to the log.
        exoPlayer.addAnalyticsListener(EventLogger())
        subscribeLazyDisposableStream()
    }


    override fun onDestroy() {
        LogUtils.logWithStack(ModuleType.PLAYER.getName(), "MTMediaSessionService:onDestroy")
        // Removes the foreground notification before tearing down the player.
        stopForeground(true)
        releasePlayerAndListener()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        LogUtils.logWithStack(
            ModuleType.PLAYER.getName(),
            "MTMediaSessionService:onTaskRemoved:stopSelf"
        )
        stopForeground(true)
        stopSelf()
    }

    // Always asks for a foreground start, whatever the caller passed.
    override fun onUpdateNotification(session: MediaSession, startInForegroundRequired: Boolean) {
        super.onUpdateNotification(session, true)
    }


    /**
     * Logs any uncaught exception from the dispose subscription rather than letting it propagate
     * on the main thread.
     */
    private class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logThrowable(exception)
        }
    }

    class SessionCallback : MediaSession.Callback {
        /**
         * Ignores the items the controller sent and returns the manager's stored playlist instead,
         * or an empty list when none is stored. The playlist is then cleared, so a second add
         * returns nothing.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>
        ): ListenableFuture<MutableList<MediaItem>> {
            LogUtils.logWithStack(
                ModuleType.PLAYER.getName(),
                "MTMediaSessionService:onAddMediaItems"
            )
            val updatedMediaItems = ArrayList<MediaItem>()
            MediaPlayerManager.getPlaylist()?.let { updatedMediaItems.addAll(it) }
            MediaPlayerManager.setPlaylist(null)
            return Futures.immediateFuture(updatedMediaItems)
        }

    }
}
