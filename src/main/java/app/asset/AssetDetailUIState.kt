/*
 * UI state for an asset detail screen: the row items to show, plus flags for bookmark, expanded
 * attributes, menus, engagement and toolbar.
 */
package app.asset

import com.caltavik.android.vos.RecyclerRowItem

data class AssetDetailUIState(
    val uiItemsList: List<RecyclerRowItem<String>> = emptyList(),
    val isBookmarked: Boolean = false,
    val isAttributesExpanded: Boolean = false,
    val showMoreOptions: Boolean = false,
    val showMenu: Boolean = false,
    val showEngagement: Boolean = false,
    val isToolbarVisible: Boolean = false,
)
