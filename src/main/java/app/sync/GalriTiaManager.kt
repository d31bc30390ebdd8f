/*
 * Turns sync requests into WorkManager one-time jobs that run GalriTiaWorker, and reports their
 * progress as status streams. Requests arrive on a relay subscribed at construction, or are sent
 * directly by syncDirtyEntities. Each request becomes a tagged job enqueued under a unique name.
 * It stays in pendingJobs until a listener on its WorkInfo future removes it. The status methods
 * observe WorkInfo LiveData by tag on the main looper, reduce the states to InProgress, Error or
 * Success, and push the result into a PublishSubject. The interface's alias methods map those
 * statuses to SyncStatus.
 */
package app.sync

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import ui.base.ViewController
import com.caltavik.android.core.beans.error.ErrorResponse
import com.caltavik.sync.service.beans.RequestType
import com.caltavik.sync.service.data.GalriTiaRequest
import com.caltavik.sync.service.data.SyncResourceProvider
import com.caltavik.sync.service.network.GalriTiaWorker
import app.sync.fetch.GalriTiaHelper
import app.reviewer.di.subscribeIoObserveIo
import app.sync.status.GalriTiaStatus
import app.sync.status.SyncStatus
import exceptions.SyncException
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.LinkedHashMap
import java.util.UUID
import timber.log.Timber

/**
 * This is a manager for dirty sync. The basic flow is to send a request to this manager with the GalriTiaRequest object having the
 * type and ID of the entity you want to sync.
 */
