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
import downloads.DownloadRequest
import app.di.providers.EntityRepository2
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
import app.reviewer.di.applyFlowableSchedulers
import app.reviewer.di.applySchedulers
import app.sync.SyncRepository
import tags.buildTagFilter
import analytics.ContentFileDownloadTracker
import analytics.ContentFileStarTracker
import viewstate.ViewState
import io.reactivex.rxkotlin.addTo

/**
 * Screen logic for one files list; the list, page name and empty state all depend on the files
 * type read from saved state.
 */
class BaseFileFragmentViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    private val entityDataSource: EntityRepository2,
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

    private var filesFilter: FilesFilterVo? = null

    private val browseSubject: io.reactivex.subjects.PublishSubject<Boolean> = io.reactivex.subjects.PublishSubject.create()

    private var fileFilters: List<Filter>? = null
    private val selectedFilters: ArrayList<Filter> = arrayListOf()

    private val shareUri = MutableLiveData<Uri>()
    /**
     * Loading is shown before filters or pages arrive; fileFilters stays null until the filter
     * build emits, and errors in that build go to HandleThrowableRef.
     */
    init {
        showLoadingState()
        trackPageView()
        
            buildFileFilters()
                .applySchedulers()
                .subscribe({
                    fileFilters = it
                }, HandleThrowableRef).addTo(
            disposables
        )
    }
    fun getFileFilters2(): List<Filter>? {
        return fileFilters
    }

    fun setFileFilters2(fileFilters: List<Filter>?) {
        this.fileFilters = fileFilters
    }

    fun getShareUriLiveData(): MutableLiveData<Uri> {
        return shareUri
    }

    /**
     * Pages of 50 with at most 150 items kept in memory. Each new paging source reads the files
     * type and filesFilter again, so a filter change shows only after the source is invalidated.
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
                    FileFilterType.ALL -> {
                        contentDataRepository.getAllFilesPagingSource(getFilesFilter())
                    }
                    FileFilterType.FAVORITE -> {
                        contentDataRepository.getFavoriteFilesPagingSource(getFilesFilter())
                    }
                    FileFilterType.SAVED -> {
                        contentDataRepository.getSavedFilesPagingSource(getFilesFilter())
                    }
                }
            }).flow.flowOn(Dispatchers.IO)

    private fun getString(@StringRes resId: Int): String {
        return resourceHelper.getString(resId)
    }

    /**
     * Builds one download request per learning object and enqueues it. Only RxMediaError reaches
     * the view model's error consumers; every error is logged.
     */
    override fun addToDownloadQueue(welbeTraVo: WelbeTraVo) {
        disposables.add(downloadObjectCreator.createDownloadableObject(welbeTraVo)
            .flatMap { it ->
                val dataObserver = io.reactivex.Flowable.just(
                    DownloadRequest(
                        it.id,
                        resourceHelper.getFileName(it.bundleUrl),
                        it.relativePath,
                        it.bundleUrl,
                        it.bundleType,
                        downloadPreferences.getDirectory()
                    ).build().also { downloadRequest ->
                        downloadRequest.setBundleId(it.bundleId)
                        downloadRequest.setWelbeTraId(welbeTraVo.getId())
                        // The deeplink always targets the "Saved" page, whatever the current files
                        // type.
                        downloadRequest.setDeeplink(getShareUri.toString())
                    }
                )
                return@flatMap dataObserver
            }
            .applyFlowableSchedulers()
            .subscribe({
                mtDownloader.enqueue(it)
            }, { t ->
                if (t is RxMediaError) {
                    ErrorConsumers.forViewModel(this).accept(t)
                }
                t.logError("From Learning Object Fragment while downloading content")
            }))
    }

    /**
     * A null isQuaraNexEnabled counts as disabled, so the files route is used.
     */
    @SuppressLint("WrongConstant")
    private val getShareUri: Uri
        get() {
            return if (userContext.getSettings().isQuaraNexEnabled == true) {
                deeplinkCreator.buildQuaraNexUri("Saved")
            } else {
                deeplinkCreator.buildFilesUri("Saved")
            }
        }

    /**
     * The class name and page name are joined with no separator, for example
     * "BaseFileFragmentViewModellearner_all_files_page".
     */
    override fun getScreenName () = BaseFileFragmentViewModel::class.java.simpleName + pageNameForType()
    /**
     * A missing "fromScreen" argument becomes an empty string, which is also sent as
     * redirected_from.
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
     * With no argument the type falls back to ALL, so paging, tracking and empty state all use the
     * all-files variants.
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
     * Tracking and removal of any existing download happen as soon as this is called, before the
     * repository result is used.
     */
    fun markDownloadable(welbeTraVo: WelbeTraVo): io.reactivex.Completable {
        ContentFileDownloadTracker.trackDownloadToggle(welbeTraVo)
        mtDownloader.removeDownload(welbeTraVo.getId())
        return contentDataRepository.markContentDownloadable(
            contentId = welbeTraVo.getContentId()
        )
    }

    /**
     * Other BaseWelbeTraVo types are ignored. The new value is the negation of the flag read
     * now, so repeated taps before the object is refreshed all write the same value.
     */
    fun toggleIsStarred(baseWelbeTra: BaseWelbeTraVo) {
        if (baseWelbeTra !is WelbeTraVo) return

        ContentFileStarTracker.trackStarToggle(baseWelbeTra, "files")

        // Order on IO: flag the star change, write the new value, then mark the entity dirty so
        // sync sends it.
        viewModelScope.launch(Dispatchers.IO) {
            updateStarred(baseWelbeTra.getEntityId(), baseWelbeTra.getId(), baseWelbeTra.getType())
            contentDataRepository.setStarred(baseWelbeTra.getId(), !baseWelbeTra.getStarred(), true)
            galriTiaManager.markDirty(baseWelbeTra.getEntityId())
        }
    }

   private fun updateStarred(entityId: String, lOId: String, welbeTraType: WelbeTraType) {
        contentDataRepository.markStarChanged(
            lOId,
            entityId,
            welbeTraType
        )
    }

    /**
     * An empty list shows an empty state with the icon and message for the current files type;
     * anything else shows content.
     */
    fun handleFilesList(filesList: List<WelbeTraVo>) {
        if (filesList.isEmpty()) {
            postViewState(ViewState.Empty(getEmptyIconRes(), getString(getEmptyMessageRes())))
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
     * Each emission opens the directory picker; the emitted Boolean is not used.
     */
    fun browseDirectory3(fragment: Fragment) =
        browseSubject.switchMap { shouldBrowse: Boolean ->
            DocumentTreePicker.pickDirectory(fragment, shareUri)
        }

    fun getBrowseSubject(): io.reactivex.subjects.PublishSubject<Boolean> {
        return browseSubject
    }

    fun getPagingData(): Flow<PagingData<WelbeTraVo>> {
        return pagingData
    }

    fun getSelectedFilters(): ArrayList<Filter> {
        return selectedFilters
    }

    /**
     * Result order is the file type filter (id 1) then the program filter (id 0), with tag filters
     * added from the tags of all media types.
     */
    private fun buildFileFilters(): io.reactivex.Observable<List<Filter>> =
        io.reactivex.Observable.create<List<ProgramList.ProgramSummary>> {
            it.onNext(programModel.programForFilters())
        }.map{
            it.map()
        }.map{
            Filter(
                id = 0,
                title = getString(R.string.series_filter_files),
                type = FilterViewType.MULTI_SELECT,
                values = ArrayList(it),
                isProgramFilter = true
            )
        }.map {
            arrayListOf(
                buildFileTypeFilter(),
                it
            )
        }.flatMap {
            buildTagFilter(
                entityDataSource.getTagsForMediaTypes(MediaType.allMediaTypes),
                getString(CoreUiR.string.tags),
                it
            )
        }.take(1)

    /**
     * Each value is a comma-separated list of media type ids, so one label can cover several
     * types, such as video with image mash-up. Value ids are list positions 0 to 8.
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
            FilterValue(id = index, title = getString(it.first), value = it.second, isFileType = true)
        }

    private fun buildFileTypeFilter() =
        Filter(
            id = 1,
            title = getString(R.string.file_type_filter),
            type = FilterViewType.MULTI_SELECT,
            values = buildFileTypeValues()
        )
    /**
     * The id comes from indexOf, so equal summaries share the first one's position as their id.
     */
    private fun List<ProgramList.ProgramSummary>.map() = mapIndexedTo(arrayListOf()) { index, program ->
        FilterValue(
            id = indexOf(program),
            title = program.programName,
            value = program.programId
        )
    }
}
