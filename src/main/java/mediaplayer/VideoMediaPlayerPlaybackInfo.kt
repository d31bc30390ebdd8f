package mediaplayer

import app.dashboard4.MediaState
import com.caltavik.android.mediaplayer.PlayerEvent

/** Where a video widget's video stopped (ms), and whether it went fullscreen and should play on. */
data class PlaybackInfo(
    val uniqueId: String,
    val url: String,
    val thumbUrl: String,
    val title: String,
    val lastPosition: Long = 0,
    val isFullscreen: Boolean = false,
    val playAfter: Boolean = false,
)

/**
 * The playback of a dashboard's video widgets: the one widget that plays (the current object), each
 * widget's place in its video, and the factory of their players. Positions come from the players
 * in whole seconds and are kept in ms, as players seek and resume.
 */
class VideoMediaPlayerPlaybackInfo(
    val videoMediaPlayerFactory: PlayerFactory,
    private val mediaState: MediaState,
) {
    private val infos = HashMap<String, PlaybackInfo>()
    private var currentObject: String? = null

    fun getInfo(uniqueId: String, url: String, thumbUrl: String, title: String): PlaybackInfo =
        infos.getOrPut(uniqueId) { PlaybackInfo(uniqueId, url, thumbUrl, title) }

    fun findInfo(uniqueId: String): PlaybackInfo? = infos[uniqueId]

    fun setInfo(uniqueId: String, isFullscreen: Boolean, state: Long?, playAfter: Boolean) {
        val info = infos[uniqueId] ?: return
        infos[uniqueId] = info.copy(
            lastPosition = state?.times(1000) ?: info.lastPosition,
            isFullscreen = isFullscreen,
            playAfter = playAfter,
        )
    }

    fun saveState(uniqueId: String, state: Long?) {
        val info = infos[uniqueId] ?: return
        if (state != null) infos[uniqueId] = info.copy(lastPosition = state * 1000)
    }

    fun getCurrentObject(): String? = currentObject

    fun setCurrentObject(currentObject: String) {
        this.currentObject = currentObject
    }

    fun getError(): PlayerEvent.ErrorEvent? = mediaState.playerError
}
