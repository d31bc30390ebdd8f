package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.SearchAssets
import com.caltavik.felix.media.mediaPathForType

/**
 * A missing media id becomes an empty string and a missing status becomes NONE. downloadURL stays
 * null when there is no media type; otherwise mediaPathForType picks one of the four stored paths
 * for that type.
 */
fun SearchAssets.toSaveAssetResultAssets(): SaveAssetResult =
    SaveAssetResult(
        id = id,
        name = name,
        mediaId = mediaId ?: "",
        downloadStatus = downloadStatus ?: MediaDownloadStatus.NONE,
        mediaType = mediaType ?: MediaType.NONE,
        size = mediaSize,
        downloadURL = mediaType?.let {
            it.mediaPathForType(
                processedPath,
                processedPathHigh,
                docUrl,
                mp3Path
            )
        }
    )
