/*
 * Coordinates offline saving, copies to device storage, sharing and removal of assets and asset
 * hubs for screens that pass in their fragment, view model and disposables. Popups are built
 * through the parent fragment manager's factory and shown on the child manager under fixed tags,
 * so a request made while one is already showing is ignored. Their confirmation streams then drive
 * the real work. Popups and downloader sessions use RxJava, while model calls run as coroutines on
 * IO in the view model's scope. Hub saves share one saveJob so a failure can cancel it.
 * User-facing text goes through messageRelay, which is shown as a snackbar only between ON_START
 * and ON_STOP while the helper observes a lifecycle.
 */
package com.caltavik.android.modules.asset

import analytics.QuaraNexEvents
import android.Manifest
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.viewModelScope
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.fullstory.instrumentation.InstrumentInjector
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragment
import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragmentViewModel
import com.caltavik.android.modules.asset.quaranex.SaveQuaraNexOptions
import com.caltavik.android.modules.asset.quaranex.SaveHubOfflinePopupData
import app.binding.offline.OfflineAssetConfirmation
import com.caltavik.android.modules.asset.cancel.CancelSavingFragment
import com.caltavik.android.modules.asset.cancel.RemovedSavedAssetFragment
import com.caltavik.android.modules.asset.save.SaveOfflineAssetConfirmationFragment
import com.caltavik.android.widgets.bottomsheet.Menu
import com.caltavik.core.ui.R
import com.caltavik.content.R as ContentR
import com.caltavik.equip.R as EquipR
import com.caltavik.downloader.internal.DownloadManager
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.model.QuaraNexModel
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import app.error.state.QuaraNexSaveOfflineFailedState
import app.error.state.AssetSaveOfflineFailed
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoAssetFoundForSaveState
import app.error.state.NoInternetRetry
import app.download.db.DownloadType
import app.util.DocumentTreePicker
import app.util.bytesToKilobytes
import app.util.getAvailableMegabytes
import app.util.isAndroid10OrLater
import downloader.MTDownloader
import com.caltavik.downloader.status.DownloadStatus
import files.FileUtils
import com.caltavik.downloader.helper.DownloadPaths
import app.viewmodel.QuaraNexDetailUIState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.asset.AssetMenuAction
import app.quaranex.AssetLite
import app.reviewer.di.applySchedulers
import reactive.toFirstSingle
import app.reviewer.di.subscribeMainObserveMain
import app.reviewer.di.observeOnMain
import com.caltavik.downloader.model.DownloadRequest as DownloadRequest2
import com.caltavik.downloader.model.DownloadRequestBuilder
import app.search.source.SearchSource
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import share.ShareOption
import app.sheet.BindingSheetFragment
import app.di.offline.DownloadState
import activity.showErrorSnackbar
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import app.util2.launchWithHandler
import app.quaranex.AssetSourceType
import com.caltavik.felix.utils.isConnectedToInternet
import contenttype.ContentType
import contentview.ContentViewData
import download.DownloadRequest
import download.prepareForDownload
import app.download.db.Download
import downloadstate.toDownloadSource
import app.error.state.QuaraNexUnsaveOfflineFailedState
import app.error.state.AssetUnsaveOfflineFailedState
import app.error.state.CancelSavingErrorState
import app.error.state.MessageDownloadNoInternet
import app.error.state.RemoveSavedQuaraNexAutoSyncErrorState
import fragment.showErrorSnackbar
import io.reactivex.rxjava3.core.Observable
import app.option.unwrapOrThrow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import relay.NavigationRelay
import app.asset.viewmodel.SessionStatus
import app.util.handleThrowable
import com.caltavik.felix.core.ioDispatcher

/**
 * Every collaborator comes in through the constructor except toastHelper, which Koin resolves
 * lazily through KoinComponent. The activity is used only to show the snackbars fed by
 * messageRelay.
 */
