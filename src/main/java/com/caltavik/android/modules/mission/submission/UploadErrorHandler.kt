/*
 * Handles an upload stream error for a SubmisisonUploadWorker. It reports the error as a
 * user-facing workflow error only when a mission page name is known. It then always logs the
 * error, marks the worker's parent UPLOAD_FAILED and shows the submission notification.
 */
package com.caltavik.android.modules.mission.submission

import com.caltavik.android.database.enums.SubmissionState
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import logging.Logger2
import error.reporting.reportThrowable

internal class UploadErrorHandler(
    private val missionPageName: String?,
    private val worker: SubmisisonUploadWorker
) {
    operator fun invoke(error: Throwable) {
        missionPageName?.let {
            error.reportThrowable(
                it,
                ErrorVisibility.USER_FACING,
                ErrorSource.WORKFLOW,
                "getUploadStream"
            )
        }

        Logger2.tag("submission").error(error, "${worker.cydaLiaData.draftId} : Upload Files : Failed")
        worker.updateParentStatus(SubmissionState.UPLOAD_FAILED)
        worker.showSubmissionNotification()

    }
}
