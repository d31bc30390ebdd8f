/*
 * Builds the state of an asset details screen from the asset flow that AssetModel provides,
 * turning each received asset into a list of title, media, insights and properties rows, and
 * publishes that list through a StateFlow. Loading starts in init. Each data emission goes through
 * populateAsset, which also stores the asset in populatedAsset. The getters, the share and menu
 * actions and the rating and bookmark requests all read that stored asset. Rating and bookmark
 * requests run on the IO dispatcher and report failures through errorSubject. Whether the details
 * are expanded is kept in the current UI state and passed back into every rebuild, so it survives
 * data refreshes.
 */
package com.caltavik.android.modules.asset.details

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.android.modules.asset.AssetHelper
import com.caltavik.core.ui.R
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.quaranex.beans.assets.SaveAssetResult
import com.caltavik.felix.quaranex.beans.enum_.AssetActionReferer
import com.caltavik.felix.quaranex.model.AssetModel
import com.caltavik.felix.beans.quaranex.AssetExpiryStatus
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.isDownloadable
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.media.downloadUrl
import com.caltavik.felix.beans.enums.MediaType as FelixMediaType
import app.asset.AssetAttribute
import app.asset.AssetDetailUIState
import app.asset.AssetInsightsVo
import app.asset.AssetMediaVo
import app.asset.AssetOverallEngagementVo
import app.asset.AssetOverallRatingVo
import app.asset.AssetProperties
import app.asset.AssetTitleVo
import com.caltavik.android.vos.RecyclerRowItem
import app.asset.EngagementSummary
import app.asset.AssetMenuAction
import app.asset.getThumbPathOrEmpty
import app.asset.toDescriptionState
import app.asset.toDownloadableLabel
import app.asset.toExpiryState
import app.asset.toHubNames
import app.asset.toWelbeTraType
import app.asset.toMediaTypeLabel
import app.asset.toOwnerState
import app.asset.toRatingText
import app.asset.toUpdatedText
import app.asset.toUsageState
import app.error.state.AssetLoadFailedState
import app.error.state.ErrorMessage
import app.error.state.AssetUpdateBookmarkError
import app.error.state.AssetUpdateRatingError
import app.error.state.NoInternetRetry
import app.error.state.OfflineHubError
import app.search.source.SearchSource
import analytics.QuaraNexEvents
import app.navigation5.AppNavEvent
import app.navigation5.AssetOfflineEvent
import app.util.LogUtils
import app.util.CompactNumberFormatter
import app.util.RelativeTimeFormatter
import app.util.DateTimeUtils
import app.util2.launchWithHandler
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import viewmodel.AssistedViewModelFactory
import app.di.offline.DownloadState
import logging.Logger
import share.ShareOption
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

/**
 * Both arguments are read from the SavedStateHandle on each access rather than being cached:
 * "assetId" selects the asset to load and "fromScreen" feeds the tracking data. Each falls back to
 * an empty string when it is absent.
 */
