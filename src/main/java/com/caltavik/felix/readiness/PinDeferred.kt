/*
 * Pushes a pending pin or unpin change for a program to the remote side through changePin. When
 * that call succeeds, it updates the repository's dirty state for the PIN_UNPIN event type, and it
 * yields null when nothing is pending.
 */
package com.caltavik.felix.readiness

import arrow.core.Either
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.readiness.remote.DirtyEvents
import com.caltavik.felix.readiness.remote.changePin
import com.caltavik.felix.utils.ActionId

internal suspend fun pinDeferred(
    dirtyEvents: DirtyEvents,
    repository: ProgramRepository,
    actionId: ActionId
): Either<FelixError, ActionResult.Success>? {
    // When pinUnpin is null, the let is skipped and the caller gets null rather than an Either.
    return dirtyEvents.pinUnpin?.let { pinUnpin ->
        val result = changePin(pinUnpin.programId, pinUnpin.isPinned)

        when (result) {
            is Either.Left -> result
            is Either.Right -> {
                // This is reached only on success, so a failed call leaves the dirty state as it
                // was.
                repository.updateDirtyStateForEventType(
                    programId = pinUnpin.programId,
                    eventType = "PIN_UNPIN",
                    actionId = actionId
                )

                result
            }
        }
    }
}
