/*
 * Writes an update that marks the given media ids as cancelled, to be run inside a SQLDelight
 * transaction.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.Caltavik
import com.squareup.sqldelight.TransactionWithoutReturn

internal class DownloadedDataCancelledStateUpdate(
    private val databaseScope: Caltavik,
    private val downloadStatus: MediaDownloadStatus?,
    private val mediaIds: List<String>,
) : (TransactionWithoutReturn) -> Unit {

    override fun invoke(transaction: TransactionWithoutReturn) {
        // Writes null to the first two fields and 0 to the third; the status is stored by enum
        // name, or null when no status was given.
        databaseScope.mediaQueries.updateDownloadedData(
            null,
            null,
            0L,
            downloadStatus?.name,
            mediaIds
        )
    }
}
