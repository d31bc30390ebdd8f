/*
 * Groups an asset's ID and name with its media held twice, as the database Media and as the
 * aliased NetworkMedia, plus its SupportedDocument.
 */
package com.caltavik.felix.quaranex.beans.assets.response

import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.beans.media.Media as NetworkMedia

data class UpdateMediaAssetResponse(
    val assetId: String,
    val assetName: String,
    val mediaDb: Media,
    val media: NetworkMedia,
    val supportedDocument: SupportedDocument
)