@SuppressLint("StaticFieldLeak")
class AssetDetailsFragmentViewModel(
    private val handle: SavedStateHandle,
    private val resourceHelper: ResourceProvider,
    private val context: Context,
    private val assetModel: AssetModel,
    private val assetHelper: AssetHelper
) : BaseNavigatorViewModel() {

    /**
     * Guards markAsViewed so that at most one view request is launched per ViewModel instance,
     * across repeated data emissions and loadData retries.
     */
    private var viewed = false
    /**
     * The last asset passed to populateAsset, or null until the first data arrives. loadData uses
     * the null case to choose between showing a loading screen and keeping the current content,
     * and the error handling uses it to decide whether to replace the screen.
     */
    private var populatedAsset: AssetDetails.Asset? = null
    /**
     * Stays null until the first rebuild or error. Its showMenu value also serves as the
     * details-expanded flag that detailsShown reads.
     */
    private val assetState = MutableStateFlow<AssetDetailUIState?>(null)

    val progress = MutableLiveData(0f)
    private val requestedAssetId: String
        get() = handle.get<String>("assetId") ?: ""

    /**
     * Overwritten by every data emission and reported as "load_source" in the tracking data. It
     * stays UNKNOWN until data has arrived.
     */
    private var dataLoadSource = DataLoadSource.UNKNOWN

    /**
     * The page view is tracked before loading starts, so the tracking data at that point still
     * carries the UNKNOWN load source.
     */
    init {
        trackPageView()
        loadData()
    }

    /**
     * Reads populatedAsset. Because populateAsset assigns the new asset before building rows, the
     * title row gets the new asset's download state. The progress is 0 when the media reports
     * none.
     */
    private fun getDownloadProgress(): DownloadState {
        val downloadStatus = populatedAsset?.media?.downloadStatus
        val downloadProgress = populatedAsset?.media?.downloadProgress ?: 0
        return DownloadState.fromMediaStatus(downloadStatus, downloadProgress)
    }

    /**
     * Routes any uncaught throwable from the rating and bookmark coroutines to errorSubject as a
     * generic error.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorSubject.accept(throwable.toGenericError())
    }

    /**
     * The JVM name is changed because the property's default getter would be called
     * getTrackingPageName, which would clash with the override below.
     */
    @get:JvmName("pageName")
    val trackingPageName: String
        get() = "learner_inside_asset_page"

    override fun getTrackingPageName(): String = trackingPageName

    override fun getTrackingPageData(): Map<String, String> =
        hashMapOf(
            "stream" to "Equip",
            "load_source" to dataLoadSource.name,
            "redirected_from" to getRedirectedFrom()
        )

    /**
     * False before any UI state exists, so the first rebuild shows the details collapsed.
     */
    private val detailsShown: Boolean
        get() = assetState.value?.showMenu ?: false

    private fun navigateToOfflineDashboard() {
        navigationEvents.accept(AssetOfflineEvent.AssetOfflineDashboard(trackingPageName))
    }

    private fun markAsViewed(assetId: String) {
        // viewed is set before the delayed call starts, so later emissions do not launch another
        // call and the view is never retried.
        if (viewed) return
        viewed = true
        // The delay runs in viewModelScope, so if the ViewModel is cleared within the five seconds
        // the coroutine is cancelled and no view request is sent.
        viewModelScope.launch {
            // Counted as viewed only after the asset stayed open for a while
            delay(5000)
            val result = assetModel.markAsViewed(assetId, AssetActionReferer.URL)
            if (result.errorOrNull() == null) {
                result.value
                viewed = true
            } else {
                viewed = true
            }
        }
    }

    /**
     * Rebuilds the screen from the current stored asset with only the rating replaced, keeping the
     * details expansion. It is used to roll back a failed rating and does nothing if no asset is
     * loaded.
     */
    private fun updateUserRating(rating: Int?) {
        populatedAsset?.let {
            populateAsset(it.copy(userRating = rating), detailsShown)
        }
    }

    /**
     * The download is tied to viewModelScope, so it is cancelled along with the ViewModel.
     */
    private fun startDownload(asset: SaveAssetResult) {
        viewModelScope.launch {
            assetHelper.startDownload(asset)
        }
    }

    /**
     * The whole row list is rebuilt on every call, in the order title, media, insights,
     * properties. A rebuild therefore reflects every field of the given asset, not just the field
     * that changed.
     */
    private fun populateAsset(asset: AssetDetails.Asset, isDetailsShown: Boolean) {
        populatedAsset = asset
        val items = mutableListOf<RecyclerRowItem<String>>()

        items.add(
            AssetTitleVo(
                assetId = asset.id,
                title = asset.name,
                updateAt = asset.toUpdatedText(context),
                syncedAt = if (asset.syncedAt != null && (asset.syncedAt ?: 0L) > 0L) {
                    val millis = DateTimeUtils.formatDate(asset.syncedAt ?: 0L, "hh:mm a, MMM dd")
                    DateTimeUtils.toLowerAmPmText(millis)
                } else "",
                saveOfflineState = getDownloadProgress(),
                expired = if (asset.expiryStatus == AssetExpiryStatus.EXPIRED) {
                    resourceHelper.getString(R.string.asset_expired)
                } else null
            )
        )

        items.add(
            AssetMediaVo(
                id = asset.media.id,
                mediaUrl = asset.media.getThumbPathOrEmpty(),
                mediaPlaceHolder = asset.media.type.toWelbeTraType(),
                mediaDescription = asset.toMediaTypeLabel(context),
                mediaType = MediaType.fromSafe(asset.media.type.id)
            )
        )

        // Every engagement count below is formatted with the same "#0.0 " pattern.
        val cnf = CompactNumberFormatter

        val insights = AssetInsightsVo(
            overallEngagementVo = AssetOverallEngagementVo(
                viewCount = cnf.formatCompact(asset.viewsCount, "#0.0 "),
                shareCount = cnf.formatCompact(asset.shareCount, "#0.0 "),
                downloadCount = cnf.formatCompact(asset.downloadsCount, "#0.0 "),
                bookmarkCount = cnf.formatCompact(asset.bookmarkedCount, "#0.0 ")
            ),
            externalEngagementVo = EngagementSummary(
                headerText = cnf.formatCompact(asset.externalViewsCount, "#0.0 "),
                overallRowText = cnf.formatCompact(asset.externalDownloadsCount, "#0.0 "),
                overallTimeText = resourceHelper.getFormattedString(
                    com.caltavik.equip.R.string.avg_time_spent,
                    RelativeTimeFormatter.formatDuration(asset.averageTimeSpent, context)
                )
            ),
            overallRatingVo = AssetOverallRatingVo(
                totalRating = asset.toRatingText(),
                myRating = asset.userRating?.toFloat() ?: 0f
            )
        )

        items.add(insights)

        val properties = AssetProperties(
            assetOwner = asset.toOwnerState(resourceHelper),
            description = asset.toDescriptionState(resourceHelper),
            isAttributesExpanded = isDetailsShown,
            attributes = asset.categories.map { category ->
                AssetAttribute(
                    title = category.name,
                    values = category.attributes.map { attr -> attr.name }
                )
            },
            usage = asset.toUsageState(resourceHelper),
            expirationDate = asset.toExpiryState(resourceHelper),
            downloadable = asset.toDownloadableLabel(resourceHelper),
            hubs = asset.toHubNames()
        )

        items.add(properties)

        // Engagement is hidden only for EMBED media. A successful rebuild always shows the
        // toolbar, which reverses the hidden toolbar set by the error states in loadData.
        assetState.value = AssetDetailUIState(
            uiItemsList = items,
            isBookmarked = asset.isBookmarked,
            showMenu = isDetailsShown,
            showEngagement = MediaType.fromSafe(asset.media.type.id) != MediaType.EMBED,
            isToolbarVisible = true
        )

        // Both calls run on every rebuild, including details toggles and rating updates, not only
        // when the first data arrives.
        showContentState()
        trackPageLeave()
    }

    fun isEngagementShown() = assetState.value?.showEngagement ?: false

    val asset: AssetDetails.Asset?
        get() = populatedAsset

    /**
     * Returns an empty string when no asset is loaded or the media has no download URL.
     */
    fun getDownloadUrl(): String {
        return if (populatedAsset?.media?.downloadUrl != null) {
            populatedAsset?.media?.downloadUrl ?: ""
        } else ""
    }

    /**
     * Returns an empty string until an asset has been populated.
     */
    fun assetId(): String {
        return if (populatedAsset?.id != null) populatedAsset?.id.orEmpty() else ""
    }

    fun getRedirectedFrom(): String {
        return handle.get<String>("fromScreen") ?: ""
    }

    /**
     * Null when no asset is loaded or the media size is unknown.
     */
    fun mediaSize(): Long? {
        return if (populatedAsset?.media?.size != null) {
            populatedAsset?.media?.size
        } else null
    }

    fun mediaType(): FelixMediaType {
        return populatedAsset?.media?.type ?: FelixMediaType.NONE
    }

    fun assetName(): String {
        return if (populatedAsset?.name != null) populatedAsset?.name.orEmpty() else ""
    }

    /**
     * Offers only DOWNLOAD_TO_DEVICE, and only for a downloadable asset. The list is empty before
     * loading.
     */
    fun getAvailableActions(): List<AssetMenuAction> {
        return populatedAsset?.let {
            if (it.isDownloadable) listOf(AssetMenuAction.DOWNLOAD_TO_DEVICE)
            else emptyList()
        } ?: emptyList()
    }

    fun isSavedForOffline(): Boolean {
        return populatedAsset?.savedForOffline ?: false
    }

    fun downloadStatus(): MediaDownloadStatus {
        return populatedAsset?.media?.downloadStatus ?: MediaDownloadStatus.NONE
    }

    fun mediaId(): String {
        return if (populatedAsset?.media?.id != null) {
            populatedAsset?.media?.id.orEmpty()
        } else {
            ""
        }
    }

    /**
     * When no asset is loaded, the decision is made for AssetSharingType.UNKNOWN by assetHelper.
     */
    fun isShareAllowed(): Boolean {
        return assetHelper.isExternalSharing(populatedAsset?.usage ?: AssetSharingType.UNKNOWN)
    }

    /**
     * Does nothing when no asset is loaded or when buildShareUri returns null. Otherwise it emits
     * the built deep link as a navigation event.
     */
    fun openAction(actionType: ShareOption) {
        if (populatedAsset?.id != null) {
            val deeplink = assetHelper.buildShareUri(actionType, listOf(populatedAsset?.id ?: return), trackingPageName) ?: return
            navigationEvents.accept(AppNavEvent.DeepLink(deeplink))
        }
    }

    fun isBookmarked(): Boolean {
        return assetState.value?.isBookmarked ?: false
    }

    fun getAssetState(): StateFlow<AssetDetailUIState?> {
        return assetState
    }

    /**
     * Ratings are truncated to Int. For example, 3.7 is compared and stored as 3, and if the
     * stored rating is already 3 no request is sent. A rating below 1, such as 0.5, is first shown
     * as 0, is then immediately replaced by 1, and is sent as 1.
     */
    fun rateAsset(rating: Float) {
        val asset = populatedAsset ?: return
        val sanitizedRating = if (rating < 1.0f) 1.0f else rating
        val originalRating = asset.userRating
        if (originalRating == rating.toInt()) return

        // Optimistically update
        populateAsset(asset.copy(userRating = rating.toInt()), detailsShown)
        if (rating < 1.0f) {
            populateAsset(asset.copy(userRating = sanitizedRating.toInt()), detailsShown)
        }

        // On success only an analytics event is recorded, because the screen already shows the new
        // rating. On failure, a missing connection yields NoInternetRetry and any other error
        // yields AssetUpdateRatingError, and the rating is then rolled back.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val result = assetModel.rateAsset(asset.id, sanitizedRating.toInt(), AssetActionReferer.HUB)
            val error = result.errorOrNull()
            if (error == null) {
                result.value
                QuaraNexEvents.trackRatingSubmitted(
                    assetId = asset.id,
                    assetMediaType = asset.media.type.name,
                    assetName = asset.name,
                    location = SearchSource.InsideAssetSource.label
                )
            } else {
                if (error.code == ErrorCodes.INTERNET_NOT_AVAILABLE) {
                    errorSubject.accept(NoInternetRetry)
                } else {
                    errorSubject.accept(AssetUpdateRatingError)
                }
                // The rollback copies the current stored asset rather than the captured one, so
                // changes made meanwhile, such as a bookmark, are kept. It runs on Main so that
                // the state is updated on the UI thread.
                withContext(Dispatchers.Main) { updateUserRating(originalRating) }
            }
        }
    }

    /**
     * Flips the expansion by rebuilding with the same asset and the opposite showMenu value.
     */
    fun toggleDetails() {
        val oldAsset = populatedAsset ?: return
        populateAsset(oldAsset, !detailsShown)
    }

    /**
     * No optimistic update is made here: the bookmark state changes only after the request
     * succeeds. The new value is derived from the UI state, not from populatedAsset.
     */
    fun toggleBookmark() {
        val newState = !isBookmarked()
        val oldAsset = populatedAsset ?: return
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val result = assetModel.bookmarkAsset(oldAsset.id, newState, AssetActionReferer.HUB)
            val error = result.errorOrNull()
            if (error == null) {
                result.value
                QuaraNexEvents.trackBookmarkChanged(
                    assetId = oldAsset.id,
                    assetMediaType = oldAsset.media.type.name,
                    assetName = oldAsset.name,
                    location = SearchSource.InsideAssetSource.label,
                    applied = newState
                )
                // isBookmarked is copied into both populatedAsset and the current state, so a later
                // populateAsset call keeps the new value.
                withContext(Dispatchers.Main) {
                    populatedAsset = populatedAsset?.copy(isBookmarked = newState)
                    assetState.value = assetState.value?.copy(isBookmarked = newState)
                }
            } else if (error.code == ErrorCodes.INTERNET_NOT_AVAILABLE) {
                errorSubject.accept(NoInternetRetry)
            } else {
                errorSubject.accept(AssetUpdateBookmarkError)
            }
        }
    }

    /**
     * The loading screen is shown only when nothing has been displayed yet, so a retry over
     * existing content does not blank it. The asset flow is collected on IO with collectLatest, so
     * a newer emission cancels the handling of an older one. Loading emissions are skipped.
     */
    fun loadData() {
        if (populatedAsset == null) {
            showLoading()
        }
        viewModelScope.launchWithHandler(
            coroutineDispatcher = Dispatchers.IO,
            block = {
                val assetId = requestedAssetId
                assetModel.asset(assetId).distinctUntilChanged().collectLatest { asset ->
                    if (asset.isLoading()) return@collectLatest
                    // For each emission with data, this records the load source, schedules the
                    // one-time view mark and rebuilds the rows, keeping the details expansion. A
                    // download is started only when the asset is saved for offline, its media type
                    // is downloadable and there is no download status yet.
                    if (asset.hasData) {
                        val assetVal = asset.orNull ?: return@collectLatest
                        val id = assetVal.id
                        val status = assetVal.media.downloadStatus
                        val downloadProgress = assetVal.media.downloadProgress
                        LogUtils.logWithStack(
                            "asset",
                            "Asset detail received \nid:$id\ndownloadStatus:$status\ndownloadProgress:$downloadProgress"
                        )
                        dataLoadSource = asset.loadSource
                        markAsViewed(assetVal.id)
                        populateAsset(assetVal, detailsShown)
                        if (assetVal.savedForOffline && assetVal.media.type.isDownloadable() && assetVal.media.downloadStatus == null) {
                            startDownload(SaveAssetResult(assetVal.id, assetVal.name, assetVal.media.id, assetVal.media.size, assetVal.media.downloadUrl, assetVal.media.type))
                        }
                    }
                    // This is checked after the data branch, so one emission can both update the
                    // content and report an error. Offline with nothing shown gives an offline
                    // screen that offers a retry through loadData and the offline dashboard. An
                    // authorisation error hides the toolbar and engagement and shows a message
                    // even over loaded content. Any other error replaces the screen only when
                    // nothing was loaded.
                    asset.errorOrNull()?.let {
                        LogUtils.logWithStack("asset", "Asset detail load faFiled assetId:$assetId ErrorCode:${it.code}")
                        if (populatedAsset == null && !NetworkStatus.isConnected(context)) {
                            showError(
                                OfflineHubError(
                                    action2 = { navigateToOfflineDashboard() },
                                    action = { loadData() }
                                )
                            )
                        } else if (it.code == ErrorCodes.USER_NOT_AUTHORISED) {
                            assetState.value = AssetDetailUIState(showEngagement = false, isToolbarVisible = false)
                            showError(ErrorMessage(
                                iconRes = R.drawable.ic_eye_un_authorized,
                                title = resourceHelper.getString(com.caltavik.equip.R.string.asset_hub_un_authorized_access)
                            ))
                        } else if (populatedAsset == null) {
                            assetState.value = AssetDetailUIState(showEngagement = false, isToolbarVisible = false)
                            showError(AssetLoadFailedState)
                        }
                    }
                }
            },
            exceptionHandler = { throwable: Throwable -> Logger.e(throwable) }
        )
    }

    companion object

    interface Factory : AssistedViewModelFactory<AssetDetailsFragmentViewModel>
}
