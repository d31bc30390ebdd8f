package error.reporting

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import com.caltavik.felix.beans.exceptions.FelixError

/** Reports a failure of the in-app SDK on [pageName] with no further information. */
fun FelixError.reportFelixErrorWithDefaults(pageName: String, visibility: ErrorVisibility, source: ErrorSource) =
    reportFelixError(pageName, visibility, source)

/** The same report, with the failure handed in first. */
@JvmName("reportFelixErrorOf")
fun reportFelixErrorWithDefaults(error: FelixError, pageName: String, errorVisibility: ErrorVisibility, errorSource: ErrorSource) =
    error.reportFelixError(pageName, errorVisibility, errorSource)
