/*
 * Pages through a reviewer's dashboard, first the active missions and then the completed ones, and
 * saves each page locally. It then turns the collected summaries into download tasks for entities,
 * entity nodes and sessions. BaseSyncRequester runs the paging loop, and subclasses supply the
 * fetch function through syncDashboard and the cleanup step through disassociateModules. The
 * top-level functions only build TaskWrapper objects and hand them to the onTask callback; the
 * fetch and save happen later, when a task's lambda runs. A failed dashboard page ends the whole
 * sync with Left, while a failed task reports its id and error code through onError.
 */
package com.caltavik.felix.sync

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.SyncModuleType
import com.caltavik.felix.SyncRequester
import com.caltavik.felix.TaskWrapper
import com.caltavik.felix.beans.enums.DashboardType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.datasource.local.reviewer.dashboard.MissionLocalDatasource
import com.caltavik.felix.datasource.responses.CoachingGqlResponse
import com.caltavik.felix.utils.ActionId
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import com.caltavik.felix.SyncType
import com.caltavik.felix.content.datasource.local.saveEntityData
import com.caltavik.felix.content.network.apis.fetchSingleEntity
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.createTaskWrapper
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.datasource.local.saveNodeData
import com.caltavik.felix.datasource.local.saveSessionData
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.network.apis.fetchCoachingNodes
import com.caltavik.felix.network.apis.fetchEntitySession

/**
 * Shared base for requesters that sync the mission dashboard; the coroutineContext and
 * onTaskCreated passed in are also used by the task-building steps after paging.
 */
abstract class BaseSyncRequester(
    override val coroutineContext: CoroutineContext,
    override val onTaskCreated: (TaskWrapper) -> Unit
) : SyncRequester<Boolean> {
    protected val tag = "FullSync"
    /**
     * Each requester instance creates its own datasource, and every fetched dashboard page is
     * saved through it.
     */
    internal val localDatasource = MissionLocalDatasource()

    /**
     * Returns Right(true) once every page is saved and all follow-up tasks are queued, or the Left
     * of the first failing page call; paging stops when both dashboard types are exhausted or the
     * context is no longer active.
     */
    protected suspend fun syncDashboardData(
        reviewerId: String,
        syncModuleType: SyncModuleType,
        onError: (String, ErrorCodes) -> Unit
    ): Either<FelixError, Boolean> {
        Logger.i(tag, "Initiating sync for Mission")
        val entitySummary = arrayListOf<EntitySummary>()
        val entityVersionData = arrayListOf<EntityVersionData>()
        var dashboardType: DashboardType? = DashboardType.ACTIVE
        var pageInfo = PageInfo(0, 10)
        // Read once so every saved page, disassociateModules and each session save share the same
        // sync timestamp.
        val syncedAt = Clock.System.now().toEpochMilliseconds()
        return either {
            withContext(this@BaseSyncRequester.coroutineContext) {
                // Page through the active missions first, then the completed ones
                while (dashboardType != null && isActive) {
                    Logger.i(tag, "Initiating api call for $pageInfo")
                    // bind() leaves the either block on a Left, so a failed page skips
                    // disassociation and creates no tasks, and pages saved earlier stay saved.
                    syncDashboard().invoke(
                        reviewerId,
                        pageInfo,
                        dashboardType!!,
                        emptyList(),
                        emptyList(),
                        coroutineContext
                    ).bind().apply {
                        Logger.i(
                            tag,
                            "Call successful for page $pageInfo and Mission $dashboardType"
                        )
                        this@BaseSyncRequester.localDatasource.saveDashboardData(
                            this,
                            syncedAt,
                            ActionId.empty()
                        )
                        // Collected across all pages of both dashboard types, so the same entity
                        // can appear more than once; the entity and node steps remove the
                        // duplicates, but the session step does not.
                        entitySummary.addAll(this.entitySummary)
                        entityVersionData.addAll(this.entityVersionData)
                        // For example, with two active pages and one completed page, the calls run
                        // ACTIVE page 1, ACTIVE page 2, then from reset to 0 for COMPLETED page 1,
                        // and the loop ends after three calls. The second PageInfo value is kept
                        // across the switch.
                        if (hasMore) {
                            pageInfo = nextPage(pageInfo)
                        } else if (dashboardType == DashboardType.ACTIVE) {
                            pageInfo = pageInfo.copy(from = 0)
                            dashboardType = DashboardType.COMPLETED
                        } else {
                            dashboardType = null
                            Logger.i(tag, "Received Complete data.")
                        }
                    }
                }
                // Runs only after all pages are saved and before any task is created; it gets the
                // same syncedAt as the saved pages.
                disassociateModules(syncedAt,syncModuleType)
                syncEntityData(entitySummary,syncModuleType,onError,onTaskCreated)
                syncEntityNodesData(entityVersionData,syncModuleType,onError,onTaskCreated)
                syncSessionData(entitySummary,syncModuleType,onError,syncedAt,onTaskCreated)
                return@withContext true
            }
        }
    }
    /**
     * Returns a function rather than calling it, and the loop invokes it once per page; here the
     * two list arguments are always passed empty.
     */
    internal abstract suspend fun syncDashboard(): suspend (
        String, PageInfo, DashboardType, List<String>, List<String>, CoroutineContext
    ) -> Either<FelixError, CoachingGqlResponse>

    /**
     * Subclass hook called once per successful paging pass with that pass's timestamp and module
     * type.
     */
    protected abstract fun disassociateModules(syncedAt: Long,
                                               syncModuleType: SyncModuleType
    )
}

