/*
 * Runs the program fetch and the sections fetch for one program id concurrently in the given scope
 * and context, then returns the program result alone.
 */
package com.caltavik.felix.readiness

import arrow.core.Either

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.readiness.fragment.Program
import com.caltavik.felix.readiness.remote.fetchProgram
import com.caltavik.felix.utils.ActionId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import kotlin.coroutines.CoroutineContext

private suspend fun fetchProgramAndSectionsInParallel(
    scope: CoroutineScope,
    ctx: CoroutineContext,
    programId: String,
    programRepository: ProgramRepository,
    actionId: ActionId,
): Either<FelixError, Program> {
    // awaitAll suspends until both deferred results complete and throws if either coroutine fails,
    // so a thrown sections fetch also ends this call.
    val (programResult, sectionsResult) = awaitAll(
        scope.async(ctx) { fetchProgram(programId) },
        scope.async(ctx) {  programRepository.fetchSections(programId,
            actionId) },
    )

    // Both calls are awaited, only the program result is returned
    return programResult as Either<FelixError, Program>
}
