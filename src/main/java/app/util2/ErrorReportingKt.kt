/*
 * Reports an error result: a SyncException is reported through its attached ErrorResponse and any
 * other throwable directly, each with page, visibility, source and extra info.
 */
package app.util2

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.state.ResultState.ErrorResult
import com.caltavik.android.core.exceptions.SyncException
import error.reporting.reportErrorResponse
import error.reporting.reportThrowable

fun ErrorResult.reportError(
        pageName: String,
        errorSource: ErrorSource,
        errorVisibility: ErrorVisibility,
        additionalInfo: String) {
    when (throwable) {
        is SyncException -> (throwable as SyncException).errorResponse.reportErrorResponse(
                pageName, errorVisibility, errorSource, additionalInfo)
        else -> throwable.reportThrowable(pageName, errorVisibility, errorSource, additionalInfo)
    }
}
