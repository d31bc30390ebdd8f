package mediaplayer

import android.view.View
import com.caltavik.android.mediaplayer.PlayerEvent
import kotlinx.coroutines.flow.Flow

interface PlayerControls {
    val playerView: View
    val playerEvents: Flow<PlayerEvent>
    /**
     * Nullable, so callers must handle having no position instead of assuming zero.
     */
    val currentPosition: Long?
    fun seekTo(position: Long)
    fun setPlaying(shouldPlayWhenReady: Boolean)
    fun stop()
    /** While false, turning the device does not turn the screen; the host asks for an orientation itself. */
    fun setOrientationFlag(isSensorChangesOrientation: Boolean)
}
