package app.sync.status

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.reportThrowable

/**
 * The state of one requested sync: running, finished, or failed with the error that stopped it.
 */
sealed class SyncStatus {
    object Running : SyncStatus()
    object Success : SyncStatus()
    data class Failure(val throwable: Throwable) : SyncStatus()
}

/**
 * Reports the failure's error under pageName, the way the other sync error reports do.
 */
fun SyncStatus.Failure.reportError(
    pageName: String,
    errorSource: ErrorSource = ErrorSource.WORKFLOW,
    errorVisibility: ErrorVisibility = ErrorVisibility.INTERNAL,
    additionalInfo: String = ""
) = throwable.reportThrowable(pageName, errorVisibility, errorSource, additionalInfo)
