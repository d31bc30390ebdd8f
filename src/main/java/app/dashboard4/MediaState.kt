package app.dashboard4

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.caltavik.android.mediaplayer.PlayerEvent

/** The dashboard's player error, null while the players play; its readers recompose when it changes. */
class MediaState {
    var playerError: PlayerEvent.ErrorEvent? by mutableStateOf(null)
}
