/*
 * Draws a video tile that shows a thumbnail with a play button until it is tapped. Once tapped, it
 * builds a player through the factory held by DashboardDependencies and embeds that player's view.
 * The playback position lives in a shared playback-info object keyed by uniqueId. It is read when
 * the player is created, saved on stop and on dispose, and applied again on resume. Only the
 * widget whose uniqueId matches the shared current object collects player events and shows the
 * player view. Any player error swaps the whole tile for an error view chosen by connectivity, and
 * that view's callback clears the error.
 */
package com.caltavik.android.widget.ui

import android.content.pm.ActivityInfo
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import coil.compose.rememberAsyncImagePainter
import coil.memory.MemoryCache
import coil.request.ImageRequest

import com.caltavik.android.mediaplayer.R
import com.caltavik.android.mediaplayer.PlayerEvent
import com.caltavik.core.ui.R as CoreR

import app.dashboard4.DashboardDependencies
import app.widget.NoDataCloudErrorView
import app.widget.NoInternetErrorView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ralvolor.findActivity
import modifiers.applyStyle
import modifiers.calculateAspectRatio
import app.util2.NetworkStatus
import mediaplayer.MediaPlayerConfigWrapper
import app.widget2.WidgetRenderer

/**
 * One server-driven video tile: url and thumbUrl feed the player and the thumbnail, uniqueId keys
 * the shared playback state, and padding, contentScale, maxHeight and minHeight shape the layout.
 */
