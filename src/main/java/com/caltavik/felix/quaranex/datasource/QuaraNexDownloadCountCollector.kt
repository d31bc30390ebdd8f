/*
 * Sits between an upstream flow of optional hub download counts and a downstream collector, and
 * turns each counts value into a hub download status. For a hub saved offline with at least one
 * asset, it picks a status from the counts and writes that status and the counts to the repository
 * before forwarding. Every non-null value then goes downstream with its downloadStatus filled in,
 * while None passes through unchanged.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.caltavik.felix.quaranex.beans.hubs.InsideHub.QuaraNexAssetDownloadCounts
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.quaranex.datasource.mappers.getHubDownloadStatus
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.FlowCollector

internal class QuaraNexDownloadCountCollector<T>(
    private val downstream: FlowCollector<Option<QuaraNexAssetDownloadCounts?>>,
    private val repository: QuaraNexRepository,
    private val hubId: String,
    private val actionId: ActionId,
) : FlowCollector<T> {
    /**
     * Each upstream value is handled to the end, including the repository write, before it is
     * emitted downstream, so the stored status is updated before collectors see the value.
     */
    override suspend fun emit(value: T) {
        // Values are treated as Option of counts; nothing checks the type parameter T against
        // that.
        val result = value as Option<QuaraNexAssetDownloadCounts?>
        when(result){
            is Some -> {
                val downloadSuccessData = result.value

                Logger.e("SAVEHUB", "FELIX DONWLOAD COUNT 1")

                // Only the offline block below changes this, so it stays NONE for any hub not
                // saved offline or with a total count of zero.
                var accurateMediaDownloadStatus = MediaDownloadStatus.NONE
                downloadSuccessData?.let {
                    Logger.e("SAVEHUB", "FELIX DONWLOAD COUNT 2")
                    if (it.totalCount > 0 && it.isSavedOffline) {
                        Logger.e(
                            "SAVEHUB",
                            "FELIX:  totalSaveAssetCount: ${it.totalCount}, successCount: ${it.successCount}, failedCount: ${it.failedCount}, inProgressAssetCount: ${it.inProgressCount}"
                        )

                        // The first matching rule wins: waiting for Wi-Fi beats in progress, which
                        // beats all-success and then all-failed. A mix such as total 5, success 3
                        // and failed 2 matches none of them and leaves NONE.
                        if (it.waitingForWifiCount > 0) {
                            accurateMediaDownloadStatus = MediaDownloadStatus.WAITING_FOR_WIFI
                        } else if (it.inProgressCount > 0) {
                            accurateMediaDownloadStatus = MediaDownloadStatus.PROGRESS
                        } else if (it.totalCount > 0 && it.successCount > 0 && it.successCount == it.totalCount) {
                            accurateMediaDownloadStatus = MediaDownloadStatus.SUCCESS
                        } else if ((it.totalCount > 0 && it.failedCount > 0 && it.failedCount == it.totalCount)) {
                            accurateMediaDownloadStatus = MediaDownloadStatus.FAILED
                        }

                        Logger.e("SAVEHUB", "FELIX DONWLOAD COUNT 3: $accurateMediaDownloadStatus")

                        // Make sure the shared database exists before the status is written
                        var database = globalDatabase.get()
                        if (database == null) {
                            database = Database(createDriverInternal())
                            globalDatabase.set(database)
                        }
                        database.database

                        // Persists the chosen status together with the raw success, failed and
                        // total counts for this hub under the given actionId.
                        repository.updateHubDownloadStatusAndCounts(
                            hubId,
                            accurateMediaDownloadStatus,
                            successCount = it.successCount,
                            failedCount = it.failedCount,
                            totalCount = it.totalCount,
                            actionId
                        )
                    }
                }

                Logger.e("SAVEHUB", "FELIX DONWLOAD ${downloadSuccessData?.isSavedOffline}")

                // Offline hubs get their final status from the chosen status plus the progress,
                // failure and total counts. Other non-null values get hubDownloadStatus applied to
                // NONE, and a null value is forwarded as Some(null).
                val downloadCounts =
                    if (downloadSuccessData != null && downloadSuccessData.isSavedOffline) {
                        downloadSuccessData.copy(
                            downloadStatus = accurateMediaDownloadStatus.getHubDownloadStatus(
                                downloadSuccessData.inProgressCount,
                                downloadSuccessData.failedCount,
                                downloadSuccessData.totalCount,
                            )
                        )
                    }else if (downloadSuccessData != null){
                        downloadSuccessData.copy(
                            downloadStatus = hubDownloadStatus(accurateMediaDownloadStatus)
                        )
                    }
                    else downloadSuccessData

                downstream.emit(
                    Some(
                        downloadCounts,
                    )
                )
            }
            is None -> downstream.emit(result)
        }
    }
}
