/*
 * Turns a locally read program option and the current remote state into the Result sent to
 * callers. An authorisation error is always a failure; otherwise a stored program is a success,
 * and with nothing stored the remote state gives loading, its own error, or a database no-record
 * failure.
 */
package com.caltavik.felix.readiness

import arrow.core.None
import arrow.core.Option
import arrow.core.Some

import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.isNotAuthorised
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.noRecordError
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.readiness.beans.program.InsideProgram

internal fun Option<InsideProgram.Program?>.toProgramResult(
    remoteState: RemoteState,
): Result<InsideProgram.Program?> {
    return when (this) {
        is None -> {
            // With nothing stored, authorisation and other remote errors give the same failure;
            // only the log text differs.
            if (remoteState is RemoteState.Error && remoteState.felixError.code.isNotAuthorised()) {
                Logger.i("DataRepositoryUtils", "sent error")
                Result.failure(remoteState.felixError)
            } else {
                if (remoteState is RemoteState.Loading) {
                    Logger.i("DataRepositoryUtils", "sent loading")
                    Result.loading()
                } else if (remoteState is RemoteState.Error) {
                    Logger.i("DataRepositoryUtils", "sent failure")
                    Result.failure(remoteState.felixError)
                } else {
                    Result.failure(noRecordError(ErrorType.Database))
                }
            }
        }

        is Some -> {
            val program = this.value
            if (remoteState is RemoteState.Error && remoteState.felixError.code.isNotAuthorised()) {
                // An authorisation error is sent instead of the locally stored program
                Logger.i("DataRepositoryUtils", "sent error")
                Result.failure(remoteState.felixError)
            } else {
                Logger.i("DataRepositoryUtils", "sent success")
                // The second argument is true only while the remote state is Loading, which marks
                // a stored program returned during a refresh.
                Result.success(program, remoteState == RemoteState.Loading)
            }
        }
    }
}
