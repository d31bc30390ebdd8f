/*
 * Routes sync work along two paths and reports progress through one shared relay of (id, state)
 * pairs. FetchEvents posted on the event bus are received on a five-thread pool and held back
 * until galriTiaManager reports a Success status, when isDirtyPending says so. Each event then
 * becomes a SyncRequester, and its outcome, and that of any session requesters it yields, is
 * published. SyncRequests passed to enqueueRequest either run inline when HIGH priority or become
 * unique WorkManager jobs whose WorkInfo updates are relayed and recorded in requestStates, which
 * also throttles repeat requests. The observe methods only filter the relay by id, and
 * clearSyncQueue tears down executors and subscriptions before resubscribing.
 */
package com.caltavik.sync.manager

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.database.coaching.UserActivityDao
import app.sync.fetch.SyncFetchRunner
import app.sync.di.FetchPriority
import app.sync.SyncExecutorProvider
import app.sync.SyncRepository
import app.sync.data.ContentRepository
import app.sync.tasks.ActivityRecordSyncTask
import app.sync.tasks.CoachingRlrSync
import app.sync.tasks.EmbedWelbeTraSync
import app.sync.tasks.EntitiesSync
import app.sync.tasks.EntityLearningObjectsSync
import app.sync.tasks.EntitySummarySync
import app.sync.tasks.TorraNixSync
import app.sync.tasks.TorraNixTagSeriesSync
import app.sync.tasks.TorraNixTagsSync
import app.sync.tasks.FullSyncPlan
import app.sync.tasks.WelbeTraSyncTask
import app.sync.tasks.MissionNodeSyncTask
import app.sync.tasks.MissionSummarySync
import app.sync.tasks.NodeSyncTask
import app.sync.tasks.PassthroughSync
import app.sync.tasks.RlrDetailsSyncTask
import app.sync.tasks.SessionDetailsRequester
import app.sync.tasks.SessionsForEntityLearnerRequester
import app.sync.tasks.SyncRequester
import app.sync.tasks.TagRequester
import app.sync.tasks.TagResourceRelationshipRequester
import app.sync.tasks.UserActivitySyncTask
import app.util.CalendarHelper
import app.util2.EventBus
import app.util2.ErrorMapper
import app.util2.describe
import app.entity2.CoachingMissionDao
import app.entity2.EntityVersionedDataDao
import app.entity2.TorraNixDao
import app.entity2.LearnerAccountDao
import app.coaching.review.CoachingMissionReviewerSummaryDao
import app.data.coaching.CoachingSummaryRepository
import app.database.dao.CoachingUserRepository
import app.sync.status.SyncStatus as DirtySyncStatus
import logging.Logger
import com.google.gson.Gson
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ui.base.ViewController
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.android.database.entities.sync.SyncData
import com.caltavik.android.database.entities.sync.SyncStatus
import com.caltavik.sync.service.beans.SyncRequest
import com.caltavik.sync.service.beans.serialize
import com.caltavik.sync.service.network.APISyncWorker
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/*
 * Implementation of SyncManager
 * */
