/*
 * Bundles one asset record with the database rows that go with it, so a caller gets them together
 * in one value: its media and supported document, the QuaraNexDBO and QuaraNexAssetDBO lists, its
 * categories, and its attributes.
 */
package com.caltavik.felix.quaranex.beans.assets.response

import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexAssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument

/**
 * Media and SupportedDocument are nullable as one pair, so neither is ever present without the
 * other; category attributes and asset attributes are kept in separate lists.
 */
data class AssetResponse(
    val assetDBO: AssetDBO,
    val mediaAndSupportedDocument: Pair<Media, SupportedDocument>?,
    val assetHubsDBO: List<QuaraNexDBO>,
    val quaraNexAssetsDBO: List<QuaraNexAssetDBO>,
    val categoriesDBO: List<CategoryDBO>,
    val categoryAttributesDBO: List<AttributeDBO>,
    val assetAttributesDBO: List<AttributeDBO>
)
