/*
 * Wraps each offline hub model in a HubItem row, keeping order.
 */
package app.binding.progress

import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs

fun List<OfflineHubs.Hub>.toOfflineHubUiItems(isEquipEditor: Boolean = true): List<HubItem> {
    return map {
        HubItem(it)
    }

}
