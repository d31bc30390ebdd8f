package logging

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import com.caltavik.felix.beans.exceptions.FelixError
import error.reporting.reportFelixError

/** Reports a failed model call of [functionName] on [pageName]. */
fun FelixError.logError(
    pageName: String,
    visibility: ErrorVisibility,
    errorSource: ErrorSource,
    functionName: String = ""
) = reportFelixError(pageName, visibility, errorSource, functionName)
