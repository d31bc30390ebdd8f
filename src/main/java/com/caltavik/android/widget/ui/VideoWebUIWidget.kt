/*
 * Renders a server-driven widget that plays a video URL in an embedded native player, or a retry
 * view when the model reports a player error. Compose copies the model's player error into
 * remembered local state. While that state is null, it hosts the player in a padded black box
 * whose aspect ratio comes from the screen width and the optional height bounds. Otherwise it
 * picks an offline or cloud error view by connectivity, and either view's retry clears the local
 * state.
 */
package com.caltavik.android.widget.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.dashboard4.DashboardDependencies
import modifiers.applyWidgetStyle
import modifiers.calculateAspectRatio
import app.util2.NetworkStatus
import app.widget.NoDataCloudErrorView
import app.widget.NoInternetErrorView
import app.widget2.WidgetRenderer
import com.caltavik.android.mediaplayer.EmbedVideoPlayerView
import com.caltavik.android.mediaplayer.PlayerEvent

data class VideoWebUIWidget(
        val url: String,
        val padding: PaddingValues,
        val maxHeight: Float?,
        val minHeight: Float?,
) : WidgetRenderer {
    @Composable
    override fun Compose(sduiModel: DashboardDependencies, actionHandler: SpacerScope?) {
        val context = LocalContext.current
        // Null means no player error, so the player is shown; any error swaps in a retry view.
        // The player error is taken from the model again only when the model's error changes
        val modelError = sduiModel.mediaState.playerError
        var playerState by remember(modelError) { mutableStateOf<PlayerEvent.ErrorEvent?>(modelError) }
        if (playerState == null) {
            // Padding comes first, so the black background covers only the area inside it, and the
            // aspect ratio then sizes that inner area.
            val modifier = Modifier.padding(padding)
                    .background(Color.Black)
                    .applyWidgetStyle()
                    .aspectRatio(calculateAspectRatio(LocalConfiguration.current.screenWidthDp.dp, maxHeight, minHeight))
            // The factory runs only when the view is created, so playUrl is called once each time
            // the player enters composition, not on every recomposition.
            AndroidView<EmbedVideoPlayerView>(
                modifier = modifier,
                factory = { context ->
                    val videoPlayer = EmbedVideoPlayerView(context)
                    videoPlayer.playUrl(url)
                    return@AndroidView videoPlayer
                },
            )
        } else {
            // The choice between the two retry views depends on whether the device reports a
            // connection when this branch composes.
            if (NetworkStatus.isConnected(context)) {
                // Clearing the local state shows the player again until the model reports a
                // different error.
                NoDataCloudErrorView(onClick = { playerState = null })
            } else {
                NoInternetErrorView(onClick = { playerState = null })
            }
        }
    }
}
