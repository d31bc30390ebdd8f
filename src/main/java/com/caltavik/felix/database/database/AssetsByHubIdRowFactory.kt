/*
 * Wraps the one nullable value of a row in an AssetsByHubId, so a null value stays null.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.quaranex.AssetsByHubId
import kotlin.jvm.internal.Lambda

internal object AssetsByHubIdRowFactory : Lambda<AssetsByHubId>(1), (String?) -> AssetsByHubId {
    override fun invoke(assetId: String?) = AssetsByHubId(assetId)
}
