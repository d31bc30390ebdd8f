/*
 * Turns the eighteen values of one row into a QuaraNexDBO, passing them on in the order they
 * arrive. It serves as the mapper for a cursor mapper with the same eighteen-value function type,
 * such as ByIdCursorMapper.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import kotlin.jvm.internal.Lambda

/**
 * The 18 given to Lambda is the arity and has to stay equal to the number of parameters in the
 * function type. As an object, a single stateless instance handles every call.
 */
internal object ByIdRowFactory : Lambda<QuaraNexDBO>(
    18,
), (
        String,
        String,
        Long,
        String?,
        Int,
        Long,
        Long,
        String?,
        Int?,
        Int?,
        Int?,
        Int?,
        MediaDownloadStatus?,
        Boolean?,
        Boolean?,
        Boolean,
        String,
        String?,
    ) -> QuaraNexDBO {
    /**
     * The first parameter is named id_, but it is still passed first to QuaraNexDBO, matching the
     * other row factories. Order here must follow the cursor mapper.
     */
    override fun invoke(
        id_: String,
        name: String,
        lastModified: Long,
        path: String?,
        type: Int,
        size: Long,
        updatedAt: Long,
        thumbnail: String?,
        width: Int?,
        height: Int?,
        duration: Int?,
        pageCount: Int?,
        status: MediaDownloadStatus?,
        isDownloaded: Boolean?,
        isFavorite: Boolean?,
        isOffline: Boolean,
        repHubView: String,
        extra: String?,
    ): QuaraNexDBO = QuaraNexDBO(
        id_,
        name,
        lastModified,
        path,
        type,
        size,
        updatedAt,
        thumbnail,
        width,
        height,
        duration,
        pageCount,
        status,
        isDownloaded,
        isFavorite,
        isOffline,
        repHubView,
        extra,
    )
}