/**
 * Creates one download task per distinct entityId, keeping the first summary seen for each; the
 * fetch and save run only when the task is executed.
 */
internal suspend fun syncEntityData(
    modules: List<EntitySummary>,
    syncType: SyncModuleType,
    onError: (String, ErrorCodes) -> Unit,
    onTask: (TaskWrapper) -> Unit,
) {
    val uniqueEntities = arrayListOf<EntitySummary>()
    // The set tracks ids already seen; for entityIds [a, b, a], uniqueEntities becomes [a, b].
    modules.fold(
        mutableSetOf<String>(),
        operation = { set, it ->
            if (set.add(it.entityId)) uniqueEntities.add(it)
            set
        })

    for (entity in uniqueEntities) {
        val task = createTaskWrapper(syncModuleType = syncType,
            syncType = SyncType.DOWNWARD,
            id = "",
            task = { id, _, _ ->
                when (val response = fetchSingleEntity(entity.entityId)) {
                    is Either.Left -> {
                        // On failure nothing is saved, and the task's own id goes to onError
                        // together with the error code.
                        Logger.e("FullSync", "Error while module data ${response.value.message}")
                        onError(id, response.value.code)
                    }

                    is Either.Right -> {
                        // Create and register the shared database when none is set yet
                        val database = globalDatabase.get()
                            ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
                        // The response is written inside one transaction on the shared database,
                        // which is created and registered first if none exists.
                        database.database.transaction {
                            saveEntityData(
                                entityDataResponse = response.value,
                                actionId = ActionId.empty()
                            )
                        }
                    }
                }
            })
        onTask(task)
    }
}

/**
 * Builds one node-download task per distinct (entityId, entityVersion) pair, skipping versions of
 * 0 or below. For example, (a,1), (a,1), (a,2), (b,0) gives (a,1) and (a,2). The duplicate check
 * scans the whole kept list for each entry.
 */