data class VideoUIWidget(
    val url: String,
    private val thumbUrl: String,
    val title: String,
    val uniqueId: String,
    private val padding: PaddingValues,
    private val contentScale: ContentScale,
    private val width: Float?,
    private val height: Float?,
    private val maxHeight: Float?,
    private val minHeight: Float?,
) : WidgetRenderer {

    /**
     * Draws either the video tile or an error view, depending on isPlayerError.
     */
    @Composable
    override fun Compose(sduiModel: DashboardDependencies, widgetScope: SpacerScope?) {
        val context = LocalContext.current
        // Fetched on every recomposition; its lastPosition is the resume point handed to a newly
        // created player.
        val playbackInfo = sduiModel.videoMediaPlayerPlaybackInfo.getInfo(uniqueId, url, thumbUrl, title)
        // Plain remember, not saveable, so an error is not kept across activity recreation; any
        // non-null value replaces the tile with an error view.
        val isPlayerError = remember { mutableStateOf<PlayerEvent.ErrorEvent?>(null) }
        // Saved across recreation under the url as key, so a rotation keeps the tile in its
        // playing branch.
        val isPlaying = rememberSaveable(key = url) { mutableStateOf(false) }
        // The aspect ratio comes from the screen width in dp bounded by maxHeight and minHeight,
        // so the box reserves its size before any video loads.
        if (isPlayerError.value == null) {
            Box(
                modifier = Modifier
                    .padding(padding)
                    .background(Color.Black)
                    .applyStyle()
                    .aspectRatio(
                        calculateAspectRatio(
                            LocalConfiguration.current.screenWidthDp.dp,
                            maxHeight,
                            minHeight,
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // While false, the thumbnail overlay covers the player; ReadyEvent sets it to true
                // and stop or dispose sets it back to false.
                val isControllerVisible = rememberSaveable(key = url) { mutableStateOf(false) }
                if (isPlaying.value) {
                    // Re-read from shared state on each recomposition while playing, so a stored
                    // error, or null, overwrites the local value.
                    isPlayerError.value = sduiModel.videoMediaPlayerPlaybackInfo.getError()
                    // Keyed only on context, so the player is built once per entry into this
                    // branch and resumes at lastPosition; a change of url alone does not rebuild
                    // it.
                    val player = remember(context) {
                        sduiModel.videoMediaPlayerPlaybackInfo.videoMediaPlayerFactory.createPlayer(
                            context = context,
                            config = MediaPlayerConfigWrapper(
                                resumePosition = playbackInfo.lastPosition,
                            ),
                            uri = Uri.parse(url),
                            title = title,
                            uniqueId = uniqueId,
                        )
                    }
                    // A widget that is playing but is not the current object skips all of this and
                    // keeps showing the pause icon with a spinner.
                    if (sduiModel.videoMediaPlayerPlaybackInfo.getCurrentObject() == uniqueId) {
                        // Starts as LoadingEvent until the player emits, and collection follows
                        // the lifecycle.
                        val event by player.playerEvents.collectAsStateWithLifecycle(PlayerEvent.LoadingEvent)
                        // Entering fullscreen turns off sensor orientation, stores the flag and
                        // position with playAfter false, and then forces the activity into
                        // landscape.
                        if (event is PlayerEvent.FullscreenEvent) {
                            player.setOrientationFlag(isSensorChangesOrientation = false)
                            (event as PlayerEvent.FullscreenEvent).apply {
                                sduiModel.videoMediaPlayerPlaybackInfo.setInfo(
                                    uniqueId = playbackInfo.uniqueId,
                                    isFullscreen = isFullscreen,
                                    state = player.currentPosition,
                                    playAfter = false,
                                )
                            }
                            (context.findActivity())?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else if (event is PlayerEvent.ErrorEvent) {
                            // On the next recomposition the tile is replaced by an error view.
                            isPlayerError.value = event as PlayerEvent.ErrorEvent
                        } else if (event == PlayerEvent.ReadyEvent) {
                            // Hides the thumbnail overlay so the player view beneath it shows.
                            isControllerVisible.value = true
                        } else if (event == PlayerEvent.LoadingEvent) {
                            // Nothing to do while the player is loading
                        }
                        val lifecycleOwner = LocalLifecycleOwner.current
                        // The effect restarts if the lifecycle owner changes, which re-registers
                        // the observer.
                        DisposableEffect(lifecycleOwner) {
                            // Restores the position on resume and saves the state on stop
                            val observer = LifecycleEventObserver { _, event ->
                                when (event) {
                                    Lifecycle.Event.ON_RESUME -> {
                                        sduiModel.videoMediaPlayerPlaybackInfo.findInfo(uniqueId)?.let {
                                            // Seeks only when stored info exists for this
                                            // uniqueId.
                                            player.seekTo(it.lastPosition)
                                        }
                                    }
                                    // Setting isPlaying to false also takes this effect out of
                                    // composition, so onDispose then saves the position a second
                                    // time and stops the player.
                                    Lifecycle.Event.ON_STOP -> {
                                        sduiModel.videoMediaPlayerPlaybackInfo.saveState(
                                            playbackInfo.uniqueId,
                                            player.currentPosition,
                                        )
                                        isControllerVisible.value = false
                                        isPlaying.value = false
                                    }
                                    else -> {}
                                }
                            }
                            lifecycleOwner.lifecycle.addObserver(observer)
                            // Runs whenever the effect leaves composition, for example when
                            // isPlaying turns false, the current object moves to another widget,
                            // or the tile is removed; the position is saved before stop is called.
                            onDispose {
                                sduiModel.videoMediaPlayerPlaybackInfo.saveState(
                                    playbackInfo.uniqueId,
                                    player.currentPosition,
                                )
                                player.stop()
                                isControllerVisible.value = false
                                isPlaying.value = false
                                lifecycleOwner.lifecycle.removeObserver(observer)
                            }
                        }

                        // The factory runs once and hands over the player's own view instance.
                        AndroidView(
                            factory = { player.playerView },
                        )
                    }
                }
                // Shown until the player is ready, and again after a stop or dispose resets the
                // flag.
                if (!isControllerVisible.value) {
                    Box(
                        modifier = Modifier.background(Color.Black).fillMaxSize(),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            modifier = Modifier.fillMaxSize(),
                            painter = rememberAsyncImagePainter(
                                model = ImageRequest.Builder(context = LocalContext.current)
                                    .data(thumbUrl)
                                    .memoryCacheKey(
                                        key = MemoryCache.Key(
                                            key = Uri.parse(thumbUrl).buildUpon().clearQuery().build().toString(),
                                        ),
                                    ).build(),
                                imageLoader = sduiModel.imageLoader,
                                contentScale = contentScale,
                            ),
                            contentDescription = null,
                        )
                        // When idle, shows a play button; when playing but not yet ready, shows a
                        // pause icon with a spinner.
                        if (!isPlaying.value) {
                            Image(
                                painter = painterResource(
                                    id = R.drawable.ic_play,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .background(Color.White)
                                    .padding(20.dp)
                                    .clickable {
                                        // Claims the shared current slot before starting, so that
                                        // the check on the current object passes for this widget.
                                        sduiModel.videoMediaPlayerPlaybackInfo.setCurrentObject(
                                            currentObject = uniqueId,
                                        )
                                        isPlaying.value = true
                                    },
                            )
                        } else {
                            Image(
                                painter = painterResource(
                                    id = R.drawable.ic_pause,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .background(Color.White)
                                    .padding(20.dp),
                            )
                            // Remains visible while playing until ReadyEvent arrives, or for as
                            // long as another widget holds the current slot.
                            CircularProgressIndicator(
                                color = colorResource(
                                    id = CoreR.color.colorAccent,
                                ),
                            )
                        }
                    }
                }
            }
        } else if (NetworkStatus.isConnected(context)) {
            // A player error while online shows the cloud error; retrying clears the error and
            // redraws the tile.
            NoDataCloudErrorView {
                isPlayerError.value = null
            }
        } else {
            // The same error while offline shows the no-internet view, and its retry also clears
            // the error.
            NoInternetErrorView {
                isPlayerError.value = null
            }
        }
    }
}
