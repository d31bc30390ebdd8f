/*
 * Exposes program operations by delegating each one to a single ProgramRepository, passing
 * ActionId.empty() as the action id on every repository call except searchModuleInternal.
 * Repository outcomes arrive as Either values and are converted into the shape callers expect:
 * Result for the callback and search paths, ActionResult for rating, pinning and subscribing, or
 * CFlow via wrap for streams. fetchPrograms runs inside a coroutine launched from this model's own
 * scope. The suspending program(programId) fetches a program together with its sections and stores
 * it before it reports success.
 */
package com.caltavik.felix.readiness.models

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.data.toResult
import com.caltavik.felix.beans.enums.ActionResult
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.search.module.ModuleSearch
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.wrap
import com.caltavik.felix.database.program.AssignedPrograms
import com.caltavik.felix.readiness.ProgramRepository
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.beans.program.ProgramSearch
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.launch
import arrow.core.Either

class ProgramModel : BaseModel() {

    private val TAG = "ProgramModel"
    /**
     * One repository per model instance; internal visibility lets code in the same module reach it
     * directly.
     */
    internal val programRepository: ProgramRepository = ProgramRepository()

    fun assignedPrograms(programIds: List<String>): List<AssignedPrograms> =
        programRepository.assignedPrograms(programIds, ActionId.empty())

    /**
     * The callback fires twice: first Result.loading(), then either success with the repository's
     * list or failure with its error.
     */
    fun fetchPrograms(callback: (Result<List<String>>) -> Unit) {
        Logger.i(TAG, "fetching programs bulk")
        // launch is resolved against this model as the CoroutineScope, so the work is tied to that
        // scope rather than to the caller.
        launch {
            callback(Result.loading())
            when (val data = programRepository.fetchPrograms(ActionId.empty())) {
                is Either.Right -> callback(Result.success(data.value))
                is Either.Left -> callback(Result.failure(data.value))
            }
        }
    }

    fun isSequentialUnlockingEnabledFlow(programId: String): CFlow<Boolean> =
        programRepository.isSequentialUnlockingEnabledFlow(programId, ActionId.empty())

    /**
     * Passes this model's coroutineContext to the repository, and wrap turns the returned flow
     * into a CFlow; withSections defaults to false.
     */
    fun program(
        refresh: Boolean,
        programId: String,
        withSections: Boolean = false
    ): CFlow<Result<InsideProgram.Program>> =
        programRepository.program(
            coroutineContext, refresh, programId,
            withSections, ActionId.empty()
        ).wrap()

    fun programForFilters(): List<ProgramList.ProgramSummary> =
        programRepository.programsSummary(listOf(ProgramAccessType.ASSIGNED), ActionId.empty())

    fun programSummaries(programIds: List<String>) =
        programRepository.programSummaries(programIds, ActionId.empty())

    fun programSummariesFlow(
        programIds: List<String>
    ): CFlow<List<ProgramList.ProgramSummary>> =
        programRepository.programsSummariesFlow(programIds, ActionId.empty()).wrap()

    /**
     * first() throws NoSuchElementException when the repository returns no summary for the id.
     */
    fun programSummary(programId: String): ProgramList.ProgramSummary =
        programRepository.programSummaries(listOf(programId), ActionId.empty()).first()

    fun programs(request: ProgramList.Request) =
        programRepository.programs(request, ActionId.empty())

    /**
     * A Right already holds the ActionResult and is returned as is, while a Left's error becomes
     * ActionResult.Failure, so callers never see an Either.
     */
    suspend fun rate(
        programId: String, rating: Int
    ): ActionResult = when (val result =
        programRepository
            .rate(programId, rating, ActionId.empty())) {
        is Either.Right -> result.value
        is Either.Left -> ActionResult.Failure(result.value)
    }

    fun recentlyAssignedPrograms(limit: Int) =
        programRepository.recentlyAssignedPrograms(limit, ActionId.empty())

    /**
     * Stamps the saved JSON with the current wall-clock time in epoch milliseconds.
     */
    fun saveProgramData(json: String) = programRepository
        .saveProgramData(ActionId.empty(), json, kotlinx.datetime.Clock.System.now().toEpochMilliseconds())

    /**
     * Unlike the other calls, this one passes no ActionId and returns the repository's Either
     * unchanged.
     */
    suspend fun searchModuleInternal(
        pageInfo: PageInfo, query: String,
        tags: List<String>
    ): Either<FelixError, ModuleSearch.ModuleSearchResponse> =
        programRepository.searchModules(pageInfo, query, tags)

    /**
     * Makes the same repository call as searchProgramInternal but converts the Either with
     * toResult.
     */
    suspend fun searchProgram(
        request: ProgramSearch.Request
    ): Result<ProgramSearch.ProgramSearchResult> =
        programRepository.searchProgram(
            request, ActionId.empty()
        ).toResult()

    suspend fun searchProgramInternal(
        request: ProgramSearch.Request
    ): Either<FelixError, ProgramSearch.ProgramSearchResult> =
        programRepository.searchProgram(request, ActionId.empty())

    /**
     * Folds the repository's Either into ActionResult the same way as rate.
     */
    suspend fun updatePinStatus(
        programId: String,
        state: Boolean
    ): ActionResult = when (val response =
        programRepository
            .updateProgramPinStatus(programId, state, ActionId.empty())) {
        is Either.Right -> response.value
        is Either.Left -> ActionResult.Failure(response.value)
    }

    fun updateProgramAccessType(
        type: ProgramAccessType?,
        programId: String
    ) {
        programRepository.updateProgramAccessType(type, programId, ActionId.empty())
    }

    /**
     * Follows the same Either-to-ActionResult pattern as rate and updatePinStatus.
     */
    suspend fun updateSubscribeState(
        programId: String,
        state: Boolean,
    ): ActionResult = when (val response =
        programRepository
            .updateSubscribeState(programId, state, ActionId.empty())) {
        is Either.Right -> response.value
        is Either.Left -> ActionResult.Failure(response.value)
    }

    suspend fun program(
        programId: String
    ): Result<Boolean> =
        when (val data =
            programRepository.fetchProgramAndSections(
                programId,
                ActionId.empty()
            )) {
            is Either.Left -> Result.failure(
                data.value
            )
            is Either.Right -> {
                // The save runs only after a successful fetch, and its return value is ignored.
                programRepository.saveProgram(
                    programId,
                    data.value, ActionId.empty()
                )
                // Success means the fetch succeeded; it says nothing about whether saveProgram
                // worked.
                Result.success(true)
            }
        }
}
