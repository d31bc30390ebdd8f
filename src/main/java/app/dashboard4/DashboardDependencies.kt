/*
 * Collects what dashboard code receives from its host: Compose state such as the availability flag
 * and a snapshot list of KeyedFeatureFlag components, an image loader, a WidgetNavigator, search
 * state, an action channel, media and playback info, and per-id Dp lookup and scale setting.
 */
package app.dashboard4

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import app.content.store.ContentStore
import coil.ImageLoader
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import flags.KeyedFeatureFlag
import kotlinx.coroutines.channels.Channel
import mediaplayer.VideoMediaPlayerPlaybackInfo
import navigation.WidgetNavigator
import search.SearchState

interface DashboardDependencies {
    fun getComponent(id: String): Dp?
    val profile: ContentStore
    val components: SnapshotStateList<KeyedFeatureFlag>
    val imageLoader: ImageLoader
    val availability: MutableState<Boolean>
    val courseInfo: WidgetNavigator
    val search: SearchState
    /**
     * As a Channel, each ComponentAction sent is received by only one consumer.
     */
    val actions: Channel<ComponentAction>
    val mediaState: MediaState
    val videoMediaPlayerPlaybackInfo: VideoMediaPlayerPlaybackInfo

    fun setScale(id: String, value: Float)

    val interactionSource: MutableInteractionSource
    /**
     * Typed as Any, so users must cast it before use.
     */
    val routing: Any
    val appConfig: Any
}
