/*
 * Merges a download-count update into the hub header state held by the view model. It replaces the
 * offline flag, the download status and the asset counts, and keeps the header visibility and the
 * save-offline trigger already shown. Nothing is posted when the update, the current header state
 * or its detail state is null.
 */
package com.caltavik.android.modules.asset.quaranex

import app.viewmodel.HubHeaderUiState
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.felix.quaranex.beans.hubs.InsideHub

class AssetDownloadCountCollector(val model: QuaraNexHomeFragmentViewModel) {

    operator fun invoke(quaraNexAssetDownloadCount: InsideHub.QuaraNexAssetDownloadCounts?) {
        InstrumentInjector.log_e("SAVEHUB", "assetDownloadCount collect 1")
        quaraNexAssetDownloadCount?.let {
            model.hubHeaderState().value?.run {
                val hubDetailUiState = this.hubDetailUiState
                hubDetailUiState?.let {
                    // The copy keeps every other detail field, and a null download status falls
                    // back to NONE. For example, counts of total 10, success 7 and failed 1 become
                    // totalSaveAssetCount 10, offlineSavedAssetCount 7 and failedAssetCount 1. The
                    // in-progress count is only logged and never stored.
                    val detailState = hubDetailUiState.copy(
                        isSavedOffline = quaraNexAssetDownloadCount.isSavedOffline,
                        saveOfflineTriggered = hubDetailUiState.saveOfflineTriggered,
                        downloadStatus = quaraNexAssetDownloadCount.downloadStatus
                            ?: InsideHub.HubMediaDownloadStatus.NONE,
                        totalSaveAssetCount = quaraNexAssetDownloadCount.totalCount,
                        offlineSavedAssetCount = quaraNexAssetDownloadCount.successCount,
                        failedAssetCount = quaraNexAssetDownloadCount.failedCount
                    )

                    InstrumentInjector.log_e(
                        "SAVEHUB",
                        "assetDownloadCount: isSavedOffline: ${quaraNexAssetDownloadCount.isSavedOffline}, " +
                            "downloadStatus: ${quaraNexAssetDownloadCount.downloadStatus}, " +
                            "totalSaveAssetCount: ${quaraNexAssetDownloadCount.totalCount}, " +
                            "successCount: ${quaraNexAssetDownloadCount.successCount}, " +
                            "failedCount: ${quaraNexAssetDownloadCount.failedCount}, " +
                            "inProgressAssetCount: ${quaraNexAssetDownloadCount.inProgressCount}"
                    )
                    // showHeader is read from the current state through the run receiver, so
                    // visibility stays as it was. postValue applies later, on the main thread.
                    model.hubHeaderState().postValue(
                        HubHeaderUiState(
                            showHeader = showHeader,
                            hubDetailUiState = detailState
                        )
                    )
                }
            }
        }
    }
}
