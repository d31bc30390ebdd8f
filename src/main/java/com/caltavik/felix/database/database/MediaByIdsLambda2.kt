/*
 * A mapper matching MediaByIdsLambda1's five-value signature that packs the values into a
 * MediaByIds, keeping the same argument order.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.quaranex.MediaByIds
import kotlin.jvm.functions.Function5

internal object MediaByIdsLambda2 : Function5<String, String, MediaType?, String?, String?, MediaByIds> {
    override fun invoke(
        id: String,
        name: String,
        type: MediaType?,
        thumbnailFileId: String?,
        previewFileId: String?
    ): MediaByIds {
        return MediaByIds(id, name, type, thumbnailFileId, previewFileId)
    }
}
