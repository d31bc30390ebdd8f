package com.caltavik.felix.readiness

import arrow.core.Either
import arrow.core.computations.either
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.readiness.remote.DirtyEvents
import com.caltavik.felix.readiness.remote.rate
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Sync dirty data (rating and pin) from local storage to server.
 *
 * Both events are sent concurrently. The first failed result is returned as error.
 *
 * @param dirtyEvents Container with pending rate/pin events.
 * @param programRepository Program repository for updating sync state.
 * @param actionId Action identifier for idempotent operations.
 * @return Either error or success result.
 */
internal suspend fun syncDirtyData(
    dirtyEvents: DirtyEvents,
    programRepository: ProgramRepository,
    actionId: ActionId,
): Either<FelixError, ActionResult.Success> = coroutineScope {
    either<FelixError, ActionResult.Success> {
        // Both calls run to completion before any result is checked, so a failed rate never stops
        // the pin from being sent.
        awaitAll(
            async {
                dirtyEvents.rate?.let { programRate ->
                    rate(programRate).also { result ->
                        when (result) {
                            is Either.Left -> {
                                //no-op
                            }

                            // Mark the rate event as synced once the server accepted it
                            is Either.Right -> programRepository.updateDirtyStateForEventType(
                                programRate.programId,
                                "RATE",
                                actionId
                            )
                        }
                    }
                }
            },
            async {
                pinDeferred(dirtyEvents, programRepository, actionId)
            }
        ).forEach {
            // Results are bound in list order, so when both fail the rate error is returned; a
            // null entry means that event was absent and is skipped.
            it?.bind()
        }

        // Also reached when neither event is pending.
        ActionResult.Success
    }
}
