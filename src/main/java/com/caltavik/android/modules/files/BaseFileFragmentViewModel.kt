/*
 * Backs a files list screen that pages learning objects from the repository. The type (all,
 * starred or saved) comes from saved state, and an optional filter narrows the list. The init
 * block shows loading, tracks the page and builds the filter options once; the screen then reports
 * loaded items through handleFilesList, which picks the empty or content state. Downloads turn
 * each downloadable part of an object into a request on the downloader, tagged with the object's
 * id and a saved-files deeplink, and markDownloadable cancels it again. Starring writes to the
 * repository on the IO dispatcher and marks the entity dirty in the sync repository.
 */
package com.caltavik.android.modules.files

import android.annotation.SuppressLint
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.files.FilesFilterVo
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.readiness.beans.program.ProgramList
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.readiness.files.R
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.widgets.R as WidgetsR
import app.content.routing.WelbeTraApi
import app.error.state.DeeplinkUrlBuilder
import downloader.MTDownloader
import com.caltavik.downloader.model.DownloadRequestBuilder
import app.di.providers.EntityDataSource
import errors.ErrorConsumers
import viewmodel.AssistedViewModelFactory
import app.files.FileFilterType
import filter.FilterViewType
import app.util.DocumentTreePicker
import app.util.DownloadableObjectProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import logging.logError
import media.RxMediaError
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import app.util2.ResourceProvider
import app.reviewer.di.applySchedulers
import app.sync.SyncRepository
import tags.buildTagFilter
import analytics.ContentFileDownloadTracker
import analytics.ContentFileStarTracker
import io.reactivex.rxkotlin.addTo

class BaseFileFragmentViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    private val entityDataSource: EntityDataSource,
    private val downloadObjectCreator: DownloadableObjectProvider,
    private val galriTiaManager: SyncRepository,
    private val mtDownloader: MTDownloader,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val programModel: ProgramModel,
    private val downloadPreferences: DirectoryPrefs
) : BaseNavigatorViewModel() {

    interface Factory : AssistedViewModelFactory<BaseFileFragmentViewModel>

    /**
     * Read by the paging source factory each time Paging creates a new source, so a new value only
     * takes effect once the list is refreshed or invalidated.
     */
    private var filesFilter: FilesFilterVo? = null

    /**
     * Each emission is switched in browseDirectory to a fresh directory picker request.
     */
    private val browseSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Stays null until the filter chain started in init emits; setFileFilters can replace it
     * later.
     */
    private var fileFilters: List<Filter>? = null
    val selectedFilters: ArrayList<Filter> = arrayListOf()

    /**
     * Passed to the directory picker in browseDirectory and exposed both as selectedDirectoryUri
     * and through getShareUriLiveData.
     */
    private val shareUri = MutableLiveData<Uri>()
    init {
        // The view starts in the loading state; handleFilesList later switches it to the empty or
        // content state.
        showLoadingViewState()
        trackPageView()
        
            // Built asynchronously and only once, since buildFileFilters ends in take(1); a
            // failure goes to HandleThrowableRef and leaves fileFilters null, and the subscription
            // is disposed with the other disposables.
            buildFileFilters()
                .applySchedulers()
                .subscribe({
                    fileFilters = it
                }, HandleThrowableRef).addTo(
            disposables
        )
    }
    /** The filters the list offers (null until they are built). */
    val availableFilters: List<Filter>? get() = fileFilters

    /** The filter the list is loaded with. */
    var appliedFilter: FilesFilterVo?
        get() = getFilesFilter()
        set(value) = setFilesFilter(value)

    /** The folder the learner picked for downloads. */
    val selectedDirectoryUri: MutableLiveData<Uri> get() = shareUri

    /** Asks for a folder for downloads. */
    val pickDirectoryRequest: io.reactivex.subjects.PublishSubject<Boolean> get() = browseSubject

    /** The list's pages of files. */
    val filesList: Flow<PagingData<WelbeTraVo>> get() = pagingData

    /** Whether a folder was granted, for each request of [pickDirectoryRequest]. */
    fun downloadStatus(fragment: Fragment) = browseDirectory(fragment)

    fun onFilesLoaded(filesList: List<WelbeTraVo>) = handleFilesList(filesList)

    fun download(welbeTraVo: WelbeTraVo) = addToDownloadQueue(welbeTraVo)

    /** A saved file removed from the device: its download goes and it may be saved again. */
    fun fetchWelbeTra(welbeTraVo: WelbeTraVo): io.reactivex.Completable = markDownloadable(welbeTraVo)

    fun getFileFilters(): List<Filter>? {
        return fileFilters
    }

    fun setFileFilters(fileFilters: List<Filter>?) {
        this.fileFilters = fileFilters
    }

    fun getShareUriLiveData(): MutableLiveData<Uri> {
        return shareUri
    }

    /**
     * Paging loads 50 items per page, keeps at most 150 in memory (three pages) and shows no
     * placeholders; upstream work runs on Dispatchers.IO.
     */
    private val pagingData: Flow<PagingData<WelbeTraVo>> =
        Pager(
            config = PagingConfig(
                pageSize = 50,
                enablePlaceholders = false,
                maxSize = 150
            ),
            pagingSourceFactory = {
                when(getFilesType()) {
                    // The type is read again for every new source, so a screen without a type
                    // argument always pages through pagedFiles.
                    FileFilterType.ALL -> {
                        contentDataRepository.pagedFiles(getFilesFilter())
                    }
                    FileFilterType.FAVORITE -> {
                        contentDataRepository.pagedLearningObjects(getFilesFilter())
                    }
                    FileFilterType.SAVED -> {
                        contentDataRepository.pagedWelbeTraList(getFilesFilter())
                    }
                }
            }).flow.flowOn(Dispatchers.IO)

    private fun getString(@StringRes resId: Int): String {
        return resourceHelper.getString(resId)
    }

    /**
     * Each downloadable item emitted for the learning object becomes one request. The target
     * directory depends on whether the item is an internal download, and the folder Uri the
     * learner granted comes from the directory preferences. Requests are enqueued one by one as
     * they arrive; an RxMediaError is also passed to the view model's error consumer, and every
     * error is logged.
     */
    fun addToDownloadQueue(welbeTraVo: WelbeTraVo) {
        disposables.add(downloadObjectCreator.getWelbeTraDownloads(welbeTraVo)
            .flatMap { it ->
                val dataObserver = io.reactivex.Flowable.just(
                    DownloadRequestBuilder(
                        it.getUrl(),
                        resourceHelper.getDownloadDirectory(it.isInternalDownload()),
                        it.getName(),
                        it.isInternalDownload(),
                        it.getTotalBytes(),
                        downloadPreferences.getDirectoryUri()
                    ).build().also { downloadRequest ->
                        // Its file is known by its own id, and its progress is that of the learning object.
                        downloadRequest.id = it.getId()
                        downloadRequest.parentId = welbeTraVo.id
                        downloadRequest.contentId = welbeTraVo.id
                        // Points the download at the saved-files route chosen by getShareUri, read
                        // once per request.
                        downloadRequest.deeplink = getShareUri.toString()
                    }
                )
                return@flatMap dataObserver
            }
            .applySchedulers()
            .subscribe({
                mtDownloader.enqueue(it)
            }, { t ->
                if (t is RxMediaError) {
                    ErrorConsumers.forViewModel(this).accept(t)
                }
                logError(t, "From Learning Object Fragment while downloading content")
            }))
    }

    /**
     * A null isQuaraNexEnabled counts as disabled, so the files route is used.
     */
    @get:SuppressLint("WrongConstant")
    private val getShareUri: Uri
        get() {
            return if (userContext.isQuaraNexEnabled) {
                deeplinkCreator.buildOfflineAssetsUri("Saved")
            } else {
                deeplinkCreator.buildFilesUri("Saved")
            }
        }

    /**
     * For example a SAVED screen is named "BaseFileFragmentViewModel" followed directly by
     * "learner_saved_files_page", with no separator.
     */
    override fun getScreenName () = BaseFileFragmentViewModel::class.java.simpleName + pageNameForType()
    /**
     * Falls back to an empty string when the argument is absent, and that value becomes
     * redirected_from in the page data.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""
    override fun getTrackingPageName(): String = pageNameForType()
    override fun getTrackingPageData(): Map<String, String> = mapOf("redirected_from" to getFromScreen())
    private fun pageNameForType() = when(getFilesType()) {
        FileFilterType.ALL -> "learner_all_files_page"
        FileFilterType.FAVORITE -> "learner_starred_files_page"
        FileFilterType.SAVED -> "learner_saved_files_page"
    }

    /**
     * A missing type argument means ALL, so the tracking name, empty state and paging source all
     * follow the all-files branch.
     */
    fun getFilesType(): FileFilterType =
        handle.get<FileFilterType>("com.caltavik:ARGS:Series:FILES_TYPE") ?: FileFilterType.ALL

    fun getFilesFilter(): FilesFilterVo? {
        return filesFilter
    }

    fun setFilesFilter(filesFilterVo: FilesFilterVo?) {
        filesFilter = filesFilterVo
    }

    /**
     * The tracking event and the cancel run as soon as this is called, before anyone subscribes;
     * only the repository update waits for subscription. The download is cancelled by the object's
     * id, while the repository call uses its contentId.
     */
    fun markDownloadable(welbeTraVo: WelbeTraVo): io.reactivex.Completable {
        ContentFileDownloadTracker.trackContentFileDownloadStopped(welbeTraVo)
        mtDownloader.cancel(welbeTraVo.id)
        return contentDataRepository.markContentDownloadable(
            contentId = welbeTraVo.contentId
        )
    }

    /**
     * Other BaseWelbeTraVo types are ignored. The new value is the negation of the flag read
     * now, so repeated taps before the object is refreshed all write the same value.
     */
    fun toggleIsStarred(baseWelbeTra: BaseWelbeTraVo) {
        if (baseWelbeTra !is WelbeTraVo) return

        ContentFileStarTracker.trackContentFileStarClicked(baseWelbeTra, "files")

        // Runs on IO inside viewModelScope, so it stops if the view model is cleared. The local
        // mark is written first, then the flag write, and markDirty on the sync repository comes
        // last.
        viewModelScope.launch(Dispatchers.IO) {
            updateStarred(baseWelbeTra.entityId, baseWelbeTra.id, baseWelbeTra.type)
            contentDataRepository.setFlags(baseWelbeTra.id, !baseWelbeTra.starred, true)
            galriTiaManager.markDirty(baseWelbeTra.entityId)
        }
    }

   /**
    * Only forwards to markWelbeTra, which takes the learning object id before the entity id, the
    * reverse of this method's parameter order.
    */
   private fun updateStarred(entityId: String, lOId: String, welbeTraType: WelbeTraType) {
        contentDataRepository.markWelbeTra(
            lOId,
            entityId,
            welbeTraType
        )
    }

    /**
     * For example an empty list on the FAVORITE screen shows ic_empty_fav_files_tab with
     * empty_message_favorite_file; any non-empty list shows content.
     */
    fun handleFilesList(filesList: List<WelbeTraVo>) {
        if (filesList.isEmpty()) {
            showEmptyViewState(getEmptyIconRes(), getString(getEmptyMessageRes()))
        }
        else showContentState()
    }
    private fun getEmptyMessageRes() = when(getFilesType()){
        FileFilterType.ALL -> R.string.empty_message_all_file
        FileFilterType.FAVORITE -> R.string.empty_message_favorite_file
        FileFilterType.SAVED -> R.string.empty_message_saved_file
    }

    private fun getEmptyIconRes() = when(getFilesType()){
        FileFilterType.ALL -> R.drawable.ic_empty_all_files_tab
        FileFilterType.FAVORITE -> R.drawable.ic_empty_fav_files_tab
        FileFilterType.SAVED -> R.drawable.ic_empty_saved_files_tab
    }

    /**
     * switchMap starts a new picker request for each emission of the subject and drops results
     * from the previous request.
     */
    fun browseDirectory(fragment: Fragment) =
        browseSubject.switchMap { shouldBrowse: Boolean ->
            DocumentTreePicker.requestDirectoryLiveData(fragment, shareUri)
        }

    fun getBrowseSubject(): io.reactivex.subjects.PublishSubject<Boolean> {
        return browseSubject
    }

    fun getPagingData(): Flow<PagingData<WelbeTraVo>> {
        return pagingData
    }

    /**
     * The program summaries become the series filter (id 0), placed after the file-type filter (id
     * 1), and buildTagFilter then receives this list with all tags for every media type. The
     * created Observable emits once and never completes, so take(1) is what ends the stream after
     * the first tag-filtered result.
     */
    private fun buildFileFilters(): io.reactivex.Observable<List<Filter>> =
        io.reactivex.Observable.create<List<ProgramList.ProgramSummary>> {
            it.onNext(programModel.programForFilters())
        }.map{
            it.map()
        }.map{
            Filter(
                id = 0,
                name = getString(R.string.series_filter_files),
                type = FilterViewType.MULTI_SELECT,
                values = ArrayList(it),
            )
        }.map {
            arrayListOf(
                buildFileTypeFilter(),
                it
            )
        }.flatMap {
            buildTagFilter(
                entityDataSource.getAllTags(MediaType.getAllMediaTypes()),
                getString(CoreUiR.string.tags),
                it
            )
        }.take(1)

    /**
     * Each label maps to one or more MediaType ids joined by commas, and the value ids are list
     * positions 0 to 8. For example, the video entry holds the VIDEO and IMG_MASH_UP ids, in that
     * order.
     */
    private fun buildFileTypeValues() =
        listOf(
            WidgetsR.string.learning_object_video to "${MediaType.VIDEO.id},${MediaType.IMG_MASH_UP.id}",
            WidgetsR.string.learning_object_pdf to MediaType.DOCUMENT_PDF.id.toString(),
            WidgetsR.string.learning_object_ppt to MediaType.DOCUMENT_PPT.id.toString(),
            WidgetsR.string.learning_object_doc to "${MediaType.DOCUMENT_WORD.id},${MediaType.NOTE.id}",
            WidgetsR.string.learning_object_xls to MediaType.DOCUMENT_XLS.id.toString(),
            CoreUiR.string.learning_object_image to "${MediaType.IMAGE.id},${MediaType.ALBUM.id}",
            CoreUiR.string.learning_object_lo_embedd_content to
                    "${MediaType.PREZI.id},${MediaType.EMBED.id},${MediaType.IFRAME.id},"+
                    "${MediaType.SLIDESHARE.id},${MediaType.YOUTUBE.id},${MediaType.BRAINSHARK.id}",
            WidgetsR.string.learning_object_audio to MediaType.AUDIO.id.toString(),
            CoreUiR.string.learning_object_scorm to MediaType.ARCHIVE.id.toString(),
        ).mapIndexedTo(arrayListOf()) { index, it ->
            FilterValue(id = index, name = getString(it.first), value = it.second)
        }

    private fun buildFileTypeFilter() =
        Filter(
            id = 1,
            name = getString(R.string.file_type_filter),
            type = FilterViewType.MULTI_SELECT,
            values = buildFileTypeValues()
        )
    /**
     * Each program becomes a value named by its programName, with its programId as the value; the
     * id comes from indexOf, the first position of an equal summary in the list.
     */
    private fun List<ProgramList.ProgramSummary>.map() = mapIndexedTo(arrayListOf()) { index, program ->
        FilterValue(
            id = indexOf(program),
            name = program.programName,
            value = program.programId
        )
    }
}
