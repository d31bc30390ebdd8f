/*
 * A suspending step that records a new download status for one hub: it logs the status name under
 * the SAVEHUB tag, then asks the helper's QuaraNexModel to store that status for hubId. The scope
 * argument is not read.
 */
package com.caltavik.android.modules.asset

import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import kotlinx.coroutines.CoroutineScope

class UpdateHubDownloadStatusAction(
    private val status: MediaDownloadStatus,
    private val helper: AssetHelper,
    private val hubId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val status = status
        InstrumentInjector.log_e(
            "SAVEHUB", "updateHubDownloadStatus: "
                    + status.name
        )
        val quaraNexModel: QuaraNexModel = helper.quaraNexModel
        quaraNexModel.updateHubDownloadStatus(hubId, status)
    }
}
