/*
 * Contract for a player view that a host drives. The host sets playerConfig and media sources such
 * as a single URI, a URI list, an audio URL, subtitles and markers. It plays, pauses, seeks and
 * releases playback, and toggles controls, loading, full screen, artwork and surface visibility.
 * Player state is published through the playerEventSubject relay, and full-screen actions arrive
 * from the view through viewEvents.
 */
package mediaplayer

import android.net.Uri
import com.caltavik.android.mediaplayer.FullscreenAction
import com.caltavik.android.mediaplayer.PlayerStateEvent
import com.caltavik.android.mediaplayer.exoplayerMarkers.PlayerMarker
import io.reactivex.Observable
import com.jakewharton.rxrelay2.Relay

interface MediaPlayerControls {

    var playerConfig: MediaPlayerConfig

    val playerEventSubject: Relay<PlayerStateEvent>

    val viewEvents: Observable<FullscreenAction>

    fun showControls()

    fun showLoading()

    fun hideControls()

    fun setUri(uri: Uri)

    fun setMarkersToVideo(markers: List<PlayerMarker>?)

    fun setIsFullScreen(isFullScreen: Boolean)

    fun setUris(uris: List<Uri>)

    fun setSubtitle(language: String, uri: Uri)

    fun play()

    fun isPlaying(): Boolean

    fun pause()

    fun setAudioViewUI()

    fun setFullScreenIcon()

    fun seekTo(position: Long)

    fun setAudioUrl(url: String)

    fun release()

    fun dismissSettingDialog()

    fun setVideoSurfaceViewVisibility(visibility: Int)

    fun setDefaultArtWork(defaultArtwork: android.graphics.drawable.Drawable)

    fun setUseArtwork(useArtwork: Boolean)

    fun setSeekable(seekable: Boolean)
}