class SyncManagerImpl(
    private val rxBus: EventBus,
    private var context: Context,
    private val gson: Gson,
    private val syncRepository: ContentRepository,
    private val rlrDao: CoachingMissionDao,
    private val entityDao: EntityVersionedDataDao,
    private val reviewerSummaryDao: CoachingMissionReviewerSummaryDao,
    private val coachingMissionEntitySummaryDao: CoachingSummaryRepository,
    private val galriTiaManager: SyncRepository,
    private val userActivityDao: UserActivityDao,
    private val errorResponseParser: ErrorMapper,
    private val userDao: CoachingUserRepository,
    private val learnerDao: LearnerAccountDao,
    private val torraNixDao: TorraNixDao,
) : SyncManager {

    /**
     * Supplies the executor that runs enqueueFetchEvent for each bus event; a new one is created
     * on every subscribeFetchEvents call.
     */
    private var executorHolder: SyncExecutorProvider? = null
    /**
     * Five-thread pool shared by the bus subscription and by every requester stream in
     * executeRequester; while it is null, executeRequester does nothing.
     */
    private var executorService: ExecutorService? = null

    /**
     * Every state change is published here as (id, state), where id is a fetch event uniqueId, a
     * SyncRequest id or BASE_SYNC_REQUEST_ID. A BehaviorRelay replays only the latest pair to a
     * new subscriber, so a filtered stream gets an initial value only if that last pair carries
     * its id.
     */
    private val syncPublishSubject: BehaviorRelay<Pair<String, SyncManager.SyncState>> = BehaviorRelay.create()

    /**
     * Throttle unit for shouldSchedule, in milliseconds. Because shouldSchedule uses integer
     * division, a finished request blocks rescheduling for just under twice this value.
     */
    private val timeoutMillis = 10_000

    /**
     * Holds the bus subscription so clearSyncQueue can drop it before resubscribing.
     */
    private val disposables = CompositeDisposable()

    /**
     * Last WorkManager state per SyncRequest id, with the time it finished (0 if not finished).
     * shouldSchedule reads it, and every access is synchronized because LiveData callbacks run on
     * the main thread while callers may be elsewhere.
     */
    private val requestStates = HashMap<String, RequestState>()

    /**
     * Rx subscription of the running requester for each fetch event uniqueId, disposed when that
     * requester ends; a second requester with the same id replaces the entry.
     */
    private val syncRequestIdVsDisposable = HashMap<String, Disposable>()

    /**
     * The bus subscription and both executors exist from construction onward.
     */
    init {
        subscribeFetchEvents()
    }

    /**
     * Maps an event type to the requester that handles it, handing each the DAOs it needs, this
     * manager and a log tag.
     */
    private fun getSyncRequester(fetchEvent: FetchEvent): SyncRequester {
        Logger.tag("syncRequestTag").verbose("getSyncRequester : ${fetchEvent.describe()}")
        return when (fetchEvent.type) {
            FetchEvent.EventType.FullSyncLearner -> FullSyncPlan(
                syncRepository,
                this,
                fetchEvent,
                entityDao,
                rlrDao,
                reviewerSummaryDao,
                coachingMissionEntitySummaryDao,
                userDao,
                learnerDao,
                torraNixDao,
                "syncRequestTag"
            )

            FetchEvent.EventType.RLRDetails -> RlrDetailsSyncTask(syncRepository, this, fetchEvent, "syncRequestTag")
            FetchEvent.EventType.EntitySummary -> EntitySummarySync(syncRepository, this, fetchEvent, "syncRequestTag")
            FetchEvent.EventType.EntityLatest -> CoachingRlrSync(syncRepository, rlrDao, this, fetchEvent, "syncRequestTag")

            FetchEvent.EventType.CoachingMissionEntitySingle -> PassthroughSync(
                syncRepository,
                this,
                fetchEvent,
                "syncRequestTag"
            )

            // All four listing types build the same EntitiesSync, which receives the event itself
            // and so keeps its type.
            FetchEvent.EventType.SeriesEntitiesAll,
            FetchEvent.EventType.SeriesEntitiesUserAll,
            FetchEvent.EventType.EntitiesUserAll,
            FetchEvent.EventType.EntitiesAll,

            -> EntitiesSync(
                syncRepository,
                this,
                fetchEvent,
                entityDao,
                rlrDao,
                reviewerSummaryDao,
                coachingMissionEntitySummaryDao,
                userDao,
                learnerDao,
                "tagResourceRelationship"
            )

            FetchEvent.EventType.EntitySummaryAll -> MissionSummarySync(
                rlrDao,
                syncRepository,
                this,
                fetchEvent,
                "syncRequestTag"
            )

            FetchEvent.EventType.SessionDetails -> SessionDetailsRequester(
                syncRepository,
                this,
                fetchEvent,
                entityDao,
                "syncRequestTag"
            )

            FetchEvent.EventType.NodesAll -> MissionNodeSyncTask(
                syncRepository,
                rlrDao,
                entityDao,
                this,
                fetchEvent,
                "syncRequestTag"
            )

            FetchEvent.EventType.Nodes -> NodeSyncTask(syncRepository, this, fetchEvent, entityDao, "syncRequestTag")
            FetchEvent.EventType.EntityLearningObjects -> EntityLearningObjectsSync(
                syncRepository,
                this,
                fetchEvent,
                entityDao,
                "syncRequestTag"
            )


            FetchEvent.EventType.WelbeTraAll -> WelbeTraSyncTask(
                syncRepository,
                this,
                fetchEvent,
                entityDao,
                false,
                "tagResourceRelationship"
            )

            FetchEvent.EventType.SessionsForEntityLearner -> SessionsForEntityLearnerRequester(
                syncRepository,
                this,
                fetchEvent,
                coachingMissionEntitySummaryDao,
                entityDao,
                "syncRequestTag"
            )

            FetchEvent.EventType.ActivityRecord -> ActivityRecordSyncTask(
                syncRepository,
                userActivityDao,
                entityDao,
                this,
                fetchEvent,
                coachingMissionEntitySummaryDao,
                "syncRequestTag"
            )

            FetchEvent.EventType.ActivityRecordSingle -> throw NotImplementedError()

            FetchEvent.EventType.ActivityRecordAll ->
                UserActivitySyncTask(
                    syncRepository,
                    userActivityDao,
                    rlrDao,
                    entityDao,
                    this,
                    fetchEvent,
                    coachingMissionEntitySummaryDao,
                    "syncRequestTag"
                )

            FetchEvent.EventType.TagResourceRelationships -> TagResourceRelationshipRequester(
                syncRepository,
                this,
                fetchEvent,
                "tagResourceRelationship"
            )

            FetchEvent.EventType.Tags -> TagRequester(
                syncRepository,
                this,
                fetchEvent,
                "tagsRequesterTag"
            )

            FetchEvent.EventType.TorraNixAll -> TorraNixSync(
                syncRepository,
                this,
                fetchEvent,
                "featuredCategoriesRequesterTag",
                torraNixDao = torraNixDao
            )

            FetchEvent.EventType.TorraNixTags -> TorraNixTagsSync(
                syncRepository,
                this,
                fetchEvent,
                "featuredCategoriesRequesterTag",
            )

            FetchEvent.EventType.TorraNixTagSeries -> TorraNixTagSeriesSync(
                syncRepository,
                this,
                fetchEvent,
                "featuredCategoriesSeriesRequesterTag",
            )

            FetchEvent.EventType.EmbedWelbeTraAll -> EmbedWelbeTraSync(
                syncRepository,
                this,
                fetchEvent,
                "embedWelbeTraAllRequesterTag"
            )
        }
    }

    /**
     * Uses the default WorkManager instance; every WorkManager call in this class goes through it.
     */
    private fun getWorkManager(): WorkManager = WorkManager.getInstance()

    @SuppressLint("CheckResult")
    private fun enqueueFetchEvent(fetchEvent: FetchEvent) {
        Logger.debug("syncRequestTag: Creating requester for fetch event $fetchEvent")
        // Building and running the requester happen on the calling thread, which from
        // subscribeFetchEvents is the executor from executorHolder.
        val syncRequester = getSyncRequester(fetchEvent)
        executeRequester(syncRequester)
    }

    /**
     * Runs one requester on the executorService pool and publishes its outcome. On success its
     * session requesters are started, each as its own stream through this same method, so their
     * results are published separately and the parent's success does not wait for them. A
     * FullSyncPlan also reports under BASE_SYNC_REQUEST_ID, and HIGH priority events publish
     * nothing under their own id.
     */
    private fun executeRequester(requester: SyncRequester) {
        executorService?.let { executor ->
            requester.execute()
                .observeOn(Schedulers.from(executor))
                .subscribeOn(Schedulers.from(executor))
                .subscribe(
                    {
                        // Asked for only after the parent completes; an empty list ends the chain
                        // here.
                        val sessionRequesters = requester.getSessionRequesters()
                        if (sessionRequesters.isNotEmpty()) {
                            Logger.debug("syncRequestTag Executing precursors for ${this.javaClass.canonicalName}")
                            for (sessionRequester in sessionRequesters) {
                                executeRequester(sessionRequester)
                            }
                        }
                        Logger.debug("syncRequestTag Sync requester complete processing for ${this.javaClass.canonicalName}")

                        // Sending status update for full sync
                        if (requester is FullSyncPlan) {
                            syncPublishSubject.accept(Pair(BASE_SYNC_REQUEST_ID, SyncManager.SyncState.Succeeded))
                        }


                        // Sending status update for all fetch events except HIGH priority
                        if (requester.fetchEvent.syncPriority != FetchPriority.HIGH) {
                            syncPublishSubject.accept(
                                Pair(
                                    requester.fetchEvent.uniqueId,
                                    SyncManager.SyncState.Succeeded
                                )
                            )
                        }

                        Logger.tag("syncRequestTag").verbose("Dispose syncRequestIdVsDisposable : ${requester.fetchEvent.uniqueId}")
                        // Disposal releases the finished subscription; the entry stays in the map
                        // until another requester with the same id replaces it.
                        synchronized(syncRequestIdVsDisposable) { syncRequestIdVsDisposable[requester.fetchEvent.uniqueId]?.dispose() }
                    },
                    {
                        // Failure mirrors success, with the same two ids and a Failed state
                        // carrying the throwable; session requesters are not started.
                        Logger.error(it)
                        if (requester is FullSyncPlan) {
                            syncPublishSubject.accept(Pair(BASE_SYNC_REQUEST_ID, SyncManager.SyncState.Failed(it)))
                        }
                        if (requester.fetchEvent.syncPriority != FetchPriority.HIGH) {
                            syncPublishSubject.accept(Pair(requester.fetchEvent.uniqueId, SyncManager.SyncState.Failed(it)))
                        }
                        Logger.tag("syncRequestTag").verbose("Dispose syncRequestIdVsDisposable : ${requester.fetchEvent.uniqueId}")
                        synchronized(syncRequestIdVsDisposable) { syncRequestIdVsDisposable[requester.fetchEvent.uniqueId]?.dispose() }
                    }
                ).also {
                    Logger.tag("syncRequestTag").verbose("Scheduling syncRequestIdVsDisposable : ${requester.fetchEvent.uniqueId}")
                    // Stored after subscribe returns, under the same uniqueId the callbacks
                    // dispose.
                    synchronized(syncRequestIdVsDisposable) { syncRequestIdVsDisposable[requester.fetchEvent.uniqueId] = it }
                }
        }
    }

    /**
     * Builds an EntityLearningObjects event from the arguments to compute its uniqueId and returns
     * the relay filtered to that id. The event is not posted on the bus here, so states appear
     * only when an event with the same uniqueId is dispatched.
     */
    override fun startSync(
        entityId: String,
        includeAll: Boolean,
        includeChildren: Boolean,
        seriesId: String,
        syncPriority: FetchPriority,
        tag: String
    ): Observable<SyncManager.SyncState> {
        val fetchEvent =
            FetchEvent.EntityLearningObjects(
                entityId,
                includeAll,
                includeChildren,
                seriesId,
                syncPriority,
                tag
            )

        return syncPublishSubject
            .filter { it.first == fetchEvent.uniqueId }
            .map { it.second }
    }

    /**
     * Returns the relay's states for syncId; nothing is stopped or removed here.
     */
    override fun cancelSync(syncId: String): Observable<SyncManager.SyncState> {

        return syncPublishSubject
            .filter { it.first == syncId }
            .map { it.second }
    }

    /**
     * Schedules a DailySyncWorker every 24 hours while a network is connected, retried with linear
     * backoff from 10 seconds. REPLACE swaps out any existing work under DAILY_SYNC_WORK_NAME, so
     * the period restarts from now.
     */
    override fun resetSync() {
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workerDaily = PeriodicWorkRequest.Builder(
            DailySyncWorker::class.java, 24, TimeUnit.HOURS
        )
            .addTag(workTag)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .build()
        getWorkManager().enqueueUniquePeriodicWork(DAILY_SYNC_WORK_NAME, ExistingPeriodicWorkPolicy.REPLACE, workerDaily)
    }

    /**
     * Takes one of two paths by priority. HIGH runs SyncFetchRunner on the calling thread, records
     * SYNCING and then DONE or ERROR, publishes the outcome and returns an already completed
     * Completable. Other priorities pass the shouldSchedule throttle, record SYNCING, enqueue a
     * unique APISyncWorker job and return a Completable that mirrors the job's WorkInfo into the
     * relay and requestStates until the job finishes.
     */
    override fun enqueueRequest(syncRequest: SyncRequest): Completable {
        Logger.debug("syncRequestTag: start sync for ${syncRequest.fetchEvent.type.name}")
        if (syncRequest.syncPriority == FetchPriority.HIGH) {
            syncRepository.saveSyncData(
                SyncData(
                    syncRequest.id,
                    SyncStatus.SYNCING,
                    syncRequest.tag
                )
            )
            Logger.debug("syncRequestTag: Sync is running on High priority")
            // Blocks until the fetch returns, and its Result decides the state published and
            // stored. HIGH results are not written to requestStates, so they never throttle later
            // requests.
            when (val result = SyncFetchRunner.fetchSyncResult(
                syncRepository,
                syncRequest,
                errorResponseParser
            )) {
                is Result.Success -> {
                    result.data.let {
                        Logger.debug("syncRequestTag: Sync request Success")
                        syncPublishSubject.accept(Pair(syncRequest.id, SyncManager.SyncState.Succeeded))
                        syncRepository.saveSyncData(
                            SyncData(
                                syncRequest.id,
                                SyncStatus.DONE,
                                syncRequest.tag
                            )
                        )
                    }
                }

                is Result.Error -> {
                    Logger.debug("syncRequestTag: Sync request failed")
                    syncPublishSubject.accept(
                        Pair(
                            syncRequest.id,
                            SyncManager.SyncState.Failed(result.throwable)
                        )
                    )
                    syncRepository.saveSyncData(
                        SyncData(
                            syncRequest.id,
                            SyncStatus.ERROR,
                            syncRequest.tag
                        )
                    )
                }
            }
            // Errors reach callers only through the relay and the stored SyncData; the returned
            // Completable completes either way.
            return Completable.complete()

        } else {
            // A skipped request returns completed without touching SyncData or the relay, so
            // subscribers keep whatever state was last published.
            if (!shouldSchedule(syncRequest)) {
                return Completable.complete()
            }
            syncRepository.saveSyncData(
                SyncData(
                    syncRequest.id,
                    SyncStatus.SYNCING,
                    syncRequest.tag
                )
            )
            Logger.debug("syncRequestTag: Inserted")
            Logger.tag("req").verbose("Scheduling work : ${syncRequest.id}")

            // The unique name is the request id, which the LiveData below also uses. KEEP leaves
            // an unfinished job with that name in place and drops this one, so duplicates that
            // pass the throttle still run once.
            val workId = getWorkManager().beginUniqueWork(
                syncRequest.id,
                ExistingWorkPolicy.KEEP,
                buildWorkRequest(syncRequest)
            )

            workId.enqueue()

            // The job is enqueued before anyone subscribes; subscribing only starts observing it,
            // and each subscription registers its own observer.
            return Completable.create { emitter ->
                val liveData = getWorkManager().getWorkInfosForUniqueWorkLiveData(syncRequest.id)

                // LiveData.observe must be called on the main thread, so registration is posted to
                // the main looper. The context is cast to ViewController (the application) to serve as the
                // LifecycleOwner; any other Context fails here with ClassCastException.
                Handler(Looper.getMainLooper()).post {
                    liveData.observe(context as ViewController, object : Observer<List<WorkInfo>> {
                    override fun onChanged(it: List<WorkInfo>) {
                        // An empty list counts as success with timestamp 0, so shouldSchedule lets
                        // the next request for this id through at once.
                        if (it.isEmpty()) {
                            Logger.tag("req").verbose("Received Empty Reply of : ${syncRequest.id}")
                            val syncState = SyncManager.SyncState.Succeeded
                            syncPublishSubject.accept(Pair(syncRequest.id, syncState))
                            synchronized(requestStates) {
                                requestStates[syncRequest.id] =
                                    RequestState(0, syncState)
                            }
                            liveData.removeObserver(this)
                            emitter.onComplete()
                        } else {
                            // Only the first WorkInfo under the unique name is read.
                            val item = it[0]

                            // Only finished states (succeeded, failed or cancelled) are stamped
                            // with the time; enqueued or running updates store 0, so throttling is
                            // measured from completion.
                            val timestamp =
                                if (item.state.isFinished) CalendarHelper.currentTimeMillis() else 0L

                            val syncState = item.toSyncState()

                            // Any finished state, failure included, completes the Completable; a
                            // failure reaches callers only through the relay. Completion is
                            // signalled before the final state is published and stored below, so
                            // downstream work chained on the Completable may run before
                            // requestStates holds it.
                            if (item.state.isFinished) {
                                liveData.removeObserver(this)
                                emitter.onComplete()
                            }

                            Logger.tag("req").verbose("Received Reply : ${syncRequest.id} $syncState")

                            syncPublishSubject.accept(Pair(syncRequest.id, syncState))

                            synchronized(requestStates) {
                                requestStates[syncRequest.id] =
                                    RequestState(timestamp, syncState)
                            }
                        }
                    }
                    })
                }
            }
        }
    }

    /**
     * Decides whether a non-HIGH request may be enqueued, judged by the last state stored for its
     * id. An unknown id is scheduled, and a Running state blocks it.
     */
    private fun shouldSchedule(syncRequest: SyncRequest): Boolean {
        val currentTime = CalendarHelper.currentTimeMillis()
        val requestId = syncRequest.id
        val storedState = synchronized(requestStates) { requestStates[requestId] }
        return if (storedState == null) {
            Logger.debug("syncRequestTag Sync Request will be scheduled first time for id- $requestId ")
            true
        } else {
            val requestState = storedState

            // Otherwise the request is blocked while (now - timestamp) / 10,000 in integer
            // division is at most 1. Example: finished 19,999 ms ago gives 1 and is skipped, while
            // 20,000 ms gives 2 and is scheduled. A stored timestamp of 0 always passes, and a
            // negative difference from a clock moved back gives at most 1 and is skipped.
            when {
                requestState.status == SyncManager.SyncState.Running -> {
                    Logger.debug("syncRequestTag Sync Request already in progress. Will not be scheduled for id- $requestId ")
                    false
                }

                (currentTime - requestState.timestamp) / timeoutMillis <= 1 -> {
                    Logger.debug("syncRequestTag Sync Request completed recently. Will not be scheduled for id- $requestId ")
                    false
                }

                else -> true
            }
        }
    }

    /**
     * Serializes the whole request with Gson into the worker's input under "syncRequestDataKey".
     * It then tags the job with the shared SYNC_WORK_TAG, the request id and any precursor tags,
     * so WorkManager can query or cancel it by any of them.
     */
    private fun buildWorkRequest(request: SyncRequest): OneTimeWorkRequest {
        val requestString = request.serialize(gson)
        val inputData = Data.Builder()
            .putString("syncRequestDataKey", requestString)
            .build()
        val builderSeries = OneTimeWorkRequest.Builder(APISyncWorker::class.java)
            .setInputData(inputData)
            .addTag(SYNC_WORK_TAG)
            .addTag(request.id)

        addPrecursorTags(builderSeries, request.fetchEvent)
        return builderSeries.build()
    }

    private fun addPrecursorTags(availBuilder: OneTimeWorkRequest.Builder, fetchEvent: FetchEvent) {
        val syncTags = getPrecursorTags(fetchEvent)
        for (tag in syncTags) {
            availBuilder.addTag(tag)
        }
    }

    private fun getPrecursorTags(fetchEvent: FetchEvent): List<String> {
        return buildPrecursorTags(fetchEvent)
    }

    /**
     * Only CoachingMissionEntityProvider events get tags, "coachingMissionWork" plus the mission
     * entity id, so all work for one entity can be found by tag; other events get an empty list.
     */
    private fun buildPrecursorTags(fetchEvent: FetchEvent): List<String> {
        return when (fetchEvent) {
            is FetchEvent.CoachingMissionEntityProvider -> arrayListOf(
                "coachingMissionWork",
                fetchEvent.coachingMissionEntityId
            )

            else -> ArrayList()
        }
    }

    /**
     * Every state for every id, with the id dropped.
     */
    override fun observeState(): Observable<SyncManager.SyncState> {
        return syncPublishSubject.map { it.second }
    }

    /**
     * True once any pair has ever been published, since the BehaviorRelay keeps its last value; a
     * later Succeeded or Failed still counts.
     */
    override fun isSyncRunning(): Boolean {
        return syncPublishSubject.value != null
    }

    /**
     * Posts a LOW priority full-sync event on the bus. subscribeFetchEvents receives it and runs
     * it as a FullSyncPlan.
     */
    override fun setSyncEnabled(enabled: Boolean) {
        val syncEvent = FetchEvent.FullSyncLearner(syncPriority = FetchPriority.LOW)
        rxBus.post(syncEvent)
    }

    /**
     * Matches only pairs whose id equals the uniqueId of a LOW priority SeriesEntitiesAll for
     * seriesId with both flags false.
     */
    override fun syncEntity(seriesId: String): Observable<SyncManager.SyncState> {
        return syncPublishSubject
            .filter { it.first == FetchEvent.SeriesEntitiesAll(seriesId, false, false, FetchPriority.LOW).uniqueId }
            .map { it.second }
    }

    override fun syncWithPriority(
        tagID: String,
        syncPriority: FetchPriority
    ): Observable<SyncManager.SyncState> {
        // Merges states published under either of two ids built from tagID: that of a
        // TorraNixTagSeries event and that of an EntityLearningObjects event with an empty series
        // and both flags false.
        return syncPublishSubject
            .filter { it.first == FetchEvent.TorraNixTagSeries(tagID, syncPriority).uniqueId || it.first == FetchEvent.EntityLearningObjects(tagID, false, false, "", syncPriority).uniqueId }
            .map { it.second }
    }

    /**
     * Decides whether a bus event must wait for galriTiaManager before dispatch. A full sync waits
     * when it reports pending sync, series listings wait while it is syncing, and learning objects
     * wait when isSynced returns true for the entity. All other types go straight through.
     */
    private fun isDirtyPending(event: FetchEvent) = when (event) {
        is FetchEvent.FullSyncLearner -> {
            galriTiaManager.hasPendingSync()
        }

        is FetchEvent.SeriesEntitiesAll, is FetchEvent.SeriesEntitiesUserAll -> {
            galriTiaManager.isSyncing()
        }

        is FetchEvent.EntityLearningObjects -> {
            galriTiaManager.isSynced(event.entityId)
        }

        else -> false
    }

    /**
     * Gives the stream that ends the wait chosen in isDirtyPending, emitting the original event
     * for each Success status and filtering out other statuses.
     */
    private fun galriTiaObservable(event: FetchEvent): Observable<FetchEvent> = when (event) {
        is FetchEvent.FullSyncLearner -> {
            galriTiaManager.fetchAll()
                .filter { it is DirtySyncStatus.Success }
                .map {
                    event
                }
        }

        is FetchEvent.WelbeTraAll, is FetchEvent.SeriesEntitiesAll, is FetchEvent.SeriesEntitiesUserAll -> {
            // takeUntil ends this branch after the first Success, on top of the take(1) applied by
            // the caller.
            galriTiaManager.fetchPrograms().filter { it is DirtySyncStatus.Success }
                .takeUntil { it is DirtySyncStatus.Success }.map { event }
        }

        is FetchEvent.EntityLearningObjects -> {
            galriTiaManager.fetchByCourse(event.entityId).filter { it is DirtySyncStatus.Success }
                .map { event }
        }

        else -> {
            Observable.just(event)
        }
    }

    /**
     * Creates fresh executors and subscribes to every FetchEvent on the bus. Events move to the
     * pool, and flatMap lets an event that waits for galriTiaManager hold back only itself while
     * later events pass. take(1) forwards that event once, on the first Success. Each ready event
     * is submitted to the executorHolder executor, so requester work runs off the bus thread.
     */
    private fun subscribeFetchEvents() {
        executorHolder = SyncExecutorProvider()
        // clearSyncQueue calls this method again, so each call replaces the previous pool after
        // clearSyncQueue has shut it down.
        executorService = Executors.newFixedThreadPool(5)
        executorService?.let { executor ->
            rxBus.observeType(FetchEvent::class.java)
                .doOnNext {
                    Logger.debug("syncRequestTag: Do OnNext ${it.type} ${it.syncPriority}")
                }
                .observeOn(Schedulers.from(executor))
                .flatMap { event ->
                    if (isDirtyPending(event)) {
                        Logger.debug("syncRequestTag: Dirty sync request pending")
                        galriTiaObservable(event).take(1)
                    } else {
                        Observable.just(event)
                    }
                }.doOnNext {
                    Logger.debug("syncRequestTag: Dirty sync check is completed for $it")
                }
                .subscribeOn(Schedulers.from(executor))
                .subscribe { event ->
                    Logger.debug("syncRequestTag: Submitting sync request $event")
                    // If the holder yields no executor, the event is dropped.
                    executorHolder?.get()?.submit { enqueueFetchEvent(event) }
                }
                .addTo(disposables)
        }

    }

    /**
     * Stops everything in order. It shuts down the pool, which interrupts running tasks, then
     * empties and shuts down the holder's executor, forgets throttle states, disposes every
     * requester subscription and clears the bus subscription. clear, unlike dispose, keeps the
     * CompositeDisposable usable for the new subscription that subscribeFetchEvents adds, and
     * resubscribing last keeps that subscription from being cleared.
     */
    override fun clearSyncQueue() {
        executorService?.shutdownNow()
        executorHolder?.get()?.queue?.clear()
        executorHolder?.get()?.shutdownNow()
        // With states cleared, the next request for any id is scheduled as if new.
        synchronized(requestStates) { requestStates.clear() }
        synchronized(syncRequestIdVsDisposable) {
            syncRequestIdVsDisposable.values.forEach {
                it.dispose()
            }
        }
        disposables.clear()
        subscribeFetchEvents()
    }

    companion object {
        /**
         * Public alias of the tag carried by every APISyncWorker job and the daily work, for
         * callers that query or cancel them by tag.
         */
        val workTag: String = SYNC_WORK_TAG
        private const val SYNC_WORK_TAG = "API_SYNC_WORK_TAG"
        /**
         * Unique work name for the daily job; resetSync replaces whatever work is under it.
         */
        private const val DAILY_SYNC_WORK_NAME = "1100001"
        /**
         * Relay id under which every FullSyncPlan outcome is also published, whatever its event
         * id.
         */
        private const val BASE_SYNC_REQUEST_ID = "baseSyncRequestID"
    }

    /**
     * Snapshot kept per request id in requestStates; timestamp is the finish time in milliseconds,
     * or 0 while the work is not finished.
     */
    class RequestState(
        val timestamp: Long,
        val status: SyncManager.SyncState,
    )
}
