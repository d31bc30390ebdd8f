/*
 * Loads content for a detail screen, either an entity with all its learning objects or a single
 * learning object, and merges it into ContentPlayerData posted to a LiveData the screen observes.
 * Builds the bottom-sheet menu for the current learning object. Favorite and like/dislike actions
 * mark the item dirty before writing the change to the repository. Media and PDF transcript
 * downloads are built into requests and queued on MTDownloader. Saved state supplies the entity,
 * series and source-screen ids, and the "viaRemoteSearch" flag makes construction start a fetch
 * and watch its sync until it finishes. Per-page sync status observation restarts on each
 * updateIndex call, and onCleared disposes the download and page-scope containers.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.sync2.AppDownHandler
import assessment.ui.AssessmentTimeUpVo
import com.jakewharton.rxrelay2.BehaviorRelay
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.error.ErrorCodes
import exceptions.SyncException
import com.caltavik.android.database.entities.content.Transcription
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.LikeDislikeState
import com.caltavik.android.exceptions.toContentError
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.downloader.R as DownloaderR
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.manager.SyncManager.SyncState
import com.caltavik.widgets.R as WidgetsR
import app.error.state.DeeplinkUrlBuilder
import common.withAction
import app.content.routing.WelbeTraApi
import app.contentplayer.BrowseDirectoryAction
import app.contentplayer.ContentDetailMenuAction
import app.contentplayer.ContentPlayerData
import app.contentplayer.ContentPlayerState
import app.contentplayer.PageType
import app.sync.SyncRepository
import downloader.MTDownloader
import com.caltavik.downloader.exceptions.DownloaderException
import com.caltavik.downloader.model.DownloadRequestBuilder
import app.di.providers.EntityDataSource
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation5.AppNavEvent
import app.navigation5.NavigationEvent
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import app.util.logThrowable
import error.reporting.reportThrowable
import app.util2.ResourceProvider
import app.reviewer.di.subscribeIoObserveMain
import app.sync.status.GalriTiaStatus
import timber.log.Timber
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import app.util.CalendarHelper
import app.util.DocumentTreePicker
import app.util.DownloadableObjectProvider
import app.util.ActivityResult
import app.util.ActivityResultRelay
import app.util.handleThrowable
import utils.ifNotNull
import app.util.logDebug
import app.util.reportDirtySyncError
import app.util.reportSyncError
import viewmodel.AssistedViewModelFactory

/**
 * appDownErrorHandler is not kept as a field; it is only used in init to subscribe to app-down
 * events.
 */
