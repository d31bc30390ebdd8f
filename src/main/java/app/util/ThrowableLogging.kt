package app.util

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.reportThrowable

/** Logs [this] and reports it as a user-facing failure of [functionName] on [pageName]. */
fun Throwable.logThrowable(pageName: String, functionName: String = "") {
    logThrowable(this)
    reportThrowable(pageName, ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW, functionName)
}
