package errorreport

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import com.caltavik.felix.beans.exceptions.FelixError
import error.reporting.reportFelixError as report

/** Reports a failure of the in-app SDK on [pageId], with [logTag] naming the call that failed. */
fun FelixError.reportFelixError(pageId: String, visibility: ErrorVisibility, source: ErrorSource, logTag: String = "") =
    report(pageId, visibility, source, logTag)

/** The same report, with the failure handed in first. */
@JvmName("reportFelixErrorOf")
fun reportFelixError(error: FelixError, pageName: String, visibility: ErrorVisibility, source: ErrorSource, logTag: String = "") =
    error.report(pageName, visibility, source, logTag)
