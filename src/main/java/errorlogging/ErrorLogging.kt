package errorlogging

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import error.reporting.reportThrowable
import error.reporting.reportUserMediaError

/** Reports a failure that the screen recovers from, naming the function it came from. */
fun Throwable.logNonFatal(pageName: String, functionName: String = "") =
    reportThrowable(pageName, ErrorVisibility.INTERNAL, ErrorSource.WORKFLOW, functionName)

/** Reports a failure to write downloaded files, such as running out of space. */
fun Throwable.logStorageError(pageName: String, functionName: String = "") =
    reportUserMediaError(pageName, additionalInfo = functionName)
