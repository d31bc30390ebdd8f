/*
 * Turns the locally stored hub, if any, and the current remote state into one Result for the
 * caller.
 */
package com.caltavik.felix.quaranex.datasource

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.caltavik.felix.RemoteState
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.logging.Logger

internal fun toHubResult(
    h: Option<InsideHub.Hub>,
    state: RemoteState
): Result<InsideHub.Hub> = when (h) {
    is None -> {
        // An unauthorised remote error is reported ahead of every other case; with no local hub,
        // Loading yields a loading result, any other error is passed on, and a settled state with
        // nothing stored becomes a database no-record failure.
        if (state is RemoteState.Error && state.felixError.code.isNotAuthorised()) {
            Logger.i("DataRepositoryUtils", "sent error")
            Result.failure(state.felixError)
        } else if (state is RemoteState.Loading) {
            Logger.i("DataRepositoryUtils", "sent loading")
            Result.loading()
        } else if (state is RemoteState.Error) {
            Logger.i("DataRepositoryUtils", "sent failure")
            Result.failure(state.felixError)
        } else {
            Result.failure(noRecordError(ErrorType.Database))
        }
    }

    is Some -> {
        if (state is RemoteState.Error && state.felixError.code.isNotAuthorised()) {
            Logger.i("DataRepositoryUtils", "sent error")
            Result.failure(state.felixError)
        } else {
            Logger.i("DataRepositoryUtils", "sent success")
            Result.success(
                h.value,
                isLoading = state == RemoteState.Loading,
            )
        }

    }
}
