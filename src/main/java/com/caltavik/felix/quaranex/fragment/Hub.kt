/*
 * Holds one hub record read from a GraphQL response; __typename, id, name and totalAssetCount are
 * required, while the remaining fields and the nested Thumb and RepHubPreferences objects may be
 * null.
 */
package com.caltavik.felix.quaranex.fragment

import com.caltavik.felix.quaranex.type.RepHubView

data class Hub(
    val __typename: String,
    val id: String,
    val name: String,
    val description: String?,
    val totalAssetCount: Int,
    val thumb: Thumb?,
    val pageId: String?,
    val repHubPreferences: RepHubPreferences?,
    val isSavedOffline: Boolean?,
    val autoSync: Boolean?,
    val updatedOn: Long?
) {
    data class Thumb(
        val url: Any
    )

    data class RepHubPreferences(
        val repHubView: RepHubView?
    )
}
