/*
 * Holds one asset's sync state as a kotlinx-serializable record.
 */
package com.caltavik.felix.quaranex.beans.mutation

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding fills in any key that is missing.
 */
@Serializable
data class SyncAssetData(
    val assetId: String = "",
    val referrer: String? = null,
    val time: Long? = null,
    val isBookmarked: Boolean = false,
    val rating: Int? = null,
)
