/*
 * Loads the assets of one hub inside a transaction and returns those whose media still needs
 * fetching, as SaveAssetResult values. The class is a function of a SQLDelight transaction with a
 * result, so callers run it in a returning transaction block. The action id is passed to the query
 * execution.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.executeAsList
import com.caltavik.felix.media.mediaPathForType
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.TransactionWithReturn

internal class FetchHubAssetsTransaction(
    private val quaranex: Caltavik,
    private val hubId : String,
    private val actionId: ActionId
) : (TransactionWithReturn<List<SaveAssetResult>>) -> List<SaveAssetResult> {

    override fun invoke(transaction: TransactionWithReturn<List<SaveAssetResult>>): List<SaveAssetResult> {
        // The query takes a collection of hub ids, so the single id is wrapped in a list. A row
        // with a null media type passes the EMBED test and is kept.
        val assets = quaranex.assetsQueries
            .assetsForHubIds(listOf(hubId)).executeAsList(
            actionId
        ).filter {
            // Keeps non-embed assets whose media is neither downloaded nor being downloaded
            (it.mediaType != MediaType.EMBED) &&
                    (it.downloadStatus == null || it.downloadStatus == MediaDownloadStatus.CANCELLED ||
                            (it.downloadStatus?.isDownloaded() == false && it.downloadStatus?.inProgress() == false))
        }

        return assets.map {
            SaveAssetResult(
                it.id,
                it.name,
                it.mediaId?:"",
                it.mediaSize,
                it.mediaType?.let { mediaType ->
                    mediaType.mediaPathForType(
                        it.processedPath, it.processedPathHigh, it.docUrl, it.mp3Path)
                }, it.mediaType ?: MediaType.NONE,
                it.downloadStatus?:MediaDownloadStatus.NONE
            )
        }
    }
}
