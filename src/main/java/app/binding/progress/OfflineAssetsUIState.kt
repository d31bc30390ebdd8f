/*
 * Holds the offline asset rows to display, together with a total count.
 */
package app.binding.progress

data class OfflineAssetsUIState(
    val uiItemsList: List<OfflineAssetItem>,
    val totalCount: Int,
)
