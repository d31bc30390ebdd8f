/*
 * Holds the shared state and services for dashboard widgets, implementing DashboardDependencies so
 * widget code reads routing, config, components, media and tracking from one object. The component
 * list is a Compose snapshot list that updateWidgets reconciles in place, and widget actions
 * travel through one Channel that is also exposed as events. Per-id Dp values are kept in a cache
 * map written by setScale and read by getComponent.
 */
package dashboard2

import a0.e0_2
import analytics.DashboardWidgetTracker
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.unit.Dp
import app.dashboard4.DashboardDependencies
import app.dashboard4.MediaState
import cache.CacheMap
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import app.deeplink.DeeplinkProvider
import flags.KeyedFeatureFlag
import kotlinx.coroutines.channels.Channel
import mediaplayer.PlayerFactory
import mediaplayer.VideoMediaPlayerPlaybackInfo
import navigation.WidgetNavigator
import routing.DashboardWidgetNavigator
import search.SearchState
import state.StateCache
import app.content.store.ContentStore
import tracking.WidgetTracker
import z.f0_2

class DashboardWidgetState(
    override val imageLoader: coil.ImageLoader,
    deeplinkProvider: DeeplinkProvider
) :
    DashboardDependencies {

    override val routing = f0_2()
    override val appConfig = e0_2()
    override val availability: MutableState<Boolean> = mutableStateOf(false)

    override val components: SnapshotStateList<KeyedFeatureFlag> = mutableStateListOf()
    override val search = SearchState()

    /**
     * A Channel built with no capacity is a rendezvous channel, so a send waits until a reader
     * takes the action.
     */
    override val actions = Channel<ComponentAction>()

    /** The widgets' actions, as the widget pages read them. */
    val events get() = actions
    override val mediaState = MediaState()
    /**
     * Must stay below mediaState, since property initializers run top to bottom and the player
     * info shares that same MediaState instance.
     */
    override val videoMediaPlayerPlaybackInfo = VideoMediaPlayerPlaybackInfo(PlayerFactory(deeplinkProvider), mediaState)
    val tracker: WidgetTracker = DashboardWidgetTracker()
    override val profile: ContentStore = StateCache()

    /**
     * Per-id Dp values; an id that was never set reads back as null.
     */
    private val images = CacheMap<String, Dp>()

    override val interactionSource = MutableInteractionSource()

    override val courseInfo: WidgetNavigator = DashboardWidgetNavigator(deeplinkProvider)

    override fun setScale(id: String, value: Float) {
        // The float is wrapped as Dp unchanged, so 1.5f is stored as 1.5.dp.
        images[id] = Dp(value)
    }

    override fun getComponent(id: String): Dp? {
        return images[id]
    }

    /**
     * Empty input clears the list; otherwise each index is reconciled against the new list instead
     * of replacing the whole list.
     */
    fun updateWidgets(newWidgetList: List<KeyedFeatureFlag>) {
        if (newWidgetList.isEmpty()) {
            components.clear()
        } else {
            // Shrinks the list to the new size; the kept slots are overwritten below.
            if (newWidgetList.size < components.size) {
                components.removeRange(newWidgetList.size - 1, components.size - 1)
            }
            newWidgetList.forEachIndexed { index, component ->
                if (index < components.size) {
                    // Equal entries are left untouched, so the snapshot list records a write only
                    // where a widget changed; for [A, B] and new [A, C, D], B becomes C and D is
                    // appended.
                    if (components[index] != component)
                        components[index] = component
                } else {
                    components.add(component)
                }
            }
        }
    }
}