class GalriTiaManager(
    context: Context,
    private val syncResourceProvider: SyncResourceProvider,
    private val executorSupplier: ExecutorSupplier,
    private val gson: Gson,
    private val galriTiaHelper: GalriTiaHelper
) :
    SyncRepository {
    /**
     * Every WorkManager.getInstance call uses this context, and it is cast to ViewController to
     * act as the LiveData lifecycle owner, so the context passed in must be one.
     */
    private var appContext: Context = context
    private val pendingJobs: MutableMap<GalriTiaRequest, String> = LinkedHashMap()
    private val syncStream = PublishRelay.create<GalriTiaRequest>()
    /**
     * Holds the init subscription and each subscription made by syncDirtyEntities.
     */
    private val disposables = CompositeDisposable()
    /**
     * Added as a tag to every job startGalriTia builds, so observing this tag covers all of the
     * manager's work.
     */
    private val managerTag = "galriTiaManager"

    /**
     * Subscribed in init because a PublishRelay drops values that arrive with no subscriber, so
     * every accepted request reaches startGalriTia.
     */
    init {
        // This is a subject that acts as a input stream for any entity that comes in-order to sync.
        disposables.add(syncStream.doOnSubscribe { Timber.i("Dirty Sync Entity stream subscribed") }.subscribeIoObserveIo().subscribe ({
            startGalriTia(it)
        },{
            // An error ends this subscription under Rx rules, so requests accepted afterwards
            // reach no subscriber; the error is only logged.
            onGalriTiaError(it)
        }))
    }

    @Synchronized
    private fun trackJob(request: GalriTiaRequest, uuid: UUID) {
        Timber.i("[$request|$uuid] added in dirty sync queue")
        pendingJobs[request] = uuid.toString()
    }


    private fun observeWork(uuid: UUID, request: GalriTiaRequest) {
        // getWorkInfoById returns a future of the job's current info. The listener attached below
        // therefore fires when that lookup completes, not when the job ends.
        WorkManager.getInstance(appContext)
            .getWorkInfoById(uuid).let {
                it.attachWorkCallback(request, uuid)
            }
    }

    private fun ListenableFuture<WorkInfo?>.attachWorkCallback(
        request: GalriTiaRequest,
        uuid: UUID
    ) {
        // The listener ignores the future's value and only removes the request from pendingJobs,
        // running on the executor from executorSupplier.
        addListener(
            {
                removeFromQueue(request)
            }, executorSupplier.get()
        )
    }

    @Synchronized
    private fun removeFromQueue(request: GalriTiaRequest){
        Timber.i("[$request] removed from dirty sync queue")
        pendingJobs.remove(request)
    }

    private fun observeWorkStatus(
        tag: String,
        type: RequestType = RequestType.ENTITY,
    ): Observable<GalriTiaStatus> {
        // LiveData.observe must be called on the main thread, so it is posted there. Because of
        // the post, and because a PublishSubject only delivers to current subscribers, the first
        // status is emitted after this method returns.
        return WorkManager.getInstance(appContext)
            .getWorkInfosByTagLiveData(tag).let { liveData ->
                PublishSubject.create<GalriTiaStatus>().apply {
                    Handler(Looper.getMainLooper()).post {
                        liveData.observeWorkInfos(this, type)
                    }
                }.doOnDispose {
                    // Disposing posts removal of every observer this ViewController holds on that
                    // LiveData, again on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        liveData.removeObservers(appContext as ViewController)
                    }
                }
            }
    }

    private fun LiveData<List<WorkInfo>>.observeWorkInfos(
        subject: PublishSubject<GalriTiaStatus>,
        requestType: RequestType
    ) {
        // Each change re-evaluates the whole list, with the branches checked in order: empty, any
        // failed, all finished, otherwise running. The request id is left empty because the status
        // describes a tag, not a single job.
        this.observe(appContext as ViewController) { workInfos ->
            when {
                // An empty list, such as before the enqueue lands, reports InProgress rather than
                // Success.
                workInfos.isEmpty() -> subject.onNext(
                    GalriTiaStatus.InProgress(
                        GalriTiaRequest(
                            "",
                            requestType
                        )
                    )
                )

                // Failure outranks everything else. For example, states [SUCCEEDED, FAILED,
                // RUNNING] emit Error built from the first failed job.
                workInfos.any {
                    it.state == WorkInfo.State.FAILED
                } -> workInfos.first { workInfo ->
                    workInfo.state == WorkInfo.State.FAILED
                }.let {
                    // The error is rebuilt from the worker's output key-value map.
                    val errorResponse = ErrorResponse.fromMap(it.outputData.keyValueMap)
                    subject.onNext(
                        GalriTiaStatus.Error(
                            GalriTiaRequest(
                                "",
                                requestType
                            ),
                            SyncException(errorResponse)
                        )
                    )
                }

                // This branch is reached only with no failures. CANCELLED counts as finished, so
                // [SUCCEEDED, CANCELLED] yields Success.
                workInfos.all { it.state.isFinished } -> subject.onNext(
                    GalriTiaStatus.Success(
                        GalriTiaRequest(
                            "",
                            requestType
                        )
                    )
                )

                else -> subject.onNext(
                    GalriTiaStatus.InProgress(
                        GalriTiaRequest(
                            "",
                            requestType
                        )
                    )
                )
            }
        }
    }

    /**
     * Builds one GalriTiaWorker job per call, tagged with managerTag, the request type name and
     * the request id so the tag-based observers find it. It runs on the io scheduler, either from
     * the relay or from syncDirtyEntities.
     */
    private fun startGalriTia(request: GalriTiaRequest) {
        // The input data carries the request serialized with gson and a random job key, which is
        // separate from the work id.
        Data.Builder().apply {
            listOf(
                "DIRTY_SYNC_REQUEST" to request.toJson(
                    gson
                ),
                "JOB_KEY" to UUID.randomUUID().toString()
            ).forEach {
                put(it.first, it.second)
            }
        }.build().let { data ->
            OneTimeWorkRequestBuilder<GalriTiaWorker>()
                .addTag(managerTag)
                .addTag(request.requestType.name)
                .addTag(request.id)
                .setInputData(data)
                .apply {
                    // The entity id tag is added only when it is non-empty;
                    // observeWelbeTraSync filters on these tags.
                    if(!request.entityId.isNullOrEmpty())
                    addTag(request.entityId!!)

                    // observeWelbeTraWork keeps only work carrying this tag.
                    if(request.leaningObjectId!=null)
                        addTag(request.leaningObjectId!!)
                }
                .build()
                .let { workRequest ->
                    WorkManager.getInstance(appContext)
                        .enqueueUniqueWork(
                            request.uniqueWorkName,
                            ExistingWorkPolicy.REPLACE,
                            workRequest
                        )
                        .result
                    // The job was enqueued under uniqueWorkName with REPLACE, so a repeat request
                    // cancels the earlier job, and observers then see it as CANCELLED. Only after
                    // enqueueing is the job tracked and its callback attached.
                    trackJob(request, workRequest.id)
                    observeWork(workRequest.id, request)
                }
        }
    }

    /**
     * pruneWork drops eligible finished work, so older results under the same tag are less likely
     * to reach the returned stream.
     */
    override fun syncEntity(entity: String): Observable<GalriTiaStatus> {
        WorkManager.getInstance(appContext).pruneWork()
        // Going through the relay means the enqueue happens later on the io scheduler. The
        // returned stream watches work tagged with the entity id.
        syncStream.accept(
            GalriTiaRequest(
                entity,
                RequestType.ENTITY
            )
        )
        return observeWorkStatus(
            entity,
            RequestType.ENTITY
        )
    }

    /**
     * Same as syncEntity, except that leaningObjectId is set, which makes startGalriTia add that
     * id as a tag.
     */
    override fun syncEntityOfWelbeTra(entity: String, welbeTraId: String): Observable<GalriTiaStatus> {
        WorkManager.getInstance(appContext).pruneWork()
        WorkManager.getInstance(appContext).pruneWork()
        syncStream.accept(
            GalriTiaRequest(
                entity,
                RequestType.ENTITY,
                leaningObjectId = welbeTraId
            )
        )
        return observeWorkStatus(
            entity,
            RequestType.ENTITY
        )
    }

    override fun syncWelbeTra(
        welbeTraId: String,
        entityId: String,
    ): Observable<GalriTiaStatus> {
        WorkManager.getInstance(appContext).pruneWork()
        // entityId is passed as the request's third constructor argument, and the stream watches
        // the welbeTraId tag.
        syncStream.accept(GalriTiaRequest(welbeTraId, RequestType.LEARNING_OBJECT,entityId))
        return observeWorkStatus(welbeTraId, RequestType.LEARNING_OBJECT)
    }

    /**
     * Delegates to galriTiaHelper with the same uniqueWorkName that startGalriTia uses for this
     * entity. It starts no work.
     */
    override fun observeEntity(entityId: String): Observable<GalriTiaStatus> {
        GalriTiaRequest(entityId,RequestType.ENTITY).let { request->
            return galriTiaHelper.observe(request,request.uniqueWorkName)
        }
    }

    override fun observeWelbeTraSync(leaningObjectId: String, entityId: String): Observable<GalriTiaStatus> {
        // Watches all of the manager's work, with observer setup and teardown posted to the main
        // thread as in observeWorkStatus.
        return WorkManager.getInstance(appContext)
            .getWorkInfosByTagLiveData(managerTag).let {
                PublishSubject.create<GalriTiaStatus>().apply {
                    Handler(Looper.getMainLooper()).post {
                        it.observeWelbeTraWork(leaningObjectId, this,entityId)
                    }
                }.doOnDispose {
                    Handler(Looper.getMainLooper()).post {
                        it.removeObservers(appContext as ViewController)
                    }
                }
            }
    }

    override fun hasDirtyChildren(entityId: String): Boolean{
        // blockingGet blocks the calling thread until the provider returns.
        return syncResourceProvider.getDirtyChildIds(entityId).blockingGet().isNotEmpty()
    }

    override fun hasDirtyEntities(): Boolean {
        // Gives the same answer as isGalriTiaPending; this one maps before blocking, the other
        // checks after.
        return syncResourceProvider.getDirtyEntitiesId().map {
            it.isNotEmpty()
        }.blockingGet()
    }

    override fun isGalriTiaPending(): Boolean{
        return syncResourceProvider.getDirtyEntitiesId().blockingGet().isNotEmpty()
    }

    override fun syncAllDirtyData(): Observable<GalriTiaStatus>{
        syncDirtyEntities()
        // Watches everything under managerTag rather than the ENTITY type tag.
        return observeWorkStatus(managerTag)
    }

    override fun observeGalriTia(): Observable<GalriTiaStatus>{
        return observeWorkStatus("$managerTag")
    }

    override fun syncDirtyEntities(): Observable<GalriTiaStatus>{
        WorkManager.getInstance(appContext).pruneWork()
        // The dirty ids are read asynchronously, so each job is enqueued after this method
        // returns, directly rather than through the relay.
        disposables.add(syncResourceProvider.getDirtyEntitiesId()
            .subscribeIoObserveIo()
            .subscribe { entityIds->
                entityIds.forEach {
                    startGalriTia(GalriTiaRequest(it,RequestType.ENTITY))
                }
            })
        // The ENTITY type tag also matches jobs started by syncEntity.
        return observeWorkStatus(
            "ENTITY"
        )
    }

    override fun syncNotification(notificationId: String){
            // Only enqueues; this call returns no status stream.
            syncStream.accept(GalriTiaRequest(notificationId,RequestType.NOTIFICATION))
    }

    // The interface's other names for the calls above, as the fetch queue and the screens call them.
    override fun isSyncing() = isGalriTiaPending()

    override fun isSynced(entityId: String) = hasDirtyChildren(entityId)

    override fun markSynced(entityId: String) = syncNotification(entityId)

    override fun fetchPrograms() = syncDirtyEntities().toSyncStatus()

    override fun fetchCoaching() = observeGalriTia().toSyncStatus()

    override fun fetchModules(entityId: String, courseObjectId: String) = observeWelbeTraSync(entityId, courseObjectId).toSyncStatus()

    override fun fetchAssets(entityId: String, courseObjectId: String) = syncEntityOfWelbeTra(entityId, courseObjectId).toSyncStatus()

    override fun hasPendingSync() = hasDirtyEntities()

    override fun fetchTags(entityId: String) = syncEntity(entityId).toSyncStatus()

    override fun fetchByCourse(entityId: String) = observeEntity(entityId).toSyncStatus()

    override fun fetchMissions(entityId: String, traceName: String) = syncWelbeTra(entityId, traceName).toSyncStatus()

    override fun fetchAll() = syncAllDirtyData().toSyncStatus()

    /**
     * Maps each status one-to-one, with a branch for each of the three statuses.
     */
    private fun Observable<GalriTiaStatus>.toSyncStatus(): Observable<SyncStatus> = map {
        when (it) {
            is GalriTiaStatus.InProgress -> SyncStatus.Running
            is GalriTiaStatus.Success -> SyncStatus.Success
            is GalriTiaStatus.Error -> SyncStatus.Failure(it.error)
        }
    }

    private fun onGalriTiaError(e: Throwable) {
        Timber.e(e)
    }

    private fun LiveData<List<WorkInfo>>.observeWelbeTraWork(
        leaningObjectId: String,
        subject: PublishSubject<GalriTiaStatus>, entityId: String
    ) {
        // Reports the last job in the list that carries the leaning object id tag. For example,
        // matching states [SUCCEEDED, RUNNING] emit InProgress.
        this.observe(appContext as ViewController) { workInfos ->
            workInfos.filter {
                it.tags.contains(leaningObjectId) || it.tags.contains(entityId)
            }.filter {
                // After this filter, only work with the leaning object id tag remains; matches on
                // entityId alone are dropped.
                it.tags.contains(leaningObjectId)
            }.let { filteredWorkInfos ->
                if (filteredWorkInfos.isNotEmpty()) {
                    filteredWorkInfos.last().let { workInfo ->
                        when (workInfo.state) {
                            WorkInfo.State.RUNNING,
                            WorkInfo.State.ENQUEUED,
                            WorkInfo.State.BLOCKED ->
                                GalriTiaStatus.InProgress(
                                        GalriTiaRequest(
                                            leaningObjectId,
                                            RequestType.LEARNING_OBJECT
                                        )
                                    )

                            // A cancelled job, such as one replaced under the same unique name, is
                            // reported as Error too.
                            WorkInfo.State.CANCELLED,
                            WorkInfo.State.FAILED -> {
                                val errorResponse =
                                    ErrorResponse.fromMap(workInfo.outputData.keyValueMap)
                                GalriTiaStatus.Error(
                                        GalriTiaRequest(
                                            leaningObjectId,
                                            RequestType.LEARNING_OBJECT
                                        ),
                                        SyncException(errorResponse)
                                    )
                            }

                            WorkInfo.State.SUCCEEDED ->
                                GalriTiaStatus.Success(
                                        GalriTiaRequest(
                                            leaningObjectId,
                                            RequestType.LEARNING_OBJECT
                                        )
                                    )
                        }
                    }
                } else {
                    // With no matching job, including after pruning, the result is Success.
                    GalriTiaStatus.Success(
                            GalriTiaRequest(
                                leaningObjectId,
                                RequestType.LEARNING_OBJECT
                            )
                        )
                }
            }.let(subject::onNext)
        }
    }
}
