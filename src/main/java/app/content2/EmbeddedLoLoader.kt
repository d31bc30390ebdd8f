/*
 * Loads the child learning objects embedded in a WelbeTraDetailVo. It emits a local result when
 * children are already stored and a remote result once a sync reaches a final state. initialize
 * must run before fetchEmbedded, because the three dependencies are lateinit. fetchEmbedded starts
 * an entity page fetch, then its Observable looks up local children and subscribes to a
 * SyncManager state stream keyed by a payload's uniqueId. Every subscription lives in one shared
 * CompositeDisposable, which dispose clears, including from inside the sync callback.
 */
package app.content2

import app.content.routing.WelbeTraApi
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.reviewer.di.subscribeIoObserveIo
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import app.util.CalendarHelper
import app.util.LogUtils
import app.util.handleThrowable
import app.util.reportSyncError
import app.util2.ModuleType
import com.caltavik.android.core.beans.Data
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.android.parser.dwo.module.Children
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.sync.manager.SyncManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class EmbeddedLoLoader {

    /**
     * These are set only by initialize; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var syncManager: SyncManager
    private lateinit var dataFetcher: EntityFetchApi
    private lateinit var contentDataRepository: WelbeTraApi

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Takes the first children wrapper stored for the parent id, collects its child ids and loads
     * details for them. With no wrapper, an empty id list is passed on.
     */
    private fun findLocalChildren(vo: WelbeTraDetailVo): List<WelbeTraDetailVo> {
        val childrenWrapper = contentDataRepository.fetchChildrenByParent(vo.id).firstOrNull()
        val children: List<Children>? = childrenWrapper?.children
        val childrenIds: MutableList<String> = arrayListOf()
        childrenWrapper?.let {
            children?.forEach {
                childrenIds.add(it.id)
            }
        }
        return contentDataRepository.fetchWelbeTraDetailsByIds(childrenIds)
    }

    fun fetchEmbedded(
        content: ContentObject,
        pageName: String
    ): Observable<Result<Data<Boolean>>> {

        // Content of any other type gets an immediate local success, and no fetch is made.
        if (content !is WelbeTraDetailVo) {
            return Observable.just(
                Result.Success(Data.Local(true))
            )
        }

        LogUtils.logWithStack(
            ModuleType.EMBED_LO.getName(),
            "${content.contentId} : Making network call to fetch Embed Los"
        )

        // The timestamp is captured once and reused both in the page fetch and as the sync
        // payload's time.
        val clientTimeStamp = CalendarHelper.currentTimeMillis()
        // This fetch starts as soon as fetchEmbedded is called, before anyone subscribes.
        dataFetcher.fetchEntityPage(
            entityId = content.id,
            cardType = content.entityId,
            offest = content.entityVersion,
            limit = clientTimeStamp,
            fetchPriority = FetchPriority.HIGH
        )

        // The create block runs once per subscriber, so each subscription repeats the local lookup
        // and the remote observation. It emits at most a local success followed by one remote
        // result.
        return Observable.create {
            val localChildren = findLocalChildren(content)
            if (localChildren.isNotEmpty()) {
                LogUtils.logWithStack(
                    ModuleType.EMBED_LO.getName(),
                    "${content.contentId} : Found local elo not waiting for remote call"
                )
                // The local success is sent before the remote work, so stored children can be
                // shown without waiting.
                it.onNext(Result.Success(Data.Local(true)))
            }

            loadFromRemote(
                vo = content,
                emitter = it,
                hasLocal = localChildren.isNotEmpty(),
                timestamp = clientTimeStamp,
                locationsName = pageName
            )
        }
    }

    private fun loadFromRemote(
        vo: WelbeTraDetailVo,
        emitter: ObservableEmitter<Result<Data<Boolean>>>,
        hasLocal: Boolean,
        timestamp: Long,
        locationsName: String
    ) {
        val syncPayload = FetchEvent.EmbedWelbeTraAll(
            welbeTraId = vo.id,
            entityId = vo.entityId,
            entityVersion = vo.entityVersion,
            syncPriority = FetchPriority.HIGH,
            time = timestamp
        )

        // The state stream comes from syncManager.cancelSync with the payload's uniqueId,
        // subscribed and observed on the io scheduler.
        val observable =
            syncManager
                .cancelSync(syncPayload.uniqueId)
                .subscribeIoObserveIo()
        val disposable: Disposable = observable.subscribe({
            when (val it = it) {
                // Running is ignored while waiting for a final state.
                SyncManager.SyncState.Running -> {
                }
                // Cancelled, Idle and Succeeded are all treated as completion. wasOfflinePresent
                // tells the receiver whether a local result was already emitted.
                SyncManager.SyncState.Cancelled, SyncManager.SyncState.Idle, SyncManager.SyncState.Succeeded -> {
                    LogUtils.logWithStack(
                        ModuleType.EMBED_LO.getName(),
                        "${vo.contentId} : Remote elo call completed"
                    )
                    emitter.onNext(
                        Result.Success(
                            Data
                                .Remote(
                                    data = true,
                                    wasOfflinePresent = hasLocal
                                )
                        )
                    )
                    // This clears the whole shared CompositeDisposable, not just this
                    // subscription, so other loads started on this instance stop as well.
                    dispose()
                }
                is SyncManager.SyncState.Failed -> {
                    LogUtils.logWithStack(
                        ModuleType.EMBED_LO.getName(),
                        "${vo.contentId} : Remote elo call completed with error"
                    )
                    // The failure is reported as a user-facing workflow error tagged with the page
                    // name.
                    it.reportSyncError(
                        locationsName,
                        ErrorSource.WORKFLOW,
                        ErrorVisibility.USER_FACING
                    )
                    // When local children exist, a failure emits nothing more and the earlier
                    // local success stands. Without them, an Error carrying Remote(false) is
                    // emitted.
                    if (!hasLocal){
                        emitter.onNext(
                            Result.Error(
                                it.exception,
                                Data.Remote(
                                    data = false
                                )
                            )
                        )
                    }
                    dispose()
                }
            }
        }, ::handleThrowable)

        // Registering here lets dispose stop the observation.
        disposable.addTo(disposables)
    }

    fun dispose() {
        // clear disposes the current subscriptions but leaves the container usable, so later
        // fetchEmbedded calls can still add to it.
        disposables.clear()
    }

    fun initialize(
        syncManager: SyncManager,
        dataFetcher: EntityFetchApi,
        contentDataRepository: WelbeTraApi
    ) {
        this.syncManager = syncManager
        this.dataFetcher = dataFetcher
        this.contentDataRepository = contentDataRepository
    }
}
