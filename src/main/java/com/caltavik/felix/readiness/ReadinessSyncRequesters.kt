/*
 * Syncs the readiness module's programs: depending on the sync type it pushes locally dirty
 * programs upward, pulls programs through the repository, or does both. For each dirty row read
 * from the local datasource, two tasks are built and handed to onTaskCreated instead of being run
 * inline. The first sends any pending pin and rating changes and clears the matching dirty flag on
 * success. The second runs galriTiaNotifications. Every datasource and repository call made during
 * one execute call shares a single ActionId.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncRequester
import com.caltavik.felix.SyncType
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.createTaskWrapper
import com.caltavik.felix.readiness.local.ProgramLocalDatasource
import com.caltavik.felix.readiness.remote.ProgramRate
import com.caltavik.felix.readiness.remote.changePin
import com.caltavik.felix.readiness.remote.rate
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.utils.isBitSet
import kotlin.coroutines.CoroutineContext
import arrow.core.Either
import arrow.core.continuations.either

internal class ReadinessSyncRequesters(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit
) : SyncRequester<List<String>> {
    private val TAG = "ProgramSyncRequesters"
    private val programRepository = ProgramRepository()
    private val seriesLocalDatasource = ProgramLocalDatasource()
    private val notificationRepository = NotificationRepository()

    // Bit 0 of the dirty state marks a pending pin change, bit 1 a pending rating.
    private fun Byte.isPinProgramDirty(): Boolean =
        isBitSet(this, 0)
    /**
     * A state of 3 has both bits set, so one task sends both changes; a state of 2 sends only the
     * rating.
     */
    private fun Byte.isRateProgramDirty(): Boolean =
        isBitSet(this, 1)

    /**
     * Loads the dirty rows for id and builds two tasks per row, both tagged with the same sync
     * type and request id; with no dirty rows no task is created. After the loop, fetchPrograms is
     * called with the same id.
     */
    private suspend fun performGalriTia(
        syncContext: SyncType, requestId: String, id: ActionId
    ) =
        seriesLocalDatasource.dirtyProgram(id).forEach { dirtySeriesDbo ->
            onTaskCreated(
                createTaskWrapper(
                    SyncModuleType.READINESS,
                    syncContext,
                    requestId
                ) { _, _, _ ->
                    if (dirtySeriesDbo.dirtyState.toByte().isPinProgramDirty()) {
                        // Sends the stored pinned value; only a Right result clears the PIN_UNPIN
                        // dirty state, while a Left is just logged and this code leaves the flag
                        // set.
                        when (val result =
                            changePin(
                                dirtySeriesDbo.programId,
                                dirtySeriesDbo.pinned
                            )) {
                            is Either.Right -> {
                                result.value.also {
                                    programRepository.updateDirtyStateForEventType(
                                        dirtySeriesDbo.programId,
                                        "PIN_UNPIN",
                                        id
                                    )
                                }
                            }
                            is Either.Left -> result.value.also {
                                Logger.i(TAG, "Unable update program ${dirtySeriesDbo.programId} pin status")
                            }
                        }
                    }
                    // Checked independently of the pin outcome, so a failed pin push does not stop
                    // the rating push in the same task.
                    if (dirtySeriesDbo.dirtyState.toByte().isRateProgramDirty()) {
                        // When ratingByUser is null, nothing is sent and the RATE flag is not
                        // cleared.
                        dirtySeriesDbo.ratingByUser?.toInt()?.let {
                            // The row's updatedAt travels with the rating value.
                            val programRate = ProgramRate(
                                dirtySeriesDbo.programId,
                                it,
                                dirtySeriesDbo.updatedAt
                            )
                            when (val result = rate(programRate)) {
                                is Either.Right -> {
                                    result.value.also {
                                        programRepository.updateDirtyStateForEventType(
                                            dirtySeriesDbo.programId,
                                            "RATE",
                                            id
                                        )
                                    }
                                }
                                is Either.Left -> result.value.also {
                                    Logger.i(TAG, "Unable update program ${dirtySeriesDbo.programId} rating")
                                }
                            }
                        }
                    }
                }
            )
            // This task is queued once per dirty row, so three dirty rows lead to three
            // galriTiaNotifications calls with the same id.
            onTaskCreated(
                createTaskWrapper(
                    SyncModuleType.READINESS,
                    syncContext,
                    requestId
                ) { _, _, _ ->
                    notificationRepository.galriTiaNotifications(id)
                }
            )
        }.also {
            // Runs only after every row's tasks have been handed to onTaskCreated.
            when (val result = programRepository.fetchPrograms(id)) {
                is Either.Right -> {
                    Either.Right(true)
                }
                is Either.Left -> {
                }
            }
        }


    /**
     * The either block makes bind() stop at the first Left from fetchPrograms and return it as
     * execute's result.
     */
    override suspend fun execute(
        requestId: String,
        syncType: SyncType,
        requestData: (String, ErrorCodes) -> Unit,
    ) = either {
        Logger.i(TAG, "started full-sync at felix")
        // Created fresh for each execute call and shared by all of its steps.
        val id = ActionId.empty()
        when (syncType) {
            // Nothing is fetched here, so the result is an empty list.
            SyncType.UPWARD -> {
                performGalriTia(syncType, requestId, id)
                emptyList<String>()
            }
            SyncType.BOTH -> {
                // Dirty rows are queued before fetching, so their tasks exist before the download
                // starts.
                performGalriTia(syncType, requestId, id)
                programRepository.fetchPrograms(id).bind()
            }
            SyncType.DOWNWARD -> {
                programRepository.fetchPrograms(id).bind()
            }
        }
    }

}