internal suspend fun syncEntityNodesData(
    modules: List<EntityVersionData>,
    syncType: SyncModuleType,
    onError: (String, ErrorCodes) -> Unit,
    onTask: (TaskWrapper) -> Unit,
) {
    val uniqueEntities =
        modules.filter { it.entityVersion > 0 }.fold(ArrayList<EntityVersionData>(),
            { list, it ->
                if (list.none { item ->
                        item.entityId == it.entityId && item.entityVersion == it.entityVersion
                    }) list.add(it)
                list
            })

    for (entity in uniqueEntities) {
        // The node id sent is the playableId of the first entry kept for that pair; later entries
        // with a different playableId are dropped by the dedup above.
        val task = createTaskWrapper(syncModuleType = syncType,
            syncType = SyncType.DOWNWARD,
            id = "",
            task = { id, _, _ ->
                when (val response = fetchCoachingNodes(
                    gameId = entity.entityId,
                    nodeId = entity.playableId,
                    version = entity.entityVersion
                )) {
                    is Either.Left -> {
                        Logger.e("FullSync", "Error while nodes ${response.value.message}")
                        onError(id, response.value.code)
                    }

                    is Either.Right -> {
                        // Create and register the shared database when none is set yet
                        val database = globalDatabase.get()
                            ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
                        // The same database handle is both the transaction owner and the argument
                        // passed to saveNodeData.
                        val db = database.database
                        db.transaction {
                            saveNodeData(
                                caltavik = db, nodeResponse = response.value
                            )
                        }
                    }
                }
            })
        onTask(task)
    }
}

/**
 * Creates one session-download task for each session number from sessionNo down to 1 for every
 * summary, with no deduplication. A sessionNo of 3 gives sessions 3, 2 and 1, and a sessionNo of 0
 * or less gives no tasks. Requests use the summary's userId.
 */
internal suspend fun syncSessionData(
    modules: List<EntitySummary>,
    syncType: SyncModuleType,
    onError: (String, ErrorCodes) -> Unit,
    syncTimeStamp: Long,
    onTask: (TaskWrapper) -> Unit,
) {
    for (module in modules) {
        for (session in module.sessionNo downTo 1) {
            val task = createTaskWrapper(syncModuleType = syncType,
                syncType = SyncType.DOWNWARD,
                id = "",
                task = { id, _, _ ->
                    when (val response = fetchEntitySession(
                        EntitySessionRequestData(
                            module.entityId, module.userId, session
                        )
                    )) {
                        is Either.Left -> {
                            Logger.e("FullSync", "Error while fetching session ${response.value.message}")
                            onError(id, response.value.code)
                        }

                        is Either.Right -> {
                            // Saved with forceOverwrite false and the sync timestamp passed in;
                            // unlike the entity and node paths, no transaction is opened here.
                            saveSessionData(
                                sessionResponse = response.value,
                                forceOverwrite = false,
                                syncTime = syncTimeStamp,
                                actionId = ActionId.empty()
                            )
                        }
                    }
                })
            onTask(task)
        }
    }
}

/**
 * Works like syncSessionData but is driven by reviewer–learner relationships and requests with
 * learnerId. Only relations whose lastCompletedSession is at least 2 pass the filter, so a value
 * of 1 or null gives no tasks, and a value of 3 gives sessions 3, 2 and 1.
 */
internal suspend fun syncSessionDataByRLR(
    modules: List<ReviewerLearnerRelationship>,
    syncType: SyncModuleType,
    onError: (String, ErrorCodes) -> Unit,
    syncTimeStamp: Long,
    onTask: (TaskWrapper) -> Unit,
) {
    for (module in modules.filter { it.lastCompletedSession != null && it.lastCompletedSession - 1 > 0 }) {
        // The filter has already excluded null, so the non-null assertion only restates that
        // check.
        for (session in module.lastCompletedSession!! downTo 1) {
            val task = createTaskWrapper(syncModuleType = syncType,
                syncType = SyncType.DOWNWARD,
                id = "",
                task = { id, _, _ ->
                    when (val response = fetchEntitySession(
                        EntitySessionRequestData(
                            module.entityId, module.learnerId, session
                        )
                    )) {
                        is Either.Left -> {
                            Logger.e("FullSync", "Error while fetching session ${response.value.message}")
                            onError(id, response.value.code)
                        }

                        is Either.Right -> {
                            saveSessionData(
                                sessionResponse = response.value,
                                forceOverwrite = false,
                                syncTime = syncTimeStamp,
                                actionId = ActionId.empty()
                            )
                        }
                    }
                })
            onTask(task)
        }
    }
}
