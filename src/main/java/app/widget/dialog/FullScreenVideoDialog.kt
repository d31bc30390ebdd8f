/*
 * Plays the video currently selected in the dependency object's video handler inside a full-screen
 * Compose dialog. The dialog window is stretched to the activity window's size, and system bars
 * are hidden in both windows while it is shown. The player is torn down along one of three paths:
 * dismissal, an Ended event, or disposal of the dialog content. A shared released flag stops the
 * disposal path from saving progress and releasing a player that one of the other two paths has
 * already released. Once no video is current, the activity's bars are shown again.
 */
package app.widget.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.caltavik.android.mediaplayer.PlayerEvent
import ralvolor.collectAsLifecycleState
import ralvolor.findActivity
import app.dashboard4.DashboardDependencies
import mediaplayer.MediaPlayerConfigWrapper
import systembars.rememberLightBarsController

@Composable
fun FullScreenVideoDialog(sduiModel: DashboardDependencies) {
    // Taken before the null check so that the else branch can restore the activity's bars when no
    // video is current.
    val activityBarsController = rememberLightBarsController(getActivityWindow())
    val videoId = sduiModel.videoHandler.currentVideoId
    if (videoId != null) {
        val videoItem = sduiModel.videoHandler.getVideoItem(videoId)
        if (videoItem != null) {
            val context = LocalContext.current
            // Built once and kept across recompositions, starting from the item's stored position.
            val player = remember {
                sduiModel.videoHandler.playerFactory.createPlayer(
                    context,
                    MediaPlayerConfigWrapper(videoItem.mediaId),
                    Uri.parse(videoItem.mediaUrl),
                    videoItem.startPosition,
                    videoItem.id,
                )
            }
            // Set to true after the dismiss and end paths release the player, so that the dispose
            // handler skips saving progress and releasing a second time.
            var released by remember { mutableStateOf(false) }
            // Dismissal reports the video as not completed, with the player's current position,
            // then releases the player and forces the activity back to portrait.
            Dialog(
                onDismissRequest = {
                    sduiModel.videoHandler.onVideoClosed(videoItem.id, false, player.currentPosition, true)
                    player.release()
                    released = true
                    context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                },
                properties = DialogProperties(
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = true,
                    decorFitsSystemWindows = false,
                ),
            ) {
                val activityWindow = getActivityWindow()
                val dialogWindow = getDialogWindow()
                val view = LocalView.current.parent as View
                // Stretch the dialog window over the whole activity window.
                SideEffect {
                    if (activityWindow != null && dialogWindow != null) {
                        // Copies every activity window attribute, including size and flags, but
                        // keeps the dialog window's own type.
                        val params = WindowManager.LayoutParams()
                        params.copyFrom(activityWindow.attributes)
                        params.type = dialogWindow.attributes.type
                        dialogWindow.attributes = params
                        // Sizes the dialog's container view to the activity decor view's current
                        // pixel width and height.
                        view.layoutParams = FrameLayout.LayoutParams(
                            activityWindow.decorView.width,
                            activityWindow.decorView.height,
                        )
                    }
                }
                val dialogBarsController = rememberLightBarsController(getDialogWindow())
                val hideSystemBars = true
                // Keyed on a constant, so the effect runs once when the content enters and its
                // onDispose shows the bars again in both windows when it leaves.
                DisposableEffect(hideSystemBars) {
                    activityBarsController.isSystemBarsVisible = !hideSystemBars
                    dialogBarsController.isSystemBarsVisible = !hideSystemBars
                    onDispose {
                        activityBarsController.isSystemBarsVisible = true
                        dialogBarsController.isSystemBarsVisible = true
                    }
                }
                Surface(modifier = Modifier.fillMaxSize().background(Color.Black)) {
                    // Reads Idle until the player emits an event.
                    val playerEvent by player.events.collectAsLifecycleState(PlayerEvent.Idle)
                    val event = playerEvent
                    if (event is PlayerEvent.Ended) {
                        // Keyed on the Ended instance, so each end event triggers one report with
                        // its completed flag, one release and a return to portrait.
                        LaunchedEffect(event) {
                            player.setActive(true)
                            sduiModel.videoHandler.onVideoClosed(videoItem.id, event.completed, player.currentPosition, true)
                            player.release()
                            released = true
                            context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        }
                    }
                    // When the content leaves composition before either other path has released
                    // the player, only the position is saved, and no close is reported.
                    DisposableEffect(LocalLifecycleOwner.current) {
                        onDispose {
                            if (!released) {
                                sduiModel.videoHandler.saveProgress(videoItem.id, player.currentPosition)
                                player.release()
                            }
                        }
                    }
                    // The factory runs once, marking the player active as its view is handed over;
                    // the empty update means later recompositions leave the view alone.
                    AndroidView(
                        factory = {
                            val playerView = player.view
                            player.setActive(true)
                            playerView
                        },
                        modifier = Modifier.fillMaxSize().background(Color.Black).fillMaxSize(),
                        update = {},
                    )
                }
            }
        }
    } else {
        // Runs on every recomposition while no video id is set.
        activityBarsController.isSystemBarsVisible = true
    }
}

/**
 * Walks the ContextWrapper chain through base contexts until it reaches an Activity, and returns
 * null as soon as a context is neither an Activity nor a wrapper.
 */
private fun Context.findActivityWindow(): Window? {
    var context = this
    while (context !is Activity) {
        if (context !is ContextWrapper) {
            return null
        }
        context = context.baseContext
    }
    return context.window
}

@Composable
fun getActivityWindow(): Window? = LocalView.current.context.findActivityWindow()

/**
 * Null when the current view's parent is not a DialogWindowProvider, which is the case outside
 * dialog content.
 */
@Composable
fun getDialogWindow(): Window? = (LocalView.current.parent as? DialogWindowProvider)?.window
