package com.caltavik.felix.readiness

import arrow.core.Either
import arrow.core.computations.either
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.internetError
import com.caltavik.felix.readiness.remote.subscribe
import com.caltavik.felix.readiness.remote.unsubscribe
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.isConnectedToInternet

/**
 * Update program subscription state remotely and then locally.
 *
 * Requires internet: calls subscribe/unsubscribe API.
 * Local datastore is updated with the new state only after the API call succeeded.
 *
 * @param isSubscribe Whether to subscribe (true) or unsubscribe (false).
 * @param programId Program identifier.
 * @param repository Program repository for local datastore updates.
 * @param actionId Action identifier for idempotent operations.
 * @return ActionResult.Success or error (internet error when offline).
 */
internal suspend fun updateSubscribeState(
    isSubscribe: Boolean,
    programId: String,
    repository: ProgramRepository,
    actionId: ActionId,
): Either<FelixError, ActionResult.Success> = either<FelixError, ActionResult.Success> {
    // Checked before any API call, so offline the function returns an internet error and neither
    // server nor local state changes.
    ensure(isConnectedToInternet()) {
        internetError(
            message = "Internet is required for Sub/Unsub"
        )
    }

    // bind exits on an API failure, so the local update below runs only after the server accepted
    // the change.
    val result = if (!isSubscribe) unsubscribe(programId).bind() else subscribe(programId).bind()

    repository.localDatastore.updateSubscribeState(programId, isSubscribe, actionId)

    // The API's own success value is returned.
    result
}
