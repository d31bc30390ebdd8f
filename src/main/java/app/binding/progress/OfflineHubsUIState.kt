/*
 * Screen state for the offline hubs list: its rows plus a total count.
 */
package app.binding.progress

data class OfflineHubsUIState(
    val uiItemsList: List<HubItem>,
    val totalCount: Int
)
