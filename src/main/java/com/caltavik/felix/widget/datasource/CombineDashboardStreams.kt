/*
 * Folds local data and the remote state into one Result: Error becomes a failure, and any other
 * state, null included, becomes success flagged loading only on Loading.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result

internal fun combineDashboardStreams(
    localDataFlow: Any?,
    remoteState: RemoteState?,
): Result<Any?> = when(remoteState) {
    is RemoteState.Error -> Result.failure(remoteState.felixError)
    else -> Result.success(localDataFlow, remoteState == RemoteState.Loading)
}