open class ContentDetailViewModel(
    private val handle: SavedStateHandle,
    private var entityRepository: EntityDataSource,
    private var contentDataRepository: WelbeTraApi,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider,
    private val galriTiaManager: SyncRepository,
    private val downloadObjectCreator: DownloadableObjectProvider,
    private val mtDownloader: MTDownloader,
    private val contentDataProvider: ContentPlayerState,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val downloadPreferences: DirectoryPrefs,
    appDownErrorHandler: AppDownHandler,
    private val dataFetcher: EntityFetchApi,
    private val syncManager: SyncManager,
) : BaseNavigatorViewModel() {

    companion object

    interface Factory : AssistedViewModelFactory<ContentDetailViewModel>

    /**
     * Pending directory-browse action; browseDirectory resets it to null when the picker result is
     * cancelled or carries another request code.
     */
    var selectedPage: BrowseDirectoryAction? = null

    val menuActionSubject = PublishSubject.create<ContentDetailMenuAction>()
    /**
     * As a BehaviorRelay it replays the latest ContentEvent to each new subscriber.
     */
    val contentEventRelay = BehaviorRelay.create<ContentEvent>()
    val dismissedSubject = PublishSubject.create<Boolean>()

    /**
     * Download-building subscriptions, kept apart from the base disposables and disposed
     * explicitly in onCleared.
     */
    private val downloadDisposable = CompositeDisposable()
    /**
     * Backing LiveData for the loaded content; loadEntityData and loadData post into it and
     * getAssessmentTimeUpVo reads its current value.
     */
    private val contentPlayerDataLiveData = MutableLiveData<ContentPlayerData>()
    /**
     * Each emission opens the directory picker through browseDirectory; because that uses
     * switchMap, a new action drops a picker result still pending from the previous one.
     */
    val browseDirectoryActionSubject = PublishSubject.create<BrowseDirectoryAction>()
    /**
     * Holds the current learning object id paired with whether the user made the change;
     * updateIndex posts only when the pair differs.
     */
    var selectedIndex = MutableLiveData<Pair<String, Boolean>>()
        private set
    /**
     * Receives the tree Uri that DocumentTreePicker.persistPickedUri stores after a successful
     * pick.
     */
    var selectedDirectoryUri = MutableLiveData<Uri>()
        private set
    /**
     * Holds only the sync-status subscription of the page currently shown; handleSyncStatus clears
     * it before each new subscription.
     */
    private var pageScopeDisposable = CompositeDisposable()
    /**
     * Emits true when a sync error code means the learning object can no longer be opened.
     */
    val entityUnavailableSubject = PublishSubject.create<Boolean>()
    val appDownSubject = PublishSubject.create<Boolean>()
    val seekTimeStampSubject = PublishSubject.create<Long>()
    /**
     * Must be true for getMenuList to add the Download entry.
     */
    private var isDownloadEnabled: Boolean = true

    init {
        // Opened from remote search: the entity and its learning object are not stored locally yet
        if (shouldCallApi()) {
            directlyCallApis()
        }
        // App-down events are watched for the view model's whole lifetime; each one flags
        // appDownSubject and then navigates to the scheduled maintenance screen.
        appDownErrorHandler.observeAppDown()
            .subscribeIoObserveMain()
            .subscribe(
                {
                    appDownSubject.onNext(true)
                    navigationEvents.accept(AppNavEvent.ScheduledMaintenance())
                },
                ::handleThrowable,
            ).addTo(disposables)
    }

    private fun getTranscriptionPdfPath(transcriptions: List<Transcription>): String? {
        // Matches type "PDF" exactly and takes the first match; returns null when no transcription
        // has that type.
        return transcriptions.firstOrNull { it.type == "PDF" }?.path
    }

    private fun handleSyncStatus(welbeTraId: String) {
        // clear, not dispose, so the container stays usable; this drops the previous page's status
        // stream so only one learning object is observed at a time.
        pageScopeDisposable.clear()
        // takeUntil passes the first Error through and then completes, so one error ends
        // observation for this id until updateIndex is called again.
        getWelbeTraGalriTiaStatus(welbeTraId)
            .takeUntil { it is GalriTiaStatus.Error }
            .subscribeIoObserveMain()
            .subscribe(
                { galriTiaHandler(welbeTraId, it) },
                ::handleThrowable
            ).addTo(pageScopeDisposable)
    }

    /**
     * Reports a failed dirty sync and signals that the entity can no longer be opened
     * when the server rejects it for good.
     */
    private fun galriTiaHandler(
        welbeTraId: String,
        syncState: GalriTiaStatus
    ) {
        logDebug("ContentDetailViewModel", "$welbeTraId $syncState")
        // Non-error statuses are only logged.
        if (syncState !is GalriTiaStatus.Error) {
            return
        }
        // Reported before the type check, so every error status is reported, including ones that
        // are not a SyncException.
        syncState.reportDirtySyncError(
            getTrackingPageName(),
            ErrorSource.WORKFLOW,
            ErrorVisibility.INTERNAL
        )
        if (syncState.error !is SyncException) {
            return
        }
        val error = syncState.error as SyncException
        // Only these four codes mark the item unavailable; any other code is reported but leaves
        // the page open.
        when (error.errorResponse.errorCode) {
            ErrorCodes.DEACTIVATED_ENTITY_LEARNER,
            ErrorCodes.GAMIFICATION_ENTITY_LOCKED,
            ErrorCodes.LEARNING_OBJECT_NOT_FOUND,
            ErrorCodes.INVALID_REATTEMPT_VERSION -> entityUnavailableSubject.onNext(true)
            else -> {}
        }
    }

    /**
     * Called before each user change is written (favorite, like/dislike), so the repository
     * records the item as changed locally.
     */
    private fun markWelbeTraDirty(entityId: String, welbeTraId: String, welbeTraType: WelbeTraType) {
        contentDataRepository.markWelbeTra(welbeTraId, entityId, welbeTraType)
    }

    private fun shouldCallApi(): Boolean {
        // A missing key reads as false, so the normal opening path does not fetch at construction.
        return handle.get<Boolean>("viaRemoteSearch") ?: false
    }

    private fun observeFetchStatus(lastSyncId: String) {
        // Uses the same lastSyncId that callGetEntity sent, so this stream reports on that fetch;
        // the filter lets only finished states reach the subscriber.
        syncManager.startSync(getEntityId(), true, true, getSeriesId(), FetchPriority.HIGH, lastSyncId)
            .subscribeIoObserveMain()
            .filter { syncStatus -> syncStatus.isFinished() }
            .subscribe(
                { status ->
                    if (status is SyncState.Succeeded) {
                        // Hides the loading indicator that callGetEntity showed.
                        hideLoading()
                    } else if (status is SyncState.Failed) {
                        status.reportSyncError(getTrackingPageName(), ErrorSource.WORKFLOW, ErrorVisibility.USER_FACING)
                        val error = status.exception.toContentError()
                        // The retry action sends the fetch again with the same lastSyncId.
                        showError(error.withAction(onActionClick = { callGetEntity(lastSyncId) }))
                    }
                }, { throwable ->
                    throwable.reportThrowable(getTrackingPageName(), ErrorVisibility.USER_FACING, ErrorSource.WORKFLOW)
                    // A stream error shows a content error without a retry action, unlike a Failed
                    // sync state.
                    showError(throwable.toContentError())
                }
            ).addTo(disposables)
    }

    /**
     * Strips text from the last dot on: "lesson.mp4" gives "lesson", "archive.tar.gz" gives
     * "archive.tar", "notes" (index -1) gives substring(0, length), the whole name, and ".hidden"
     * gives "".
     */
    private fun removeExtension(fileName: String): String {
        val extensionIndex = fileName.lastIndexOf('.')
        return fileName.substring(0, if (extensionIndex == -1) fileName.lastIndex + 1 else extensionIndex)
    }

    private fun canDownloadTranscript(welbeTra: WelbeTraDetailVo): Boolean {
        // A null company setting counts as disabled; a missing media preference also yields false.
        if (userContext.companySettings.enableTranscription ?: false) {
            val mediaLoPreference = welbeTra.mediaLoPreference
            if (mediaLoPreference != null && !mediaLoPreference.hideTranscription) {
                return welbeTra.transcriptionList?.firstOrNull { it.type == "PDF" } != null
            }
        }
        return false
    }

    private fun callGetEntity(lastSyncId: String) {
        // Only starts the fetch; hiding the loading indicator is left to observeFetchStatus.
        showLoading()
        dataFetcher.fetchEntityLearningObjects(getEntityId(), true, true, getSeriesId(), FetchPriority.HIGH, lastSyncId)
    }

    private fun directlyCallApis() {
        // The current time in milliseconds as a string serves as lastSyncId and ties the fetch
        // request to the sync stream observed next.
        val lastSyncId = CalendarHelper.currentTimeMillis().toString()
        callGetEntity(lastSyncId)
        observeFetchStatus(lastSyncId)
    }

    private fun getWelbeTraGalriTiaStatus(welbeTraId: String): Observable<GalriTiaStatus> {
        // Reads the entity id from the shared player state; with no player data yet an empty
        // string is passed.
        val entityId: String = contentDataProvider.contentPlayerData?.entityVo?.id ?: ""
        return galriTiaManager.observeWelbeTraSync(welbeTraId, entityId)
    }

    /**
     * Entries are added in a fixed order: Favorite, Download, Like, Dislike, one PDF view switch,
     * Download transcript, Share. Like and Dislike are always present; the others depend on the
     * learning object, entity and config.
     */
    open fun getMenuList(
        loDetailVo: WelbeTraDetailVo,
        entityVo: EntityVo?,
        contentViewConfig: ContentViewConfig
    ): ArrayList<Menu> {
        val list = ArrayList<Menu>()
        if (loDetailVo.canMarkFavourite()) {
            list.add(
                Menu(
                    ContentDetailMenuItem.Favorite.id,
                    R.drawable.ic_star,
                    resourceHelper.getString(R.string.favorite),
                    loDetailVo.starred
                )
            )
        }
        // Title choice, e.g. with allowMediaDownload false: a not-yet-downloaded item gets "save
        // offline", a downloaded one the success message; a null entity keeps the plain download
        // and downloaded strings.
        if (!loDetailVo.lockedState && loDetailVo.canSelect() && isDownloadEnabled) {
            var title = resourceHelper.getString(DownloaderR.string.download)
            if (entityVo != null && !entityVo.allowMediaDownload) {
                title = resourceHelper.getString(R.string.save_offline)
            }
            if (!loDetailVo.canSelectForDownload()) {
                title = resourceHelper.getString(DownloaderR.string.downloaded)
                if (entityVo != null && !entityVo.allowMediaDownload) {
                    title = resourceHelper.getString(R.string.message_download_in_success)
                }
            }
            list.add(
                Menu(
                    ContentDetailMenuItem.Download.id,
                    CoreUiR.drawable.ic_download,
                    title,
                    !loDetailVo.canSelectForDownload(),
                    loDetailVo.canSelectForDownload()
                )
            )
        }
        // Like and dislike exclude each other
        list.add(
            Menu(
                ContentDetailMenuItem.Like.id,
                R.drawable.ic_like,
                resourceHelper.getString(R.string.like),
                loDetailVo.likeDislikeState == LikeDislikeState.LIKE,
                true,
                arrayListOf(ContentDetailMenuItem.Dislike.id)
            )
        )
        list.add(
            Menu(
                ContentDetailMenuItem.Dislike.id,
                R.drawable.ic_dislike,
                resourceHelper.getString(R.string.dislike),
                loDetailVo.likeDislikeState == LikeDislikeState.DISLIKE,
                true,
                arrayListOf(ContentDetailMenuItem.Like.id)
            )
        )
        // Only the two PDF renderer types add an entry, each offering the other view; any other
        // value adds nothing.
        when (contentViewConfig.showPdfRenderIcon) {
            PDFRendererType.NORMAL_PDF -> list.add(
                Menu(
                    ContentDetailMenuItem.ViewOriginal.id,
                    WidgetsR.drawable.ic_learning_object_pdf,
                    resourceHelper.getString(R.string.view_original),
                    false,
                    true
                )
            )
            PDFRendererType.RESPONSIVE_PDF -> list.add(
                Menu(
                    ContentDetailMenuItem.ViewResponsive.id,
                    WidgetsR.drawable.ic_learning_object_text,
                    resourceHelper.getString(R.string.view_responsive),
                    false,
                    true
                )
            )
            else -> {}
        }
        // Needs transcription enabled company-wide, not hidden for this media, and a PDF
        // transcription present.
        if (canDownloadTranscript(loDetailVo)) {
            list.add(
                Menu(
                    ContentDetailMenuItem.DownloadTranscript.id,
                    R.drawable.ic_download_transcription,
                    resourceHelper.getString(R.string.download_transcript),
                    false,
                    true,
                    mutableListOf(),
                    false
                )
            )
        }
        if (!loDetailVo.lockedState && loDetailVo.canSelect()) {
            // A null download status counts as not downloaded, and a null entity hides the Share
            // entry.
            if (loDetailVo.downloadStatus?.isDownloaded == true && entityVo != null && entityVo.allowMediaDownload) {
                list.add(
                    Menu(
                        ContentDetailMenuItem.ShareMedia.id,
                        R.drawable.ic_download_share_options,
                        resourceHelper.getString(R.string.message_share_media),
                        false,
                        true
                    )
                )
            }
        }
        return list
    }

    fun getSeriesId(): String {
        // Empty string when the key is absent; passed as-is to the fetch and sync calls.
        return handle.get<String>("seriesId") ?: ""
    }

    fun loadEntityData(entityId: String, entityVersion: Int, pageType: PageType) {
        // combineLatest emits once all four sources have emitted and again whenever any of them
        // changes; distinctUntilChanged drops results equal to the previous ContentPlayerData.
        disposables.add(
            Flowables.combineLatest(
                entityRepository.getGamificationEntities(entityId, entityVersion),
                contentDataRepository.fetchEntity(entityId).subscribeOn(Schedulers.io()),
                contentDataRepository.fetchTopics(entityId, entityVersion),
                contentDataRepository.fetchWelbeTraDetails(entityId, entityVersion)
            ) { gamificationEntities, entityVo, sections, learningObjects ->
                ContentPlayerData(entityVo, gamificationEntities.firstOrNull(), sections, learningObjects, pageType)
            }.distinctUntilChanged()
                .subscribeIoObserveMain()
                .subscribe(
                    { getElearningObjectLocalDataProvider().postValue(it) },
                    { throwable ->
                        throwable.logThrowable(getTrackingPageName())
                        handleThrowable(throwable)
                    }
                )
        )
    }

    fun loadData(welbeTraId: String, pageType: PageType) {
        // Single-item path: each new detail emission cancels the previous entity and gamification
        // lookup through switchMap. The entity comes from the detail's entityId, and gamification
        // uses entityVersionOrLastPublishedVersion.
        disposables.add(
            contentDataRepository.fetchWelbeTraDetail(welbeTraId)
                .switchMap { welbeTra ->
                    contentDataRepository.fetchEntity(welbeTra.entityId)
                        .map { entityVo -> Pair(welbeTra, entityVo) }
                        .switchMap { (welbeTraDetail, entityVo) ->
                            entityRepository.getGamificationEntities(entityVo.id, entityVo.entityVersionOrLastPublishedVersion)
                                .map { gamificationEntityVOList ->
                                    Triple(welbeTraDetail, entityVo, gamificationEntityVOList.firstOrNull())
                                }
                        }
                }
                .subscribeIoObserveMain()
                .distinctUntilChanged()
                .subscribe(
                    { (welbeTra, entityVo, gamificationEntity) ->
                        val contentPlayerData =
                            ContentPlayerData(entityVo, gamificationEntity, null, listOf(welbeTra), pageType)
                        getElearningObjectLocalDataProvider().postValue(contentPlayerData)
                    },
                    { throwable ->
                        throwable.logThrowable(getTrackingPageName())
                        handleThrowable(throwable)
                    }
                )
        )
    }

    fun onHintUsed(welbeTraId: String) {
        // Runs in viewModelScope on the IO dispatcher, so it is cancelled if the view model is
        // cleared first; callers get no result.
        viewModelScope.launch(Dispatchers.IO) {
            contentDataRepository.markHintUsed(welbeTraId)
        }
    }

    fun seekToTimeStamp(contentObject: ContentObject?) {
        // Only WelbeTraDetailVo carries a time stamp; a null time stamp emits nothing.
        if (contentObject !is WelbeTraDetailVo) {
            return
        }
        contentObject.getTimeStamp()?.let {
            seekTimeStampSubject.onNext(it)
        }
    }

    fun getTrackingCategory(): String {
        // Empty when absent; sent as "redirected_from" in getTrackingPageData.
        return handle.get<String>("fromScreen") ?: ""
    }

    open fun syncEntity(entityId: String, entityVersion: Int) {
        // Syncs by entity id only; open so subclasses can change it.
        galriTiaManager.syncEntity(entityId)
    }

    fun startDownload(welbeTraVo: WelbeTraVo) {
        // One request is built per downloadable object; the directory Uri is read again for each,
        // and enqueue runs on the main thread after subscribeIoObserveMain.
        downloadDisposable.add(
            downloadObjectCreator.getWelbeTraDownloads(welbeTraVo)
                .flatMap { downloadableObject ->
                    val downloadFolder = downloadPreferences.getDirectoryUri()
                    val request = DownloadRequestBuilder(
                        downloadableObject.getUrl(),
                        resourceHelper.getDownloadPath(downloadableObject.isInternalDownload()),
                        downloadableObject.getName(),
                        downloadableObject.isInternalDownload(),
                        downloadableObject.getTotalBytes(),
                        downloadFolder
                    ).build()
                    // The request takes the object's own id, and parentId links it to the learning
                    // object so its parts stay grouped.
                    request.id = downloadableObject.getId()
                    request.parentId = welbeTraVo.id
                    Flowable.just(request)
                }
                .subscribeIoObserveMain()
                .subscribe(
                    { request -> mtDownloader.enqueue(request) },
                    { error ->
                        error.reportThrowable(getTrackingPageName(), ErrorVisibility.INTERNAL, ErrorSource.WORKFLOW)
                        // Every error is reported, but only a DownloaderException reaches the UI
                        // through errorSubject as a content error; after any error no further objects are enqueued.
                        if (error is DownloaderException) {
                            errorSubject.accept(error.toContentError())
                        }
                        Timber.e(error, "From Learning Object Fragment while downloading content")
                    }
                )
        )
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getTrackingCategory())
    }

    /**
     * Non-WelbeTraVo items are ignored. The in-memory flag flips at once, then on IO the item is
     * marked dirty before the new value is saved.
     */
    open fun toggleIsStarred(baseWelbeTra: BaseWelbeTraVo) {
        if (baseWelbeTra !is WelbeTraVo) {
            return
        }
        baseWelbeTra.starred = !baseWelbeTra.starred
        viewModelScope.launch(Dispatchers.IO) {
            markWelbeTraDirty(baseWelbeTra.entityId, baseWelbeTra.id, baseWelbeTra.type)
            contentDataRepository.setBookmarked(baseWelbeTra.id, baseWelbeTra.starred)
        }
    }

    fun browseDirectory(fragment: Fragment): Observable<Unit> {
        // Each browse action launches the document tree picker; persistPickedUri then stores the
        // result in selectedDirectoryUri.
        return browseDirectoryActionSubject.switchMap {
            ActivityResultRelay.launchForResult(
                DocumentTreePicker.createOpenDocumentTreeIntent(),
                fragment,
                DocumentTreePicker.REQUEST_CODE
            ).map { result ->
                // A cancelled or foreign result clears the pending action and carries no data
                if (result.requestCode != DocumentTreePicker.REQUEST_CODE || result.resultCode != -1) {
                    selectedPage = null
                    ActivityResult(DocumentTreePicker.REQUEST_CODE, 0, null)
                } else {
                    result
                }
            }.map { data ->
                DocumentTreePicker.persistPickedUri(fragment.requireContext(), data.data, selectedDirectoryUri)
            }
        }
    }

    fun updateIndex(welbeTraId: String, isFromUser: Boolean = false) {
        // Posting only on change avoids repeat notifications; postValue is asynchronous, so value
        // may still show the older pair right after a post.
        if (selectedIndex.value != welbeTraId to isFromUser) {
            selectedIndex.postValue(welbeTraId to isFromUser)
        }
        // Sync status is re-subscribed on every call, even when the pair is unchanged.
        handleSyncStatus(welbeTraId)
    }

    fun downloadTranscript(welbeTraVo: WelbeTraDetailVo) {
        // The path is checked at three levels: list present, non-empty, and holding a PDF entry.
        if (welbeTraVo.transcriptionList != null) {
            if (!welbeTraVo.transcriptionList.isNullOrEmpty()) {
                if (welbeTraVo.transcriptionList?.let { getTranscriptionPdfPath(it) } != null) {
                    val downloadFolder = downloadPreferences.getDirectoryUri()
                    val url = welbeTraVo.transcriptionList?.let { getTranscriptionPdfPath(it) }!!
                    val downloadPath = resourceHelper.getDownloadPath(false)
                    // title!! throws if the title is null; "Week 1.mp4" becomes "Week 1.pdf".
                    val fileName = removeExtension(welbeTraVo.title!!) + ".pdf"
                    // Not an internal download and total size 0, unlike media requests built in
                    // startDownload.
                    val request = DownloadRequestBuilder(url, downloadPath, fileName, false, 0L, downloadFolder).build()
                    mtDownloader.enqueue(request)
                }
            }
        }
    }

    open fun updateLikeDislikeState(
        welbeTraId: String,
        entityId: String,
        welbeTraType: WelbeTraType,
        likeDislikeState: LikeDislikeState
    ): Completable {
        // Nothing runs until the caller subscribes; then the dirty mark completes before the
        // like/dislike update starts.
        return Completable.fromAction { markWelbeTraDirty(entityId, welbeTraId, welbeTraType) }
            .subscribeIoObserveMain()
            .andThen(contentDataRepository.updateLikeDislikeState(welbeTraId, likeDislikeState).subscribeIoObserveMain())
    }

    fun getAssessmentTimeUpVo(): Observable<AssessmentTimeUpVo> {
        // The LiveData value is read at subscription time; with no data or a null entity or list,
        // nothing is emitted.
        return Observable.create { emitter ->
            val contentPlayerData = contentPlayerDataLiveData.value
            if (contentPlayerData != null) {
                ifNotNull(contentPlayerData.entityVo, contentPlayerData.welbeTraList) { entityVo, welbeTraList ->
                    val timeLimit = entityVo.timeLimit ?: 0
                    // E.g. 10 items with 6 attempted and 2 marked visit-later gives remaining 4
                    // and visitLater 2; a null time limit becomes 0.
                    val remainingCount =
                        welbeTraList.size - contentPlayerData.welbeTraList.filter { it.attempted }.size
                    val visitLaterCount = welbeTraList.filter { it.visitLater }.size
                    emitter.onNext(AssessmentTimeUpVo(entityVo, timeLimit, remainingCount, visitLaterCount))
                }
            }
        }
    }

    fun getBackNavigationEvent(
        prevScreenName: String,
        navigateToHome: Boolean,
        navigateToLearn: Boolean,
        isLaunchedExternally: Boolean
    ): NavigationEvent {
        // Checked in order, so an external launch wins over everything and navigateToLearn wins
        // over navigateToHome when both are true.
        return if (isLaunchedExternally) {
            AppNavEvent.DeepLink(deeplinkCreator.buildHomeUri(getTrackingPageName()))
        } else if (navigateToLearn) {
            AppNavEvent.DeepLink(deeplinkCreator.buildProgramDashboardUri(getTrackingPageName()))
        } else if (navigateToHome) {
            AppNavEvent.DeepLink(deeplinkCreator.buildHomeUri(getTrackingPageName()))
        } else if (prevScreenName == "ENTITY_DETAILS") {
            // The series id comes from the shared player state, or is empty when none is loaded.
            val seriesId = contentDataProvider.contentPlayerData?.entityVo?.seriesId ?: ""
            AppNavEvent.DeepLink(
                deeplinkCreator.buildProgramDetailsUri(seriesId, false, fromScreen = getTrackingPageName())
            )
        } else {
            AppNavEvent.GoBack()
        }
    }

    fun getTags(loId: String): Single<List<String>> {
        // Returns the id list the repository holds for the given learning object id.
        return contentDataRepository.fetchIdList(loId)
    }

    fun getEntityId(): String {
        // Empty string when the key is absent; used by the fetch and sync calls.
        return handle.get<String>("entityId") ?: ""
    }

    fun getElearningObjectLocalDataProvider(): MutableLiveData<ContentPlayerData> {
        return contentPlayerDataLiveData
    }

    override fun getTrackingPageName(): String {
        // This name is passed to every error report and deep link built in this class.
        return "do_not_track_me"
    }

    override fun onCleared() {
        // dispose, unlike clear, makes these containers dispose any later additions at once; both
        // are released before the base class cleanup.
        downloadDisposable.dispose()
        pageScopeDisposable.dispose()
        super.onCleared()
    }
}
