/*
 * Loads a module's learning objects and topics, turns them into one flat list with expandable
 * topic sections, and handles clicks, favorites and downloads for that list. refresh subscribes to
 * the entity's version stream and switches to combined learning-object and topic flows for each
 * new version. buildContentState turns those into a WelbeTraViewData, which is posted to
 * contentState. User actions go into viewActionSubject; resolveViewAction prepares them on the IO
 * scheduler (counting selectable items or building download requests), and updateViewAction
 * applies them. The SavedStateHandle holds the navigation arguments, the current entityVersion and
 * the expanded topic ids, while contentState holds the last built list that the toggle and
 * download methods read.
 */
package com.caltavik.android.modules.welbeTra.list

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.ContentFileEvents
import analytics.ModuleContentEvents
import com.caltavik.downloader.model.DownloadRequestBuilder
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.exceptions.toError
import com.caltavik.android.modules.welbeTra.list.WelbeTraListAction
import com.caltavik.android.vos.content.TopicVO
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo
import com.caltavik.android.vos.entity.EntityVoLite
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.manager.SyncManager.SyncState
import app.factory.notification.NotificationHelper
import app.util.ContentDownloadHelper
import app.util.WelbeTraTitler
import app.util.handleThrowable
import app.util.toArrayList
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import error.reporting.reportThrowable
import error.reporting.reportUserMediaError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.content.routing.WelbeTraApi
import app.reviewer.di.firstAsSingle
import app.reviewer.di.ioToMain
import app.reviewer.di.subscribeOnIo
import app.navigation5.EntityPage
import app.welbetra.di.WelbeTraViewData
import app.sync.di.FetchPriority
import app.sync.SyncRepository
import app.util2.ResourceProvider
import app.contentplayer.PageType
import downloader.MTDownloader
import factory.BaseViewModelFactory
import ui.state2.UiState
import app.session.DirectoryPrefs

/**
 * Uses navigationEvents, viewStateLiveData, compositeDisposable and the loading, content and error
 * helpers of BaseNavigatorViewModel; every Rx subscription made here is added to
 * compositeDisposable.
 */
class WelbeTraFragmentViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    private val welbeTraHelper: WelbeTraTitler,
    private val appDownloadManager: ContentDownloadHelper,
    private var mtDownloader: MTDownloader,
    private val galriTiaManager: SyncRepository,
    private val resourceHelper: ResourceProvider,
    private val syncManager: SyncManager,
    private val notificationHelper: NotificationHelper,
    private val downloadPreferences: DirectoryPrefs
) : BaseNavigatorViewModel() {

    /**
     * Because init consumes this subject with switchMap, only the inner stream for the most recent
     * action stays subscribed; a newer action disposes the one still resolving.
     */
    private val viewActionSubject: io.reactivex.subjects.PublishSubject<WelbeTraListAction> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Receives its values through postValue, because updateViewAction runs on the IO scheduler.
     */
    val downloadViewState: MutableLiveData<WelbeTraListEffect> = MutableLiveData()

    var deeplinkUri: MutableLiveData<Uri> = MutableLiveData()
        private set

    /**
     * Holds the last built list. toggleTopicExpanded requires a value here, and the download
     * helpers treat null as having no items.
     */
    val contentState: MutableLiveData<WelbeTraViewData> = MutableLiveData()

    /**
     * Set to true once content or an error arrives. A BehaviorSubject replays its latest value, so
     * trackLoadTime still sees a value that was emitted before it subscribed.
     */
    val contentLoadedSubject: io.reactivex.subjects.BehaviorSubject<Boolean> = io.reactivex.subjects.BehaviorSubject.create()

    val entityId: String get() = handle.get<String>("entityId").orEmpty()

    /**
     * Falls back to UPDATE when the argument is absent, and that value decides whether topic
     * header rows are shown.
     */
    val entityType: EntityType get() = handle.get<EntityType>("com.caltavik:ARG:Course:ENTITY_TYPE") ?: EntityType.UPDATE

    /**
     * Is 1 until refresh writes the version it fetched into the handle.
     */
    val entityVersion: Int get() = handle.get<Int>("entityVersion") ?: 1

    val entityLite: EntityVoLite? get() = handle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")

    val nextEntityId: String get() = handle.get<String>("com.caltavik:ARG:Entity:NEXT_ENTITY_ID").orEmpty()

    private val seriesId: String get() = handle.get<String>("seriesId").orEmpty()

    /**
     * Is evaluated again on each read, so every read calls consumeNotificationAction with the
     * handle.
     */
    private val hasNotificationAllowed: Boolean get() = notificationHelper.consumeNotificationAction(handle)

    /**
     * Requires the viaDeeplink argument; the non-null assertion throws when it is missing.
     */
    val isViaDeeplink: Boolean get() = handle.get<Boolean>("viaDeeplink")!!

    val isViaNotification: Boolean get() = handle.get<Boolean>("via_notification") ?: false

    val isViaPushNotification: Boolean get() = handle.get<Boolean>("via_push_notification") ?: false

    // Read from the handle on every access so the stored state stays the source of truth
    private val expandedTopicIds: MutableSet<String>
        get() = handle.get<MutableSet<String>>("expandedTopicsList") ?: LinkedHashSet()

    /**
     * None from the repository becomes an empty list in buildContentState.
     */
    private fun loadLearningObjects(entityVersion: Int): Flowable<arrow.core.Option<List<WelbeTraVo>>> =
        contentDataRepository.fetchLearningObjects(entityId, entityVersion)

    private val pageType: PageType get() = PageType.ENTITY_BASED_PAGE

    /**
     * Each topic list emitted gets its titles from welbeTraHelper before it reaches
     * buildContentState.
     */
    private fun getTopicFlow(entityVersion: Int): Flowable<List<TopicVO>> =
        contentDataRepository.fetchTopics(entityId, entityVersion).map { topicList ->
            welbeTraHelper.assignTopicTitles(topicList)
        }

    /**
     * Is empty when the argument is absent and is also reported as redirected_from in the tracking
     * data.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen").orEmpty()

    /**
     * The order matters: show loading, start the sync, open the action pipeline, then start the
     * content streams and load-time tracking.
     */
    init {
        showLoading()
        fetchEntitySyncStates().subscribe { syncState ->
            if (contentState.value != null) {
                viewStateLiveData.postValue(UiState.Idle)
            }

            when (syncState) {
                is SyncState.Failed -> {
                    // A failed sync is reported as user-facing and then replaces the screen state
                    // with an error.
                    syncState.exception.reportThrowable(
                        getTrackingPageName(),
                        ErrorVisibility.USER_FACING,
                        ErrorSource.PAGE_VIEW,
                    )
                    viewStateLiveData.postValue(UiState.Error(syncState.exception.toError()))
                }
                is SyncState.Succeeded -> viewStateLiveData.postValue(UiState.Idle)
                else -> timber.log.Timber.i("Fetch learning object ")
            }
        }.addTo(compositeDisposable)

        // Action resolution and updateViewAction both run on the IO scheduler rather than the main
        // thread.
        viewActionSubject.observeOn(io.reactivex.schedulers.Schedulers.io())
            .switchMap { viewAction -> resolveViewAction(viewAction).toObservable() }
            .subscribe({ updateViewAction(it) }, { error -> timber.log.Timber.e(error) })
            .addTo(compositeDisposable)

        refresh()
        // Load time is tracked only when the entityLite argument was passed.
        if (entityLite != null) {
            trackLoadTime()
        } else {
            timber.log.Timber.i("Entity details content load tracking error for$entityId")
        }
    }

    /**
     * Runs a high-priority sync of the entity with the seriesId. If no state arrives within 30
     * seconds of subscribing or of the previous state, timeout switches to a single Succeeded.
     * filter and take(1) then end the stream at the first Succeeded or Failed, ignoring
     * intermediate states.
     */
    private fun fetchEntitySyncStates(): Observable<SyncState> =
        syncManager.startSync(entityId, true, true, seriesId, FetchPriority.HIGH, "")
            .timeout(30, TimeUnit.SECONDS, Observable.just(SyncState.Succeeded))
            .filter { it is SyncState.Succeeded || it is SyncState.Failed }.take(1)

    /**
     * The first topic is always expanded, and any topic whose id is stored is expanded too. Topics
     * A, B, C with {C} stored give, for COURSE, [A, A's children, B, C, C's children]; for other
     * types the header rows are left out. topicMap holds the children of every topic, expanded or
     * not.
     */
    private fun buildContentState(
        learningObjects: arrow.core.Option<List<WelbeTraVo>>,
        topicList: List<TopicVO>,
    ): WelbeTraViewData {
        val list: List<WelbeTraVo> = when (learningObjects) {
            is arrow.core.None -> emptyList()
            is arrow.core.Some -> learningObjects.value
        }

        // Either the handle's set or a new empty one; step 208 writes it back either way.
        val expandedIds = expandedTopicIds

        val items = mutableListOf<BaseWelbeTraVo>()

        val topicMap = mutableMapOf<String, List<BaseWelbeTraVo>>()

        // This flag gates the download view in updateViewAction.
        val isAllowedDownloadable = list.any { it.canSelect() }

        // Shares the monitor with toggleTopicExpanded, so a rebuild and a toggle can't interleave
        // their changes to isExpended and the expanded-id set.
        synchronized(this) {

            topicList.forEachIndexed { index, topic ->

                topic.isExpended = index == 0 || topic.id in expandedIds

                if (topic.isExpended) expandedIds.add(topic.id)

                // Header rows appear only for COURSE, so only COURSE lists contain TopicVO items
                // to click and toggle.
                if (entityType == EntityType.COURSE) {
                    items.add(topic)
                }

                // A locked randomized topic is one placeholder holding min(children, randomize).
                // With 7 children and randomize 3 the count is 3; with 2 children and randomize 5
                // it is 2. The placeholder goes into topicMap, and into items when expanded.
                if (topic.isLocked && topic.getRandomize() != null && topic.getRandomize()!! > 0) {

                    val count = topic.children.count().coerceAtMost(topic.getRandomize()!!)

                    val list = mutableListOf<BaseWelbeTraVo>(
                        RandomizeWelbeTraVo(topic.contentId, count),
                    )
                    topicMap[topic.contentId] = list
                    if (topic.isExpended) items.addAll(list)

                } else {
                    // Children come back with their lock state set and sorted by displayIndex, and
                    // prepareLearningObjects then assigns their titles.
                    val children = collectChildren(topic, list)
                    val expandedList = prepareLearningObjects(children)

                    if (topic.isExpended) items.addAll(expandedList)

                    // Stored for collapsed topics too, so that toggleTopicExpanded can insert them
                    // later without rebuilding.
                    topicMap[topic.contentId] = expandedList
                }
            }

            // Persisted so the next rebuild and every toggle start from the same expansion state.
            handle["expandedTopicsList"] = expandedIds

            // originalLearningObjects keeps the whole unfiltered list; the download helpers and
            // the tracked counts read it.
            return WelbeTraViewData(
                isAllowedDownloadable = isAllowedDownloadable,
                learningObjects = items,
                topicVsLearningObjects = topicMap,
                originalLearningObjects = list,
                topics = topicList
            )
        }
    }

    /**
     * A null item is ignored, and anything else is queued as an ItemClick action.
     */
    fun onItemClick(item: BaseWelbeTraVo?) {
        item?.let {
            viewActionSubject.onNext(WelbeTraListAction.ItemClick(it))
        }
    }

    /**
     * Passes the entityVersion currently in the handle, so navigation uses the version last
     * written by refresh.
     */
    fun openWelbeTra(welbeTraVo: WelbeTraVo) {
        navigationEvents.accept(
            EntityPage.ContentDetailPage(
                pageType,
                entityId,
                nextEntityId,
                welbeTraVo.contentId,
                entityVersion,
                false,
                false,
                isViaDeeplink,
                isViaNotification,
                isViaPushNotification,
                seriesId = seriesId,
                fromScreen = getTrackingPageName(),
            ),
        )
    }

    /**
     * Collapses only when the topic's id is stored and its flag is set; every other case expands
     * it. The view data is copied rather than rebuilt, so topicMap stays as the last rebuild left
     * it.
     */
    private fun toggleTopicExpanded(vo: TopicVO) {
        synchronized(this) {

        // Throws if no list has been posted yet.
        val viewData = contentState.value!!

        val expandedIds = expandedTopicIds

        val learningObjects = mutableListOf<BaseWelbeTraVo>()
        learningObjects.addAll(viewData.learningObjects)

        if (vo.id in expandedIds && vo.isExpended) {

            expandedIds.remove(vo.id)

            // Removes only WelbeTraVo rows whose topicId matches the topic's contentId.
            learningObjects.removeAll { it is WelbeTraVo && it.topicId == vo.contentId }

            vo.isExpended = false

        } else {
            // indexOfTopic gives -1 when the header row is absent, so index + 1 becomes 0 and the
            // rows are inserted at the top.
            val index = indexOfTopic(learningObjects, vo)
            if (vo.isLocked && vo.getRandomize() != null && vo.getRandomize()!! > 0) {

                // With 4 children and randomize 10 the count is 4; with 9 children and randomize 3
                // it is 3.
                val count = vo.children.count().coerceAtMost(vo.getRandomize()!!)

                learningObjects.add(index + 1, RandomizeWelbeTraVo(vo.contentId, count, vo.id))

                expandedIds.add(vo.id)
                vo.isExpended = true

                // This branch saves and posts the state itself and returns early, so it skips the
                // shared write at the end of the method.
                handle.set("expandedTopicsList", expandedIds)
                contentState.postValue(viewData.copy(learningObjects = learningObjects))
                return
            } else {
                // Uses the prepared list from the last rebuild. When the key is missing nothing is
                // inserted, but the topic is still marked expanded.
                val list = viewData.topicVsLearningObjects[vo.contentId]
                list?.let {
                    learningObjects.addAll(index + 1, list.toList())
                }
                vo.isExpended = true
                expandedIds.add(vo.id)
            }
        }

        handle.set("expandedTopicsList", expandedIds)
        contentState.postValue(viewData.copy(learningObjects = learningObjects))
        }
    }

    override fun refresh() {
        super.refresh()

        trackPageView()

        // The list is rebuilt only when the version really changes, and switchMap drops the
        // streams for the old version. The new version is written to the handle so entityVersion
        // and openWelbeTra use it.
        contentDataRepository.fetchWelbeTraCount(entityId).distinctUntilChanged()
            .switchMap { entityVersion ->
                handle["entityVersion"] = entityVersion
                // combineLatest emits once both flows have emitted, then again on each change to
                // either of them.
                Flowables.combineLatest(loadLearningObjects(entityVersion), getTopicFlow(entityVersion))
            }
            .map { (learningObjects, topics) ->
                buildContentState(learningObjects, topics)
            }
            .throttleLatest(400, TimeUnit.MILLISECONDS)
            .ioToMain()
            .subscribe({ data ->
                if (data.learningObjects.isEmpty()) {
                    showLoading()
                } else {
                    contentLoadedSubject.onNext(true)
                    contentState.postValue(data)
                    showContentState()
                }
            }, { error ->
                error.reportUserMediaError(getTrackingPageName(), ErrorSource.PAGE_VIEW, "Error in init block")
                // An error also counts as loaded, so that trackLoadTime can finish.
                contentLoadedSubject.onNext(true)
                postError(error.toError())
            })
            .addTo(compositeDisposable)
    }

    override fun getTrackingPageName(): String = "module_overview_page"

    /**
     * Returns an empty map when no entityLite argument was passed.
     */
    override fun getTrackingPageData(): Map<String, String> =
        entityLite?.let {
            mapOf(
                "module_id" to it.id,
                "module_name" to it.entityName,
                "module_type" to it.entityType.name,
                "module_status" to it.status.name,
                "redirected_from" to getFromScreen(),
            )
        } ?: emptyMap()

    fun onErrorDismissed() {
        // updateViewAction turns DisableDownloadMode into a ShowLoading effect.
        viewActionSubject.onNext(WelbeTraListAction.DisableDownloadMode)
    }

    fun onLoadMore() {
        // The count starts at its default; resolveViewAction fills in the number of selectable
        // items before updateViewAction uses it.
        viewActionSubject.onNext(WelbeTraListAction.EnableDownloadMode())
    }

    /**
     * A null selection means zero items: the click is still tracked and ShowLoading is still
     * posted, but nothing is enqueued. Each selected item becomes its own DownloadItem action.
     */
    fun onLearningObjectsSelected(isDownloadAll: Boolean, selectedItems: List<WelbeTraVo>?) {
        val downloadList = selectedItems ?: emptyList()

        val totalCount = downloadList.size
        // Counts every learning object in the list, not only the selectable ones.
        val availableCount = contentState.value?.originalLearningObjects?.size ?: 0

        ContentFileEvents.trackFileDownloadClicked(totalCount, availableCount, isDownloadAll, entityId)
        for (welbeTra in downloadList) {
            viewActionSubject.onNext(WelbeTraListAction.DownloadItem(welbeTra))
        }
        downloadViewState.postValue(WelbeTraListEffect.ShowLoading)
    }

    fun getDownloadableItems(): ArrayList<BaseWelbeTraVo> =
        (contentState.value?.originalLearningObjects?.filter { it.canSelect() } ?: emptyList()).toArrayList()

    /**
     * The answer depends only on the first learning object in the list.
     */
    fun canDownloadExternally(): Boolean {
        val learningObjects = contentState.value?.originalLearningObjects
        if (learningObjects.isNullOrEmpty()) return false
        val first = contentState.value?.originalLearningObjects?.get(0) as? WelbeTraVo
        return first?.isExternalDownloadAllowed() ?: false
    }

    fun onFavoriteClick(welbeTraVo: WelbeTraVo) {
        // The flag is flipped before the action is emitted, so the action carries the new value
        // that setFlags then writes.
        welbeTraVo.starred = !welbeTraVo.starred
        viewActionSubject.onNext(WelbeTraListAction.ToggleFavorite(welbeTraVo))
    }

    /**
     * Tracking and cancelling run right away, while the file removal is the Completable returned
     * to the caller.
     */
    fun deleteWelbeTra(welbeTraVo: WelbeTraVo): Completable {
        ContentFileEvents.trackDownloadStopped(welbeTraVo)
        mtDownloader.cancel(welbeTraVo.id)
        return contentDataRepository.removeWelbeTraFiles(welbeTraVo.contentId)
    }

    /**
     * After 500 ms, this goes on only when the list is non-empty and hasNotificationAllowed is
     * true. Because the filters run in that order, an empty list never calls
     * consumeNotificationAction. It opens the first WelbeTraVo that is not COMPLETED, and does
     * nothing if there is none.
     */
    fun navigateToFirstInProgress(learningObjects: List<BaseWelbeTraVo>?) {
        Single.just(true).delay(500, TimeUnit.MILLISECONDS)
            .filter { !learningObjects.isNullOrEmpty() }
            .filter { hasNotificationAllowed }
            .ioToMain()
            .subscribe {
                val firstInProgress = learningObjects?.filterIsInstance<WelbeTraVo>()
                    ?.firstOrNull { it.state != WelbeTraState.COMPLETED }
                if (firstInProgress != null) {
                    openWelbeTra(firstInProgress)
                }
            }
            .addTo(compositeDisposable)
    }

    /**
     * Records a page view only; restarting the content streams is done by refresh.
     */
    fun retry() {
        trackPageView()
    }

    private fun updateViewAction(viewAction: WelbeTraListAction) {
        when (viewAction) {
            is WelbeTraListAction.DownloadItem -> mtDownloader.enqueue(viewAction.downloadRequest!!)
            is WelbeTraListAction.DisableDownloadMode -> downloadViewState.postValue(WelbeTraListEffect.ShowLoading)
            is WelbeTraListAction.EnableDownloadMode -> {
                // Does nothing while the download view is already shown.
                if (downloadViewState.value is WelbeTraListEffect.ShowDownloadView) {
                    return
                }
                // With 3 selectable items and a downloadable list this shows ShowDownloadView(3);
                // with 0 items it posts HideDownloadView instead.
                if (contentState.value?.isAllowedDownloadable == true && viewAction.downloadableCount > 0) {
                    downloadViewState.postValue(WelbeTraListEffect.ShowDownloadView(viewAction.downloadableCount))
                    return
                }
                downloadViewState.postValue(WelbeTraListEffect.HideDownloadView)
            }
            is WelbeTraListAction.ToggleFavorite -> toggleFavoriteWelbeTra(viewAction.welbeTraVo)
            is WelbeTraListAction.ItemClick -> when (val item = viewAction.welbeTra) {
                is WelbeTraVo -> openWelbeTra(item)
                is TopicVO -> toggleTopicExpanded(item)
                else -> {}
            }
        }
    }

    private fun toggleFavoriteWelbeTra(welbeTra: WelbeTraVo) {
        // Runs on the IO dispatcher because the repository and sync calls are made directly in the
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) {
            // The dirty state and the starred value are written before triggerGalriTia runs, on
            // the IO dispatcher.
            markFavoriteDirty(welbeTra.entityId, welbeTra.id, welbeTra.type)
            ModuleContentEvents.trackFileStarClicked(welbeTra, "module")
            contentDataRepository.setFlags(welbeTra.id, welbeTra.starred, true)
            triggerGalriTia(welbeTra.entityId)
        }
    }

    private fun markFavoriteDirty(entityId: String, welbeTraId: String, type: WelbeTraType) {
        contentDataRepository.markWelbeTra(welbeTraId, entityId, type)
    }

    private fun triggerGalriTia(entityId: String) {
        // Asks the sync repository to sync the whole entity, which sends the dirty favorite state.
        galriTiaManager.syncEntity(entityId)
    }

    // Waits for the first content emission before reporting the page load
    private fun trackLoadTime() {
        // Takes only the first value, then records the page leave event when entityLite is
        // present.
        contentLoadedSubject.subscribeOnIo().firstAsSingle().subscribe({
            if (entityLite != null) {
                trackPageLeave()
            }
        }, ::handleThrowable).addTo(compositeDisposable)
    }

    /**
     * Matches header rows by contentId and returns -1 when the topic has no row in the list.
     */
    private fun indexOfTopic(learningObjects: List<BaseWelbeTraVo>, vo: TopicVO): Int =
        learningObjects.indexOfFirst { it is TopicVO && it.contentId == vo.contentId }

    /**
     * Casts every item to WelbeTraVo; this holds because collectChildren adds only WelbeTraVo
     * items.
     */
    private fun prepareLearningObjects(learningObjects: List<BaseWelbeTraVo>): List<BaseWelbeTraVo> =
        welbeTraHelper.assignTitles(learningObjects.map { it as WelbeTraVo }).map { it }.toMutableList()

    /**
     * Follows the topic's child order, skips ids that have no learning object, then sorts by
     * displayIndex. Children [x, y, z] where z is missing and displayIndex is x=5, y=2 give [y,
     * x]. Each child is a linear search through the list.
     */
    private fun collectChildren(vo: TopicVO, learningObjects: List<WelbeTraVo>): List<BaseWelbeTraVo> {
        val childItems = mutableListOf<BaseWelbeTraVo>()
        vo.children.forEach { item ->
            val child = learningObjects.firstOrNull {
                it.contentId == item.id
            }
            child?.let {
                setLockedStateToChild(vo, it)
                childItems.add(it)
            }
        }
        if (childItems.size > 1) {
            childItems.sortWith { o1, o2 ->
                val items1 = o1 as WelbeTraVo
                val items2 = o2 as WelbeTraVo
                compareValues(items1.displayIndex, items2.displayIndex)
            }
        }

        return childItems
    }

    private fun setLockedStateToChild(vo: TopicVO, child: WelbeTraVo) {
        // A locked topic locks all of its children. Otherwise, with unlockStrategy, only the ids
        // from getLockedChildIds are locked; in every other case the child is unlocked.
        when {
            vo.isLocked -> {
                child.lockedState = true
            }

            vo.unlockStrategy -> {
                child.lockedState = child.id in vo.getLockedChildIds()
            }

            else -> {
                child.lockedState = false
            }
        }
    }

    /**
     * For example, 5 learning objects with 3 selectable give EnableDownloadMode with
     * downloadableCount 3; all other actions pass through unchanged.
     */
    private fun resolveViewAction(viewAction: WelbeTraListAction): Flowable<WelbeTraListAction> = when (viewAction) {
        is WelbeTraListAction.DownloadItem -> convertToDownloadRequest(viewAction)
        is WelbeTraListAction.EnableDownloadMode -> {
            val viewData = contentState.value
            val value = viewData?.originalLearningObjects?.sumOf { if (it.canSelect()) 1 else 0 } ?: 0
            Flowable.just(viewAction.copy(downloadableCount = value))
        }

        else -> {
            Flowable.just(viewAction)
        }
    }

    /**
     * Emits one DownloadItem copy for each downloadable object of the learning object, each
     * carrying one request, and updateViewAction enqueues each of them. The directory URI is read
     * again for every object.
     */
    private fun convertToDownloadRequest(downloadItem: WelbeTraListAction.DownloadItem): Flowable<WelbeTraListAction> =
        Flowable.just(downloadItem.learningObjects).flatMap<WelbeTraListAction> { welbeTra ->
            appDownloadManager.getDownloadableObjects(welbeTra)
                .map { downloadableObject ->
                    val directory = downloadPreferences.getDirectoryUri()
                    val request = DownloadRequestBuilder(
                        downloadableObject.getUrl(),
                        resourceHelper.getDownloadDirectory(downloadableObject.isInternalDownload()),
                        downloadableObject.getName(),
                        downloadableObject.isInternalDownload(),
                        downloadableObject.getTotalBytes(),
                        directory,
                    ).build()
                    // Tagged with the learning object id so the download can be found by that id,
                    // as cancel in deleteWelbeTra does.
                    request.id = downloadableObject.getId()
                    // parentId links the request to the learning object it belongs to.
                    request.parentId = welbeTra.id
                    request
                }
                .map { request -> downloadItem.copy(downloadRequest = request) }
        }

    /**
     * Lets BaseViewModelFactory create this view model with its dependencies.
     */
    interface Factory : BaseViewModelFactory<WelbeTraFragmentViewModel>
}
