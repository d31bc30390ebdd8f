/*
 * Builds an optional asset-details value from locally stored rows, and yields one only when both
 * the asset row and its media are present.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.Option
import com.caltavik.felix.quaranex.datasource.mappers.getAssetDetails
import com.caltavik.felix.database.quaranex.AssetDBO
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.AttributeDBO
import com.caltavik.felix.database.quaranex.CategoryDBO
import com.caltavik.felix.database.media.MediasByParent

internal suspend fun combineAssetDetails(
    assetDBO: AssetDBO?,
    mediaDBO: MediasByParent?,
    categoryAttributeDBOFLow: Pair<List<CategoryDBO>, List<AttributeDBO>>,
    parentDbos: List<QuaraNexDBO>,
) =
    Option.fromNullable(
        assetDBO?.takeIf { mediaDBO != null }?.run {
            getAssetDetails(
                this,
                mediaDBO!!,
                parentDbos,
                categoryAttributeDBOFLow,
            )
        },
    )
