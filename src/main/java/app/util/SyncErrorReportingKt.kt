/*
 * Sends a failure from a sync, a data load or a dirty sync to error reporting. Each function
 * checks whether the failure is a SyncException. If it is, the exception's errorResponse is
 * reported. Otherwise the throwable itself is reported. Callers that pass only a page name get
 * WORKFLOW as the source, INTERNAL as the visibility and empty extra info.
 */
package app.util

import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.state.DataState
import app.sync.status.GalriTiaStatus
import com.caltavik.sync.manager.SyncManager
import error.reporting.reportErrorResponse
import error.reporting.reportThrowable
import exceptions.SyncException

fun SyncManager.SyncState.Failed.reportSyncError(
  pageName: String,
  errorSource: ErrorSource = ErrorSource.WORKFLOW,
  errorVisibility: ErrorVisibility = ErrorVisibility.INTERNAL,
  additionalInfo: String = ""
) {
  // The reporting calls take visibility before source, the reverse of this function's parameter
  // order, so keep the argument order when editing.
  when (exception) {
    is SyncException -> (exception as SyncException).errorResponse.reportErrorResponse(pageName, errorVisibility, errorSource, additionalInfo)
    else -> exception.reportThrowable(pageName, errorVisibility, errorSource, additionalInfo)
  }
}

/**
 * Same routing as reportSyncError, applied to the throwable carried by a DataState error.
 */
fun DataState.Error.reportError(
  pageName: String,
  errorSource: ErrorSource = ErrorSource.WORKFLOW,
  errorVisibility: ErrorVisibility = ErrorVisibility.INTERNAL,
  additionalInfo: String = ""
) {
  when (throwable) {
    is SyncException -> (throwable as SyncException).errorResponse.reportErrorResponse(pageName, errorVisibility, errorSource, additionalInfo)
    else -> throwable.reportThrowable(pageName, errorVisibility, errorSource, additionalInfo)
  }
}

/**
 * Same routing as reportSyncError, applied to a failed dirty sync.
 */
fun GalriTiaStatus.Error.reportDirtySyncError(
  pageName: String,
  errorSource: ErrorSource = ErrorSource.WORKFLOW,
  errorVisibility: ErrorVisibility = ErrorVisibility.INTERNAL,
  additionalInfo: String = ""
) {
  // Reads the status's error property; a SyncException is reported through its server error
  // response rather than as a plain throwable.
  when (error) {
    is SyncException -> (error as SyncException).errorResponse.reportErrorResponse(pageName, errorVisibility, errorSource, additionalInfo)
    else -> error.reportThrowable(pageName, errorVisibility, errorSource, additionalInfo)
  }
}