class AssetHelper(
    private val activity: AppCompatActivity,
    private val userContext: AppSessionStore,
    internal val resourceHelper: ResourceProvider,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val mtDownloader: MTDownloader,
    private val assetModel: AssetModel,
    internal val quaraNexModel: QuaraNexModel,
    private val mediaRepository: MediaRepository,
    private val rxSharedPreferences: RxSharedPreferences,
    private val downloadPreferences: DirectoryPrefs
) :
    LifecycleObserver, KoinComponent {

    /**
     * Holds the latest hub save, auto-sync or partial-retry coroutine. Each of those three
     * launches overwrites it, and handleSaveFailure and startDownloadForAssetsInHub cancel
     * whatever it holds, so only the most recent launch can be cancelled from here.
     */
    private var saveJob: Job? = null
    /**
     * Carries user-facing text from background work to the subscriber set up in onStart. Being a
     * PublishRelay it buffers nothing, so a message accepted while no subscriber is attached, such
     * as after onStop, is dropped.
     */
    private val messageRelay = PublishRelay.create<String>()
    /**
     * Owns only the messageRelay subscription. Popup subscriptions go into the CompositeDisposable
     * the caller passes in, so clearing this one never touches them.
     */
    private val disposables =  CompositeDisposable()

    private fun showNotEnoughSpacePopup(fragment: Fragment) {
        // The tag lookup makes repeated calls harmless: while a sheet tagged
        // NOT_ENOUGH_SPACE_POPUP exists in the child manager, nothing new is shown.
        val popupFragment = fragment.childFragmentManager.findFragmentByTag(NOT_ENOUGH_SPACE_POPUP)
        if (popupFragment is BindingSheetFragment) return
        BindingSheetFragment()
            .show(fragment.childFragmentManager, NOT_ENOUGH_SPACE_POPUP)
    }

    private fun shouldShowSaveConfirmation(): Boolean {
        // Defaults to true, so the confirmation appears until something writes false under this
        // key; get() reads the current value synchronously.
        return rxSharedPreferences.getBoolean(PREF_KEY_SHOW_SAVE_OFFLINE_ASSET_CONFIRMATION, true).get()
    }

    private fun buildDownloadItem(result: SaveAssetResult, hubId: String?): DownloadRequest2? {
        // A result with no download URL yields null, which makes startDownload return without
        // queuing anything.
        val downloadURL = result.downloadURL ?: return null
        // A missing size is passed to the builder as 0L.
        val size = result.size
        return DownloadRequestBuilder(
            downloadURL, resourceHelper.getDownloadDirectory(true),
            FileUtils.getFileName(
                result.name,
                downloadURL
            ),
            true, size ?: 0L
        )
            .build().apply {
                // Ties the download to the media record that startDownload updates under the same
                // mediaId.
                storageIdentifierId = result.mediaId
                // A non-empty hubId makes the hub the download's parent and type ASSET_HUB. A null or
                // empty one falls back to the asset's own id and type ASSET. The deep link always
                // points at the asset id.
                this.parentId = if (hubId.isNullOrEmpty()) result.id else hubId
                this.type =
                    if (hubId.isNullOrEmpty()) DownloadType.ASSET else DownloadType.ASSET_HUB
                deepLinkUrl = deeplinkCreator
                    .buildAssetDetailsUri(result.id, PUSH_NOTIFICATION).toString()
            }
    }

    /**
     * Builds a request for a copy in user storage rather than the offline area: false goes where
     * buildDownloadItem passes true, both to getDownloadDirectory and as the builder's fourth
     * argument. Unlike buildDownloadItem, the parent is always the asset itself and the type is
     * always ASSET_DOWNLOAD_TO_DEVICE.
     */
    private fun buildDeviceDownloadItem(
        assetId: String,
        name: String,
        size: Long?,
        mediaId: String,
        downloadUrl: String,
        referer: AssetActionReferer
    ): DownloadRequest2 {
        // From Android 10 on, files go to the directory the user picked
        val uri = if (isAndroid10OrLater()) downloadPreferences.getDirectoryUri() else resourceHelper.getDownloadDirectory(false)
        return DownloadRequestBuilder(
            downloadUrl,
            resourceHelper.getDownloadDirectory(false),
            FileUtils.getFileName(
                name,
                downloadUrl
            ),
            false,
            size ?: 0L,
            uri
        )
            .build().apply {
                // Stores the enum ordinal, so reordering AssetActionReferer changes the value
                // recorded for requests built afterwards.
                refererRef = referer.ordinal
                storageIdentifierId = mediaId
                parentId = assetId
                type =
                    DownloadType.ASSET_DOWNLOAD_TO_DEVICE
                deepLinkUrl = deeplinkCreator.buildAssetDetailsUri(assetId, PUSH_NOTIFICATION).toString()
            }
    }

    /**
     * Turns the repository's optional-row stream for one id into a stream of statuses. Absent rows
     * are skipped, present ones unwrapped, and rows whose status is null are dropped. With no
     * repository the result is an empty flow that completes at once, so a collector simply
     * finishes.
     */
    private fun createDownloadObservable(mediaId: String): Flow<DownloadStatus> {
        val downloads = DownloadManager.getInstance().downloadRepository?.observeById(mediaId)
        if (downloads != null) {
            return downloads
                .filter { it.isSome() }
                .map { it.unwrapOrThrow() }
                .mapNotNull { it.toDownloadInfo().status }
        }
        return flowOf()
    }

    /**
     * A null size always passes. Otherwise the available amount must reach the converted size plus
     * a margin of 50. For example, if bytesToKilobytes returns 200 and getAvailableMegabytes
     * returns 240, the check fails because 240 is below 250.
     */
    private fun hasEnoughSpace(size: Long?) =
        size == null || getAvailableMegabytes() >= bytesToKilobytes(size) + 50

    /**
     * Shows the save-offline confirmation. Once the popup emits on confirmedSubject, it runs the
     * same save that handleSaveAssetsOffline runs directly when confirmation is switched off. The
     * subscription lives in the caller's disposables, so clearing them before the user confirms
     * means nothing is saved.
     */
    private fun showSaveAssetsConfirmation(
        fragment: Fragment, assetList: List<String>,
        disposables: CompositeDisposable, model: BaseViewModel, assetLocation: SearchSource, loadData: () -> Unit
    ) {
        val confirmationFragment = fragment.childFragmentManager.findFragmentByTag("confirmation_popup")
        if (confirmationFragment is SaveOfflineAssetConfirmationFragment) return
        // Built through the parent manager's FragmentFactory rather than a constructor call, so
        // whatever factory the host installed creates the popup.
        val popup = fragment
            .parentFragmentManager
            .fragmentFactory
            .instantiate(
                AssetHelper::class.java.classLoader!!,
                SaveOfflineAssetConfirmationFragment::class.java.name
            ) as SaveOfflineAssetConfirmationFragment
        // The tag given here is the one checked on the line above, which is what stops a second
        // confirmation from stacking.
        popup.show(fragment.childFragmentManager, "confirmation_popup")
        popup.confirmedSubject
            .observeOnMain()
            .subscribe({
                saveAssetOfflineActionClicked(
                    assetList,
                    model,
                    assetLocation
                ) { loadData() }
            }, { throwable -> throwable.printStackTrace() })
            .addTo(disposables)
    }

    // Shows or updates the download notification for the given progress
    internal fun cancelDownloadTask(downloadRequestArg: DownloadRequest2, item: DownloadStatus) {
        val dm = DownloadManager.getInstance().downloaderNotificationHelper
        val pauseRequest = dm.createNotification(downloadRequestArg, item)
        // A null notification means nothing is posted for this status. Otherwise the id comes from
        // the helper using this download's id, so later statuses for the same download reuse the
        // id that helper derives.
        pauseRequest?.let { dm.notify(dm.getNotificationId(item, downloadRequestArg.downloadId), it) }
    }

    /**
     * Offers to cancel a save in progress for one asset or hub. On confirmation it posts the
     * success message, records the tracking event and then calls loadData so the caller can
     * refresh.
     */
    fun showCancelSavingPopup(
        fragment: Fragment, assetId: String,
        assetName: String,
        mediaId: String?,
        mediaType: MediaType,
        assetActionType: AssetSourceType = AssetSourceType.ASSET,
        assetLocation: SearchSource,
        status: MediaDownloadStatus?,
        viewDisposable: CompositeDisposable, loadData: () -> Unit
    ) {
        // Only a null, in-progress or FAILED status gets past this guard; any other known status
        // leaves the popup unshown. handleSaveHubOption passes null, so the guard never stops the
        // hub path.
        if (status != null && !status.inProgress() && status != MediaDownloadStatus.FAILED) return
        val cancelSavingFragment =
            fragment.childFragmentManager.findFragmentByTag(CANCEL_SAVING_POPUP)
        // Same tag-based duplicate check as the other popups, using CANCEL_SAVING_POPUP.
        if (cancelSavingFragment is CancelSavingFragment) return
        val popup = fragment
            .parentFragmentManager
            .fragmentFactory
            .instantiate(
                AssetHelper::class.java.classLoader!!,
                CancelSavingFragment::class.java.name
            ) as CancelSavingFragment
        // The single asset id is wrapped in a one-element list under the same assetIds key that
        // showRemoveSavedPopup fills with several ids.
        popup.arguments = bundleOf("assetIds" to listOf(assetId),
            "mediaId" to mediaId, "asset_type" to assetActionType)
        popup.show(fragment.childFragmentManager, CANCEL_SAVING_POPUP)
        // subscribeMainObserveMain keeps the success callback, and therefore loadData, on the main
        // thread.
        popup.cancelConfirmed()
            .subscribeMainObserveMain()
            .subscribe({
                showCancelSavingSuccess(assetId, assetName, mediaType, assetLocation)
                loadData()
            }, { throwable -> throwable.printStackTrace() })
            .addTo(viewDisposable)
    }

    /**
     * Offers to remove saved copies of one or more assets or a hub. Only the ids of assetList
     * reach the popup, and loadData runs once the popup reports the removal as confirmed.
     */
    fun showRemoveSavedPopup(
        fragment: Fragment,
        assetList: List<AssetLite>,
        assetActionType: AssetSourceType = AssetSourceType.ASSET,
        assetLocation: SearchSource,
        viewDisposable: CompositeDisposable,
        loadData: () -> Unit
    ) {
        val removeSavedFragment =
            fragment.childFragmentManager.findFragmentByTag(REMOVE_SAVED_POPUP)
        if (removeSavedFragment is RemovedSavedAssetFragment) return
        val assetIds = assetList.map { it.id }

        val popup = fragment
            .parentFragmentManager
            .fragmentFactory
            .instantiate(
                AssetHelper::class.java.classLoader!!,
                RemovedSavedAssetFragment::class.java.name
            ) as RemovedSavedAssetFragment
        // The asset_type key carries whether the ids are assets or a hub.
        popup.arguments = bundleOf("assetIds" to assetIds, "asset_type" to assetActionType)
        popup.show(fragment.childFragmentManager, REMOVE_SAVED_POPUP)
        popup.removeConfirmed()
            .subscribeMainObserveMain()
            .subscribe({
                loadData()
            }, { throwable -> throwable.printStackTrace() })
            .addTo(viewDisposable)
    }

    /**
     * Persists the hub's status on IO in the view model's scope, so the write is cancelled
     * together with that view model and never blocks the caller.
     */
    private fun updateDownloadStatus(
        model: QuaraNexHomeFragmentViewModel,
        hubId: String,
        status: MediaDownloadStatus
    ) {
        model.viewModelScope.launch(Dispatchers.IO) {
            quaraNexModel.updateHubDownloadStatus(hubId, status)
        }
    }

    /**
     * Adds the entries driven by the save state. In progress offers cancel; failed offers retry,
     * then cancel; downloaded offers removal; any other state offers save offline. Each Menu id is
     * the AssetMenuAction ordinal, so the id identifies the action by its position in that enum.
     */
    private fun addStatusMenus(list: ArrayList<Menu>, status: MediaDownloadStatus) {
        when (DownloadState.fromMediaStatus(status)) {
            is DownloadState.InProgress -> {
                list.add(
                    Menu(
                        AssetMenuAction.CANCEL_SAVING.ordinal,
                        R.drawable.close_asset_2,
                        resourceHelper.getString(R.string.cancel_saving_offline),
                        false,
                        true
                    )
                )
            }
            DownloadState.FailedState -> {
                list.add(
                    Menu(
                        AssetMenuAction.RETRY_SAVING.ordinal,
                        R.drawable.ic_retry_asset,
                        resourceHelper.getString(R.string.retry_saving_offline),
                        false,
                        true
                    )
                )
                list.add(
                    Menu(
                        AssetMenuAction.CANCEL_SAVING.ordinal,
                        R.drawable.close_asset_2,
                        resourceHelper.getString(R.string.cancel_saving_offline),
                        false,
                        true
                    )
                )
            }
            DownloadState.DownloadedState -> {
                list.add(
                    Menu(
                        AssetMenuAction.REMOVE_SAVED_ASSET.ordinal,
                        R.drawable.ic_cloud_check,
                        resourceHelper.getString(R.string.remove_saved_offline),
                        true,
                        true
                    )
                )
            }
            else -> {
                list.add(
                    Menu(
                        AssetMenuAction.SAVE_OFFLINE.ordinal,
                        R.drawable.ic_offline_download,
                        resourceHelper.getString(ContentR.string.save_offline),
                        false,
                        true
                    )
                )
            }
        }
    }

    /**
     * The list starts with the status entry from addStatusMenus (two entries for a failed save),
     * then one entry per supported option in the order given. Options other than the four handled
     * below add nothing, and a repeated option adds a repeated entry. For example, a status
     * mapping to DownloadedState with [ADD_BOOKMARK, SHARE_VIA_LINK] yields remove-saved, then
     * bookmark.
     */
    fun buildAssetMenus(
        assetOption: List<AssetMenuAction>,
        mediaDownloadStatus: MediaDownloadStatus
    ): List<Menu> {
        val list: ArrayList<Menu> = ArrayList()
        addStatusMenus(list, mediaDownloadStatus)
        assetOption.forEach { option ->
            when (option) {
                AssetMenuAction.ADD_BOOKMARK -> {
                    list.add(
                        Menu(
                            AssetMenuAction.ADD_BOOKMARK.ordinal,
                            R.drawable.ic_bookmark,
                            resourceHelper.getString(R.string.bookmark),
                            false,
                            true
                        )
                    )
                }
                AssetMenuAction.REMOVE_BOOKMARK -> {
                    list.add(
                        Menu(
                            AssetMenuAction.REMOVE_BOOKMARK.ordinal,
                            R.drawable.ic_bookmark,
                            resourceHelper.getString(R.string.remove_bookmark),
                            true,
                            true
                        )
                    )
                }
                AssetMenuAction.DOWNLOAD_TO_DEVICE -> {
                    list.add(
                        Menu(
                            AssetMenuAction.DOWNLOAD_TO_DEVICE.ordinal,
                            R.drawable.ic_download_to_device,
                            resourceHelper.getString(R.string.download_to_device),
                            false,
                            true
                        )
                    )
                }
                AssetMenuAction.DESCRIPTION -> {
                    list.add(
                        Menu(
                            AssetMenuAction.DESCRIPTION.ordinal,
                            R.drawable.ic_description,
                            resourceHelper.getString(ContentR.string.descriptions),
                            false,
                            true
                        )
                    )
                }
                else -> {}
            }
        }
        return list
    }

    /**
     * Always returns two entries, link before email, whose ids are the matching AssetMenuAction
     * ordinals.
     */
    fun buildShareMenus(): ArrayList<Menu> {
        val list: ArrayList<Menu> = ArrayList()
        list.add(
            Menu(
                AssetMenuAction.SHARE_VIA_LINK.ordinal,
                EquipR.drawable.ic_link_grey,
                resourceHelper.getString(EquipR.string.action_share_via_link),
                false,
                true
            )
        )

        list.add(
            Menu(
                AssetMenuAction.SHARE_VIA_EMAIL.ordinal,
                EquipR.drawable.ic_mail_grey,
                resourceHelper.getString(EquipR.string.action_share_via_mail),
                false,
                true
            )
        )

        return list
    }

    fun searchAssetById(
        assetId: String
    ): Flow<Result<AssetSearch.Asset>> {
        // Passes straight through to the asset model; no caching or thread switching happens here.
        return assetModel.getSearchAssetById(assetId)
    }

    /**
     * Joins the ids with commas and puts them, after the company host, into the template for the
     * chosen option. For ids [a1, b2] the list part becomes a1,b2. The finished URL is wrapped by
     * the deeplink builder with the do-not-track parameter and the caller's screen name.
     */
    fun buildShareUri(
        actionType: ShareOption,
        assetIds: List<String>,
        fromScreen: String
    ): Uri? {
        val assetIdWithCommas = assetIds.joinToString(",")
        val url= when (actionType) {
            ShareOption.SHARE_VIA_LINK -> buildLinkUrl(userContext.companyUrl, assetIdWithCommas)
            ShareOption.SHARE_VIA_EMAIL -> buildEmailUrl(userContext.companyUrl, assetIdWithCommas)
            ShareOption.SHARE_MORE_FROM_OTHER_HUBS -> buildMoreFromHubsUrl(userContext.companyUrl, assetIdWithCommas)
            else -> ""
        }
        // Options without a template produce an empty string, so the caller gets null instead of a
        // link.
        if (url.isEmpty()) return null
        return deeplinkCreator.buildResourceUri(url, true, trackingParam = DO_NOT_TRACK_ME,
            fromScreen = fromScreen)

    }

    /**
     * In each share template the first placeholder takes the company URL and the second the
     * already joined id list.
     */
    fun buildMoreFromHubsUrl(companyUrl: String, assetIds: String) =
        String.format(
            MORE_FROM_OTHER_HUBS,
            companyUrl,
            assetIds
        )

    fun buildEmailUrl(companyUrl: String, assetIds: String) = String.format(
        MAIL_SHARE,
        companyUrl,
        assetIds
    )

    fun buildLinkUrl(companyUrl: String, assetIds: String) =
        String.format(
            LINK_SHARE,
            companyUrl,
            assetIds
        )

    /**
     * Any sharing type other than EXTERNAL yields false.
     */
    fun isExternalSharing(sharingType: AssetSharingType) =
        sharingType == AssetSharingType.EXTERNAL

    /**
     * Starts a copy of one asset into device storage. A null mediaId or too little space stops it
     * before any directory prompt. Otherwise the directory picker runs and the request is built at
     * once. The enqueue waits for the picker, while status tracking starts immediately.
     */
    fun handleDownloadToDevice(
        fragment: Fragment,
        assetId: String,
        assetName: String,
        mediaId: String?,
        size: Long?,
        isOffline: Boolean,
        downloadUrl: String,
        viewDisposable: CompositeDisposable,
        onError: Relay<ErrorMessage>,
        referer: AssetActionReferer,
        coroutineScope: CoroutineScope
    ) {
        if (mediaId == null) {
            return
        }

        if (!hasEnoughSpace(size)) {
            showNotEnoughSpacePopup(fragment)
            return
        }

        // Each URI the user picks is stored before the stream continues. Only true emissions pass,
        // and toFirstSingle turns the first of them into the Single that gates the enqueue.
        val directoryChosen = DocumentTreePicker.requestDirectoryWithPermissions(
            fragment,
            downloadPreferences.getDirectoryUri(),
            arrayListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            downloadPreferences.setDirectoryUri(it)
        }.filter { it }
            .toFirstSingle()

        // Built right away, so the status watcher below can key on its downloadId before a
        // directory has been chosen.
        val downloadRequestItem = buildDeviceDownloadItem(
            assetId, assetName, size, mediaId, downloadUrl, referer)

        // The Disposable is tied to the caller's view disposables; clearing them before the picker
        // finishes drops the pending enqueue.
        subscribeDownloadToDevice(
            fragment, downloadRequestItem, isOffline, directoryChosen, referer, onError, coroutineScope
        )?.addTo(viewDisposable)

        handleDownloadStatus(downloadRequestItem, onError, isOffline, coroutineScope)
    }

    /**
     * When the directory Single succeeds while offline, NoInternetRetry is posted and the filter
     * ends the chain empty, so nothing is queued. When online, the request goes to the downloader.
     */
    private fun subscribeDownloadToDevice(
        fragment: Fragment,
        downloadRequestItem: DownloadRequest2,
        isOffline: Boolean,
        directoryChosen: Single<Boolean>,
        referer: AssetActionReferer,
        onError: Relay<ErrorMessage>,
        coroutineScope: CoroutineScope
    ): Disposable? {
        return directoryChosen.applySchedulers()
            .doOnSuccess { if (isOffline) onError.accept(NoInternetRetry) }
            .filter { !isOffline }
            .subscribe({
                mtDownloader.enqueue(downloadRequestItem)
            }, { throwable -> throwable.printStackTrace() })
    }

    /**
     * Watches the request's downloadId on IO and refreshes the notification for each status
     * through cancelDownloadTask. collectLatest with an empty body only keeps the flow running.
     * Collection ends when the status stream completes or coroutineScope is cancelled, and any
     * exception is only printed.
     */
    private fun handleDownloadStatus(
        downloadRequestItem: DownloadRequest2,
        onError: Relay<ErrorMessage>,
        isOffline: Boolean,
        coroutineScope: CoroutineScope
    ) {
        coroutineScope.launchWithHandler(Dispatchers.IO, block = {
                createDownloadObservable(downloadRequestItem.downloadId)
                    .onEach { progress -> cancelDownloadTask(downloadRequestItem, progress) }
                    .collectLatest { }
            }, exceptionHandler = { throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * Entry point for saving a whole hub. After the space check it shows the hub options popup
     * with saveHubOfflinePopupData in its arguments. Each option the popup emits is handled by
     * handleSaveHubOption on the main thread.
     */
    fun handleSaveQuaraNexOffline(
        fragment: QuaraNexHomeFragment,
        size: Long?,
        saveHubOfflinePopupData: SaveHubOfflinePopupData,
        viewDisposable: CompositeDisposable,
        viewModel: BaseViewModel,
        assetLocation: SearchSource,
        setUpdatedAutoSync: ((Boolean) -> Unit)
    ) {
        if(!hasEnoughSpace(size)) {
            showNotEnoughSpacePopup(fragment)
            return
        }

        // Same tag-based duplicate check, using HUB_CONFIRMATION_POPUP.
        val popupFragment = fragment.childFragmentManager.findFragmentByTag(HUB_CONFIRMATION_POPUP)
        if (popupFragment is OfflineAssetConfirmation) return
        val popup = fragment
            .parentFragmentManager
            .fragmentFactory
            .instantiate(
                AssetHelper::class.java.classLoader!!,
                OfflineAssetConfirmation::class.java.name
            ) as OfflineAssetConfirmation

        popup.arguments = bundleOf("quaraNexSaveOfflinePopupData" to saveHubOfflinePopupData)

        popup.show(fragment.childFragmentManager, HUB_CONFIRMATION_POPUP)
        popup.optionsSubject
            .observeOnMain()
            .subscribe({ hubOption ->
                handleSaveHubOption(
                    fragment, viewDisposable, hubOption, assetLocation, viewModel,
                    saveHubOfflinePopupData, setUpdatedAutoSync
                )
            }, { throwable -> throwable.printStackTrace() })
            .addTo(viewDisposable)
    }

    /**
     * Saves one or more assets. After the space check it runs either the confirmation popup or the
     * save itself, depending on the stored preference. Both branches end in
     * saveAssetOfflineActionClicked, so error reporting and the loadData call behave the same
     * either way.
     */
    fun handleSaveAssetsOffline(
        fragment: Fragment, assetIds: List<String>,
        size: Long?, viewDisposable: CompositeDisposable, viewModel: BaseViewModel,
        assetLocation: SearchSource, loadData: () -> Unit
    ) {
        if (!hasEnoughSpace(size)) {
            showNotEnoughSpacePopup(fragment)
            return
        }
        if (shouldShowSaveConfirmation()) {
            showSaveAssetsConfirmation(
                fragment,
                assetIds,
                viewDisposable,
                viewModel,
                assetLocation,
                loadData
            )
        } else
            saveAssetOfflineActionClicked(assetIds, viewModel, assetLocation, loadData)
    }

    private fun handleSaveHubOption(
        fragment: QuaraNexHomeFragment,
        disposables: CompositeDisposable,
        it: SaveQuaraNexOptions,
        assetLocation: SearchSource,
        model: BaseViewModel,
        hubData: SaveHubOfflinePopupData,
        setUpdatedAutoSync: ((Boolean) -> Unit)
    ) {
        // Callers must pass an QuaraNexHomeFragmentViewModel. Any other BaseViewModel makes this
        // cast throw.
        val hubViewModel = model as QuaraNexHomeFragmentViewModel
        // Each option that needs the network first checks connectivity and, when offline, posts
        // NoInternetRetry to the view model's error relay instead of starting any work.
        when (it) {
            is SaveQuaraNexOptions.RETRY_PARTIAL_SAVING -> {
                if(!NetworkStatus.isConnected(fragment.requireContext())) {
                    model.errorSubject.accept(NoInternetRetry)
                    return
                }
                saveNonDownloadedAssetsForHub(fragment, hubViewModel, hubData, setUpdatedAutoSync)
            }
            is SaveQuaraNexOptions.AUTO_SYNC -> {
                if(!NetworkStatus.isConnected(fragment.requireContext())) {
                    model.errorSubject.accept(NoInternetRetry)
                    return
                }
                // The popup's autoSync choice replaces the one in hubData, here and in the
                // SAVE_OFFLINE branch; a null choice counts as false.
                autoSyncHub(fragment, hubViewModel, hubData.copy(autoSync = it.autoSync ?: false), setUpdatedAutoSync)
            }
            is SaveQuaraNexOptions.SAVE_OFFLINE -> {
                if(!NetworkStatus.isConnected(fragment.requireContext())) {
                    model.errorSubject.accept(NoInternetRetry)
                    return
                }
                model.viewModelScope.launch(Dispatchers.Main) {
                    fragment.showProgressDialog()
                }
                // Continues in launchSaveQuaraNexOffline, which stores its coroutine in saveJob.
                launchSaveQuaraNexOffline(fragment, hubData.copy(autoSync = it.autoSync ?: false), model, assetLocation, setUpdatedAutoSync)
            }
            // Reuses the asset removal popup for the hub by wrapping it as a single AssetLite with
            // MediaType.NONE. The empty callback means nothing is reloaded after removal.
            SaveQuaraNexOptions.REMOVE_SAVED_HUB -> {
                showRemoveSavedPopup(
                    fragment,
                    listOf(AssetLite(hubData.hubId, hubData.hubName, MediaType.NONE)),
                    AssetSourceType.ASSET_HUB,
                    SearchSource.InsideHubNativeSource,
                    disposables
                ) { }
            }
            SaveQuaraNexOptions.CANCEL_SAVING -> {
                // Passes a null status so the guard in showCancelSavingPopup never blocks it, an
                // empty mediaId and a reload callback that does nothing.
                showCancelSavingPopup(fragment, hubData.hubId, hubData.hubName, "", MediaType.NONE,
                    AssetSourceType.ASSET_HUB, SearchSource.InsideHubNativeSource, null, disposables
                ) { }
            }
            else -> {}
        }
    }

    /**
     * Runs saveQuaraNexOffline inside saveJob on IO. A thrown exception, including one from a null
     * hub header state in the !! reads, reaches the handler. The handler dismisses the dialog and
     * runs handleSaveFailure only when a detail state is still present.
     */
    private fun launchSaveQuaraNexOffline(
        fragment: QuaraNexHomeFragment,
        hubData: SaveHubOfflinePopupData,
        model: BaseViewModel, assetLocation: SearchSource,
        setUpdatedAutoSync: ((Boolean) -> Unit)
    ) {
        // The bare cast smart-casts model for the rest of the method and throws ClassCastException
        // for any other view model.
        model as QuaraNexHomeFragmentViewModel
        saveJob = model.viewModelScope.launchWithHandler(Dispatchers.IO, block = {
            saveQuaraNexOffline(fragment, hubData, model, assetLocation, setUpdatedAutoSync)
        }, exceptionHandler = {
            fragment.dismissProgressDialog2()
            model.hubHeaderState().value?.hubDetailUiState?.let { detailState ->
                handleSaveFailure(model, detailState)
            }
        })
    }

    /**
     * Marks the hub as saved offline through quaraNexModel, then either starts downloads for the
     * returned assets or reports the error. A NO_ASSET_FOUND error posts its own state without
     * touching saveJob or the hub status; any other error goes through handleSaveFailure.
     */
    private suspend fun saveQuaraNexOffline(
        fragment: QuaraNexHomeFragment,
        hubData: SaveHubOfflinePopupData,
        model: BaseViewModel, assetLocation: SearchSource,
        setUpdatedAutoSync: ((Boolean) -> Unit)
    ) {
        val hubViewModel = model as QuaraNexHomeFragmentViewModel
        withContext(Dispatchers.Main) {
            fragment.showProgressDialog()
        }
        val markHubResult =
            quaraNexModel.markAsSavedOffline(hubData.hubId, hubData.autoSync)
        if (markHubResult.hasData) {
            // The code relies on hasData meaning orNull is non-null here.
            val assets = markHubResult.orNull!!
            fragment.dismissProgressDialog2()
            InstrumentInjector.log_e("SAVEHUB", "SaveHubOffline saveAssetResults: ${assets.size}" )
            startDownloadForAssetsInHub(
                model = hubViewModel,
                assets = assets,
                setUpdatedAutoSync = setUpdatedAutoSync,
                hubData = hubData
            )
        }
        markHubResult.errorOrNull()?.let {
            fragment.dismissProgressDialog2()
            if (it.code == ErrorCodes.NO_ASSET_FOUND) {
                model.postError(NoAssetFoundForSaveState)
            } else {
                InstrumentInjector.log_e("SAVEHUB", "Error saveQuaraNexOffline")
                handleSaveFailure(
                    model = hubViewModel,
                    detailState = hubViewModel
                        .hubHeaderState().value!!.hubDetailUiState!!,
                )
            }
        }
    }

    /**
     * Keeps a hub save from queuing twice. Downloads start only when saveOfflineTriggered is
     * exactly false and assets is non-empty, and the flag is set true before the first enqueue. A
     * null header or detail state skips the downloads. So does a second call before
     * handleSaveFailure resets the flag. After queuing, setUpdatedAutoSync receives the hub's
     * autoSync value.
     */
    private suspend fun startDownloadForAssetsInHub(
        model: QuaraNexHomeFragmentViewModel,
        assets: List<SaveAssetResult>?,
        setUpdatedAutoSync: ((Boolean) -> Unit),
        hubData: SaveHubOfflinePopupData,
        shouldRemoveBackHubData: Boolean = false
    ) {
        val isSaveOfflineTriggered = model.hubHeaderState().value?.hubDetailUiState?.saveOfflineTriggered
        if (isSaveOfflineTriggered == false &&
            !assets.isNullOrEmpty()) {

            InstrumentInjector.log_e("SAVEHUB", "saveOfflineTriggered FALSE" )
            model.setSaveOfflineTriggered(true)
            withContext(Dispatchers.Main) {
                postMessage(resourceHelper.getString(EquipR.string.asset_hub_to_be_saved_offline))
            }

            // With shouldRemoveBackHubData the hub id is dropped, so buildDownloadItem files each
            // download under its own asset id with type ASSET. Otherwise they are grouped under
            // the hub as ASSET_HUB. Only autoSyncHub passes true.
            assets.forEach { result ->
                startDownload(result, if(shouldRemoveBackHubData) null else hubData.hubId)
            }
            setUpdatedAutoSync(hubData.autoSync)
        }
        // Cancels the job held in saveJob, which each of the three hub flows sets to its own
        // launch. Downloads already started here run in GlobalScope and are not affected.
        if (saveJob?.isActive == true) {
            saveJob?.cancel()
        }
    }

    /**
     * Updates the hub's auto-sync setting through the model. When assets come back, it queues them
     * as plain asset downloads by setting shouldRemoveBackHubData. Returned errors and thrown
     * exceptions both end in handleSaveFailure.
     */
    private fun autoSyncHub(
        fragment: QuaraNexHomeFragment,
        model: QuaraNexHomeFragmentViewModel,
        hubData: SaveHubOfflinePopupData,
        setUpdatedAutoSync: ((Boolean) -> Unit)
    ) {
        saveJob = model.viewModelScope.launchWithHandler(Dispatchers.IO, block = {
            val autoSyncHubResult = quaraNexModel.updateAutoSyncForHub(hubData.hubId, hubData.autoSync)
            if (autoSyncHubResult.hasData) {
                fragment.dismissProgressDialog2()
                startDownloadForAssetsInHub(
                    model = model,
                    assets = autoSyncHubResult.orNull,
                    setUpdatedAutoSync = setUpdatedAutoSync,
                    hubData = hubData,
                    shouldRemoveBackHubData = true
                )
            }
            autoSyncHubResult.errorOrNull()?.let {
                fragment.dismissProgressDialog2()
                handleSaveFailure(
                    model = model,
                    detailState = model
                        .hubHeaderState().value!!.hubDetailUiState!!,
                )
            }
        }, exceptionHandler = {
            fragment.dismissProgressDialog2()
            model.hubHeaderState().value?.hubDetailUiState?.let { detailState ->
                handleSaveFailure(model, detailState)
            }
        })
    }

    /**
     * Retry path for a partly saved hub: asks the model for the assets not yet downloaded and
     * queues them under the hub id. Error handling matches autoSyncHub.
     */
    private fun saveNonDownloadedAssetsForHub(
        fragment: QuaraNexHomeFragment,
        model: QuaraNexHomeFragmentViewModel,
        hubData: SaveHubOfflinePopupData,
        setUpdatedAutoSync: ((Boolean) -> Unit)
    ) {
        saveJob = model.viewModelScope.launchWithHandler(Dispatchers.IO, block = {
            val saveNonDownloadedResult = quaraNexModel.saveNonDownloadedAssetsForHub(hubData.hubId)
            if (saveNonDownloadedResult.hasData) {

                fragment.dismissProgressDialog2()
                startDownloadForAssetsInHub(
                    model = model,
                    assets = saveNonDownloadedResult.orNull,
                    setUpdatedAutoSync = setUpdatedAutoSync,
                    hubData = hubData
                )
            }
            saveNonDownloadedResult.errorOrNull()?.let {
                fragment.dismissProgressDialog2()
                handleSaveFailure(
                    model = model,
                    detailState = model
                        .hubHeaderState().value!!.hubDetailUiState!!,
                )
            }
        }, exceptionHandler = {
            fragment.dismissProgressDialog2()
            model.hubHeaderState().value?.hubDetailUiState?.let { detailState ->
                handleSaveFailure(model, detailState)
            }
        })
    }

    /**
     * The confirmation message is posted except for InsideAssetSource and GlobalSearchSource, and
     * it uses the requested count, not the returned one: three ids give 3 even if fewer results
     * come back. A null or empty asset list counts as failure. Otherwise each result is queued and
     * loadData runs on the IO dispatcher this coroutine was launched on.
     */
    private suspend fun saveAssetOffline(
        assetIds: List<String>, loadData: () -> Unit, model: BaseViewModel,
        assetLocation: SearchSource
    ) {
        val markResult = assetModel.markAsSavedOffline(assetIds)
        if (markResult.hasData) {
            val assets = markResult.orNull
            if (assetLocation != SearchSource.InsideAssetSource && assetLocation != SearchSource.GlobalSearchSource) {
                val message =
                    String.format(
                        resourceHelper.getString(EquipR.string.assets_to_be_saved_offline),
                        assetIds.size
                    )
                postMessage(message)
            }

            if (assets.isNullOrEmpty()) {
                model.postError(AssetSaveOfflineFailed)
            } else {
                assets.forEach { result ->
                    startDownload(result)
                }
                loadData()
            }
        }
        // Checked independently of hasData, so a returned error always posts
        // AssetSaveOfflineFailed.
        markResult.errorOrNull()?.let {
            model.postError(AssetSaveOfflineFailed)
        }
    }

    /**
     * Runs the save on IO in the view model's scope. Any exception is mapped to the same
     * AssetSaveOfflineFailed error that the returned-error path posts.
     */
    private fun saveAssetOfflineActionClicked(
        assetIds: List<String>, model: BaseViewModel,
        assetLocation: SearchSource, loadData: () -> Unit
    ) {
        model.viewModelScope.launchWithHandler(Dispatchers.IO, block = {
            saveAssetOffline(assetIds, loadData, model, assetLocation)
        }, exceptionHandler = { model.postError(AssetSaveOfflineFailed) })
    }

    /**
     * Common failure handling for hub saves. It stops the current hub job and reports the error.
     * It resets saveOfflineTriggered so the gate in startDownloadForAssetsInHub lets a later
     * attempt through, and it persists FAILED as the hub's download status.
     */
    internal fun handleSaveFailure(
        model: QuaraNexHomeFragmentViewModel,
        detailState: QuaraNexDetailUIState
    ) {
        saveJob?.cancel()
        model.postError(QuaraNexSaveOfflineFailedState)
        model.setSaveOfflineTriggered(false)
        updateDownloadStatus(
            model,
            detailState.hubId,
            MediaDownloadStatus.FAILED
        )

    }

    private fun postMessage(message: String) {
        messageRelay.accept(message)
    }

    /**
     * Posts the success text through messageRelay, so it is only seen while onStart's subscriber
     * is attached, then records the event with the media type name and the location label.
     */
    private fun showCancelSavingSuccess(
        assetId: String,
        assetName: String,
        mediaType: MediaType,
        assetLocation: SearchSource
    ) {
        messageRelay.accept(resourceHelper.getString(EquipR.string.cancel_saving_success))

        QuaraNexEvents.trackAssetClicked(assetId, mediaType.name, assetName, assetLocation.label)
    }

    /**
     * Queues one download and records it as QUEUED, with progress 0 and the resolved output path,
     * under the result's mediaId. The work runs in GlobalScope, so it finishes even when the
     * calling coroutine, such as saveJob, is cancelled right after. This function may return
     * before the enqueue happens.
     */
    suspend fun startDownload(result: SaveAssetResult, hubId: String? = null) {
        val downloadRequest = buildDownloadItem(result, hubId) ?: return
        GlobalScope.launch(Dispatchers.IO) {
            mtDownloader.enqueue(downloadRequest)
            mediaRepository.updateDownloadedData(
                DownloadPaths.resolveOutputPath(downloadRequest.dirPath, downloadRequest.fileName),
                result.size,
                0L,
                MediaDownloadStatus.QUEUED,
                result.mediaId
            )
        }
    }

    /**
     * Each ON_START subscribes a fresh snackbar consumer to messageRelay and each ON_STOP clears
     * it, so consumers do not pile up across start and stop cycles.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        messageRelay.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ s ->
                activity.showErrorSnackbar(s, colorRes = ContentR.color.charcoal_grey)
            }, { throwable -> throwable.printStackTrace() }).addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        disposables.clear()
    }

    /**
     * The popup tags are how the show methods detect a popup that is already open, so each tag
     * must stay the same between the lookup and the show call.
     */
    companion object {
        private const val NOT_ENOUGH_SPACE_POPUP = "not_enough_space_popup"
        private const val CANCEL_SAVING_POPUP = "cancel_saving_popup"
        private const val REMOVE_SAVED_POPUP = "remove_saved_popup"
        private const val HUB_CONFIRMATION_POPUP = "hub_confirmation_popup"
        /**
         * Read with a default of true by shouldShowSaveConfirmation.
         */
        private const val PREF_KEY_SHOW_SAVE_OFFLINE_ASSET_CONFIRMATION =
            "Pref:com.caltavik.PREF_KEY_SHOW_SAVE_OFFLINE_ASSET_CONFIRMATION"
        /**
         * Passed to buildAssetDetailsUri for every deep link attached to a download request.
         */
        private const val PUSH_NOTIFICATION = "PUSH_NOTIFICATION"
        private const val DO_NOT_TRACK_ME = "do_not_track_me"
        private const val MORE_FROM_OTHER_HUBS =
            "https://%s/mobile_landing_asset_dashboard/#/asset-sharing/picker?quaraNexMobileRelease=2&assets=%s"
        private const val MAIL_SHARE =
            "https://%s/mobile_landing_asset_dashboard/#/asset-sharing/email?quaraNexMobileRelease=2&assets=%s"
        private const val LINK_SHARE =
            "https://%s/mobile_landing_asset_dashboard/#/asset-sharing/link?quaraNexMobileRelease=2&assets=%s"
    }

    /**
     * Resolved from Koin on first use, so it is needed only once showMessage runs.
     */
    private val toastHelper by inject<ToastHelper>()

    /**
     * skipCheck chooses between two paths. When it is false, doOnNext sets the allowed network
     * type and hands the request to the downloader, and the filter then ends the stream. If there
     * is no connection, MessageDownloadNoInternet is posted first, but the download call still
     * follows. When it is true, the request gets view data, base URL and network type, and is
     * prepared and tracked in the caller's scope.
     */
    fun addToDownload(
        fragment: Fragment,
        coroutineScope: CoroutineScope,
        request: DownloadRequest,
        errorRelay: NavigationRelay<ErrorMessage>,
        skipCheck: Boolean,
        referer: AssetActionReferer
    ) {
        Observable.just(true)
            .doOnNext {
                // Without the flag the request goes straight to the downloader
                if (!skipCheck) {
                    if (!isConnectedToInternet()) {
                        errorRelay.accept(MessageDownloadNoInternet)
                    }
                    request.networkType = downloadPreferences.allowedNetworkType()
                    mtDownloader.download(request)
                }
            }
            .filter { skipCheck }
            .subscribe({
                // The referer is stored as its ordinal, and the download source is derived from
                // the request's downloadType.
                request.contentViewData = ContentViewData.HubAsset(
                    request.contentId,
                    ContentType.from(request.mediaType, request.entityType),
                    request.title,
                    toDownloadSource(request.downloadType),
                    referer.ordinal
                )
                request.baseUrl = mediaRepository.getBaseUrl(true)
                request.networkType = downloadPreferences.allowedNetworkType()
                // prepareForDownload needs a Context, so the fragment must still be attached when
                // this coroutine runs, or requireContext throws inside it.
                coroutineScope.launch(ioDispatcher()) {
                    request.prepareForDownload(fragment.requireContext())
                    val contentViewData = request.contentViewData
                    // Tracking happens only if contentViewData is still set after preparation.
                    if (contentViewData != null) {
                        trackDownloadStarted(request, contentViewData)
                    }
                }
            }, ::handleThrowable)
    }

    /**
     * Only the error branch does anything. It closes the progress dialog and pushes the current
     * hub detail back into the view model, which needs a non-null header state and detail state.
     */
    fun saveHubAssetForOffline(
        hubHomeViewModel: QuaraNexHomeFragmentViewModel,
        fragment: QuaraNexHomeFragment,
        hubId: String
    ) {
        hubHomeViewModel
            .saveHubAsOffline(hubId)
            .subscribe({
            }, {
                fragment.dismissProgressDialog2()
                val hubHeaderUiState = hubHomeViewModel.hubHeaderState().value!!
                showHubDetail(hubHomeViewModel, hubHeaderUiState.hubDetailUiState!!)
            })
    }

    /**
     * Emits only present downloads for contentId. Empty options are dropped before unwrapping, so
     * unwrapOrThrow never sees an empty one.
     */
    fun getDownloadStatusFlow(contentId: String): Flow<Download> =
        mtDownloader.observeDownload(contentId)
            .filter { !it.isEmpty() }
            .map { it.unwrapOrThrow() }

    /**
     * Success is ignored; a failing save posts AssetSaveOfflineFailed to the given view model.
     */
    fun saveAssetForOffline(
        viewModel: BaseViewModel,
        request: DownloadRequest
    ) {
        mtDownloader.save(request)
            .subscribe({
            }, {
                viewModel.postError(AssetSaveOfflineFailed)
            })
    }

    /**
     * Same error-only handling as saveHubAssetForOffline, applied to removing the hub from
     * offline.
     */
    fun removeHubAssetFromOffline(
        hubHomeViewModel: QuaraNexHomeFragmentViewModel,
        fragment: QuaraNexHomeFragment,
        hubId: String
    ) {
        hubHomeViewModel
            .removeHubFromOffline(hubId)
            .subscribe({
            }, {
                fragment.dismissProgressDialog2()
                val hubHeaderUiState = hubHomeViewModel.hubHeaderState().value!!
                showHubDetail(hubHomeViewModel, hubHeaderUiState.hubDetailUiState!!)
            })
    }

    /**
     * An ERROR status shows a cancel-failed snackbar when a network is available and the retry
     * prompt otherwise. SUCCESS runs onCancelled before tracking. A null or any other status does
     * nothing, and stream errors go to handleThrowable.
     */
    fun cancelDownload(
        fragment: Fragment,
        assetId: String,
        assetTitle: String,
        mediaType: MediaType,
        assetSearchSource: SearchSource,
        onCancelled: () -> Unit
    ) {
        mtDownloader.cancelDownload(assetId)
            .subscribe({ status: SessionStatus? ->
                when (status) {
                    SessionStatus.ERROR -> {
                        // requireContext throws if the fragment has detached by the time the
                        // status arrives.
                        val context = fragment.requireContext()
                        if (NetworkStatus.isNetworkAvailable(context)) {
                            fragment.showErrorSnackbar(CancelSavingErrorState, 3000)
                        } else {
                            fragment.showErrorSnackbar(NoInternetRetry, 3000)
                        }
                    }
                    SessionStatus.SUCCESS -> {
                        onCancelled()
                        trackSaveCancelled(assetId, assetTitle, mediaType, assetSearchSource)
                    }
                    else -> Unit
                }
            }, ::handleThrowable)
    }

    /**
     * A null assetIds list is sent as empty. On SUCCESS every entry of localAssets is tracked,
     * onRemoved runs, then a toast is shown. A hub auto-sync error and a plain error get separate
     * snackbars, and the plain one depends on network availability.
     */
    fun removeFromOffline(
        fragment: Fragment,
        assetSourceType: AssetSourceType,
        localAssets: List<AssetLite>,
        assetIds: List<String>?,
        onRemoved: () -> Unit,
        assetSearchSource: SearchSource
    ) {
        mtDownloader.removeDownloads(assetIds.orEmpty())
            .subscribe({ status: SessionStatus? ->
                when (status) {
                    SessionStatus.HUB_AUTO_SYNC_ERROR -> {
                        fragment.showErrorSnackbar(RemoveSavedQuaraNexAutoSyncErrorState, 3000)
                    }
                    SessionStatus.ERROR -> {
                        val context = fragment.requireContext()
                        if (NetworkStatus.isNetworkAvailable(context)) {
                            fragment.showErrorSnackbar(
                                if (assetSourceType == AssetSourceType.ASSET_HUB) QuaraNexUnsaveOfflineFailedState else AssetUnsaveOfflineFailedState,
                                3000
                            )
                        } else {
                            fragment.showErrorSnackbar(NoInternetRetry, 3000)
                        }
                    }
                    SessionStatus.SUCCESS -> {
                        for (asset in localAssets) {
                            // Tracking uses localAssets, not assetIds, so the events follow
                            // whatever list the caller passes. A null media type is tracked as an
                            // empty string.
                            QuaraNexEvents.trackOfflineRemoved(
                                asset.id,
                                asset.mediaType?.name ?: "",
                                asset.name,
                                assetSearchSource.label
                            )
                        }
                        // Hubs always get the hub text. Assets get the single-item text, or the
                        // counted text when there is more than one id. For example, ASSET with
                        // three ids shows the counted string with 3, while ASSET_HUB with three
                        // ids shows the hub text.
                        var message = resourceHelper.getString(EquipR.string.remove_saved_hub_offline_success)
                        if (assetSourceType == AssetSourceType.ASSET) {
                            message = resourceHelper.getString(EquipR.string.remove_saved_offline_success)
                            if (!assetIds.isNullOrEmpty() && assetIds.size > 1) {
                                message = String.format(
                                    resourceHelper.getString(EquipR.string.remove_saved_offline_success_count),
                                    assetIds.size
                                )
                            }
                        }
                        // The callback runs before the toast, so the caller's refresh starts
                        // first.
                        onRemoved()
                        showMessage(message)
                    }
                    else -> Unit
                }
            }, ::handleThrowable)
    }

    private fun trackDownloadStarted(request: DownloadRequest, contentViewData: ContentViewData) {
        QuaraNexEvents.trackDownloadStarted(request.contentId, contentViewData)
    }

    private fun trackSaveCancelled(
        assetId: String,
        assetTitle: String,
        mediaType: MediaType,
        assetSearchSource: SearchSource
    ) {
        QuaraNexEvents.trackSaveOfflineCancelled(assetId, mediaType.name, assetTitle, assetSearchSource.label)
    }

    /**
     * Pushes the given detail state back into the view model; used after a failed hub save or
     * removal.
     */
    private fun showHubDetail(viewModel: QuaraNexHomeFragmentViewModel, detailUiState: QuaraNexDetailUIState) {
        viewModel.updateHubDetail(detailUiState)
    }

    /**
     * Goes through the lazily injected toastHelper rather than messageRelay, so it does not depend
     * on the lifecycle subscription.
     */
    private fun showMessage(message: String) {
        toastHelper.show(message)
    }
}
