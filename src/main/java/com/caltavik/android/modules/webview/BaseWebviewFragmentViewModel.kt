/*
 * Decides which page a web view screen loads and turns failures into the error state that fits.
 * Each setLoading call pushes a value into loaderSubject, and getUrl turns that value into a fresh
 * learner-account read paired with a url taken from the navigation arguments in handle. Bridge
 * messages from the page go to a LinksHandler, which shares navigationEvents with this view model
 * so that links can navigate. A page view is tracked at construction, and reloadPage tracks a
 * leave before resetting the state to Idle.
 */
package com.caltavik.android.modules.webview

import android.content.Context
import analytics.QuaraNexEvents
import androidx.lifecycle.SavedStateHandle
import app.di.base.LearnerRepository
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorRetryScreenState
import app.error.state.NoInternetRetry
import app.error.state.OfflineHubError
import app.links.LinksHandlerVo
import app.links.LinksHandler
import app.navigation5.AssetPage
import app.search.source.SearchSource.InsideHubWebViewSource
import app.session.AppSessionStore
import com.google.gson.Gson
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import ui.state2.UiState

abstract class BaseWebviewFragmentViewModel(
    private val handle: SavedStateHandle,
    networkChangeReceiver: NetworkChangeReceiver,
    private val learnerDataSource: LearnerRepository,
    private val userContext: AppSessionStore,
    context: Context,
    deeplinkCreator: DeeplinkUrlBuilder,
    gson: Gson,
) : BaseNavigatorViewModel() {
    /**
     * A BehaviorSubject hands its latest value to each new subscriber, so a getUrl subscription
     * made after setLoading still starts one load.
     */
    private var loaderSubject = BehaviorSubject.create<Boolean>()
    private var visible = false
    val networkChangeReceiver: NetworkChangeReceiver

    private val webMessageHandler: LinksHandler

    init {
        this.networkChangeReceiver = networkChangeReceiver
        // pageName() reads handle here, during construction, so the handler keeps the name the
        // arguments gave at that moment.
        webMessageHandler = LinksHandler(
            navigationEvents,
            deeplinkCreator,
            context,
            userContext.companyUrl,
            gson,
            pageName(),
        )
        trackPageView()
    }

    override fun getTrackingPageName(): String =
        pageName()

    override fun getTrackingPageData(): Map<String, String>
        {
            return mapOf("redirected_from" to getFromScreen())
        }

    override fun getFromScreen(): String =
        handle.get<String>("fromScreen").orEmpty()

    // Every loading request reads the learner account again and pairs the page url with its headers.
    fun getUrl(): Observable<Pair<String, Map<String, String>>> =
        loaderSubject.flatMap {
            // take(1) reads one learner account per emission, so later account changes do not emit
            // extra urls.
            learnerDataSource.observeLearnerAccount().take(1).toObservable()
        }.map {
            val seriesId = seriesId()
            val entityId = entityId()
            var url = ""
            // An explicit non-blank url argument takes priority over building one from entityId
            // and seriesId.
            if (handle.get<CharSequence>("url").isNullOrBlank().not()) {
                url = handle["url"] ?: ""
            } else if (seriesId.isNotEmpty() || entityId.isNotEmpty()) {
                url = String.format(
                    "https://%1s/mapi/v24/load_module?entityId=%2s&seriesId=%3s",
                    userContext.refreshCompanyUrl(),
                    entityId,
                    seriesId,
                )
            }
            Timber.i(
                "Url %s",
                url,
            )
            return@map url to it.header
        }

    val isZoomEnabled: Boolean
        get() = handle.get<Boolean>("enableZoom") ?: true

    fun handleBridgePayload(payload: String): Observable<LinksHandlerVo> {
        return webMessageHandler.createLinksStream(payload)
    }

    fun setLoading(isLoading: Boolean) {
        loaderSubject.onNext(isLoading)
    }

    fun setVisible(isVisible: Boolean) {
        visible = isVisible
    }

    fun getVisible(): Boolean {
        return visible
    }

    /** Whether the learner sees this screen: a screen that is shown loads its page at once. */
    val isVisible: Boolean
        get() = visible

    /**
     * Shows the error the connection calls for (see onBridgeFail). With [onlyWhenOffline], as a screen asks before its
     * page has loaded, only when the device is offline.
     */
    fun showConnectionState(onlyWhenOffline: Boolean = false) {
        if (!onlyWhenOffline || !networkChangeReceiver.isConnected) {
            onBridgeFail()
        }
    }

    /**
     * The argument is a String, so only text such as "true" turns this on; an absent value counts
     * as false.
     */
    fun getShouldHideToolbar(): Boolean = handle.get<String>("hideToolbar")?.toBoolean() ?: false

    val shouldHideLoaderOnEvent: Boolean
        get() = handle.get<CharSequence>("hide_loader_on_event").isNullOrBlank().not()

    fun isCrossBackNavigation(): Boolean = handle["useCrossForBackNavigation"] ?: false

    val isAssetSharingUrl: Boolean
        get() = handle.get<String>("url")?.contains("asset-sharing") ?: false

    private fun entityId(): String = handle["entityId"] ?: ""

    private fun seriesId(): String = handle["seriesId"] ?: ""

    // Asset pages are not tracked under their own page name.
    private fun pageName(): String {
        return if (isAssetPage) {
            "do_not_track_me"
        } else {
            handle.get<String>("pageName") ?: ""
        }
    }

    private val isAssetPage: Boolean
        get() = (handle.get<Boolean>("isAssetPage") == true)

    /**
     * A connected device gets the generic retry screen. An offline asset page gets the offline
     * hub, whose actions open the native dashboard or set loading. Any other offline page gets the
     * no-internet retry.
     */
    fun onBridgeFail() {
        if (networkChangeReceiver.isConnected) {
            postViewState(UiState.Error(ErrorRetryScreenState))
        } else {
            if (isAssetPage) {
                val state = OfflineHubError(
                    action2 = ::navigateToNative,
                    action = ::showLoader,
                )
                postViewState(UiState.Error(state))
            } else {
                postViewState(UiState.Error(NoInternetRetry))
            }
        }
    }

    fun reloadPage() {
        trackPageLeave()
        postViewState(UiState.Idle)
    }

    private fun navigateToNative() {
        QuaraNexEvents.trackGotoOfflineHomepage(InsideHubWebViewSource.label)
        // The override is set before the navigation event, so the dashboard it opens is already in
        // native mode.
        userContext.dashboardViewTypeOverride = DashboardViewTypeVo.NATIVE
        navigationEvents.accept(AssetPage.AssetOfflineDashboardPage(pageName = pageName()))
    }

    private fun showLoader() {
        // Emitting into loaderSubject makes getUrl produce the url again, which retries the page
        // load.
        setLoading(true)
    }

    companion object
}
