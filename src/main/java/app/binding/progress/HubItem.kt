package app.binding.progress

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs

/**
 * A row of the offline hubs list: one saved hub.
 */
data class HubItem(val hub: OfflineHubs.Hub) : RecyclerRowItem<String> {
    override val itemId: String
        get() = hub.id
}
