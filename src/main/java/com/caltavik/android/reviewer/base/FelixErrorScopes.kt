package com.caltavik.android.reviewer.base

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import com.caltavik.felix.beans.exceptions.FelixError
import error.reporting.reportFelixError

/** Reports [error] of the in-app SDK on a reviewer dashboard's [pageName]; [scope] names the call that failed. */
fun reportFelixError(error: FelixError, pageName: String, userVisibility: ErrorVisibility, source: ErrorSource, scope: String) =
    error.reportFelixError(pageName, userVisibility, source, scope)
