/*
 * Drives a web-view dashboard: network changes, time-to-live expiry and forced reloads are merged
 * into one stream that picks the screen state and, when online and the cached dashboard is not
 * ready, pushes a dashboard URL paired with the learner account header into loadUrlRelay for the
 * fragment to load. Separate streams feed BehaviorSubject relays for the sticky offline banner,
 * the reload signal and the reload flag, which the fragment reads through the getters. The
 * StickyDialog flags isReady, isInitialized and lastPosition are shared state, read and reset by
 * several streams and public methods. Links raised by the page go through LinksHandler and then
 * handleLinksVo, and every subscription started in init is added to compositeDisposable.
 */
package com.caltavik.android.modules.dashboard.webview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import factory.BaseViewModelFactory
import app.di.base.LearnerRepository
import app.di.dashboard.StickyDialog
import app.di.dashboard.StickyAction
import app.error.state.DeeplinkUrlBuilder
import app.error.state.NoInternetWithAction
import app.links.LinksHandlerVo
import app.links.LinksHandler
import logging.Logger
import app.result.asResult
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.firstAsSingle
import app.session.AppSessionStore
import app.session.TokenRefresher
import app.util.CalendarHelper
import app.util.handleThrowable
import app.util2.NetworkStatus
import app.util2.launchWithHandler
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.DashboardPageSettings
import com.caltavik.android.beans.responses.login.DashboardViewType
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.modules.dashboard.DashboardHomeFragmentViewModel
import com.caltavik.core.ui.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import ui.state2.UiState

/**
 * Takes its saved state, session store, repositories, network receiver and helpers through the
 * constructor, and is built through the nested Factory.
 */
class DashboardWebViewFragmentViewModel
constructor(
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val learnerRepository: LearnerRepository,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val context: Context,
    private val dashboardWebViewCaching: StickyDialog,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val authenticationHelper: TokenRefresher,
) : BaseNavigatorViewModel() {

    // A PublishSubject, so only requests made after init has subscribed are seen;
    // signalForceReload is its only source here.
    private val forceReloadRelay = PublishSubject.create<Boolean>()
    // Fed by handleLinksVo and read by updateDSInLearnerProfile to persist the requested dashboard
    // type.
    private val viewTypeRelay = PublishSubject.create<DashboardViewTypeVo>()
    // A BehaviorSubject, so a fragment that subscribes late still gets the latest URL and header
    // map.
    private val loadUrlRelay = BehaviorSubject.create<Pair<String, Map<String, String>>>()
    private val reloadRelay = BehaviorSubject.create<Boolean>()
    private val stickyStateRelay = BehaviorSubject.create<StickyAction>()
    private val reloadFlagRelay = BehaviorSubject.create<Boolean>()

    // Stays null until setHomeViewModel is called; notifyHomeViewModel does nothing while it is
    // null.
    private var homeViewModel: DashboardHomeFragmentViewModel? = null

    // Built during field initialisation, before init runs, so the overridden getTrackingPageName
    // is called while the object is still being constructed.
    private val linksHandler = LinksHandler(
        navigationEvents,
        deeplinkCreator,
        context,
        userContext.companyUrl,
        pageName = getTrackingPageName()
    )

    // Field initialisers have already created the relays, so each subscription started here pushes
    // into existing subjects.
    init {
        trackPageView()
        subscribeNoInternet()
        subscribeLoadUrl()
        subscribeConnectionLoss()
        subscribeStickyState()
        subscribeDsUpdate()
    }

    /**
     * Stores the requested dashboard view type in the learner profile settings.
     */
    private fun updateDSInLearnerProfile(): Observable<Boolean> {
        // switchMap drops an unfinished profile update when a newer view type arrives; WIDGET and
        // WEBVIEW both map to NEW, NATIVE maps to OLD and NONE to the default settings.
        return viewTypeRelay.observeOnIo().switchMap {
            learnerRepository.observeLearnerProfile().toObservable().switchMap { profile ->
                profile.dashboardPageSettings.view = when (it) {
                    DashboardViewTypeVo.NONE ->
                        DashboardPageSettings.getDefaultSettings().view
                    DashboardViewTypeVo.WIDGET ->
                        DashboardViewType.NEW
                    DashboardViewTypeVo.WEBVIEW ->
                        DashboardViewType.NEW
                    DashboardViewTypeVo.NATIVE ->
                        DashboardViewType.OLD
                }
                learnerRepository.updateLearnerProfile(profile)
                return@switchMap Observable.just(true)
            }
        }
    }

    // Connected hides the sticky banner and disconnected shows it.
    private fun stickyFor(connected: Boolean) = if (connected) {
        StickyAction.HIDE_STICKY
    } else {
        StickyAction.SHOW_STICKY
    }

    private fun loadUrlStream(): Observable<Pair<String, Map<String, String>>> {
        // Each merged item is a pair whose first value is connectivity. For example (true, x) with
        // isReady false posts Loading, passes both filters and leads to a URL; (false, x) posts
        // the offline error and stops.
        return Observable.merge(
            networkChangeReceiver.behaviouralUpdates,
            reloadAfterTtlStream(),
            forceReloadStream()
        )
            .observeOnIo().doOnNext {
                // When the cached dashboard is ready, content is shown whatever the connectivity,
                // and the second filter below stops a reload.
                if (dashboardWebViewCaching.isReady) {
                    showContentState()
                    Logger.d("Dashboard is loaded ${it.first}")
                } else if (it.first) {
                    Logger.d("Displaying Loader ${it.first}")
                    postViewState(UiState.Loading())
                } else {
                    showOfflineMessage()
                }
            }.filter { it.first }
            .filter { !dashboardWebViewCaching.isReady }
            .switchMap { Observable.just(deeplinkCreator.buildDashboardTabUri(userContext.companyUrl).toString()) }
            .switchMap { url ->
                return@switchMap learnerAccountResultStream().filter { it.isSuccess }
                    .map { it.value.header }.distinctUntilChanged().map { header ->
                        dashboardWebViewCaching.isInitialized = false
                        Pair(url, header)
                    }
            }
    }

    private fun learnerAccountResultStream(): Observable<Result<LearnerAccount>> {
        return learnerRepository.observeLearnerAccount().asResult().toObservable()
    }

    // Emits the online status once at subscription; a value gets through only when offline and the
    // dashboard is not ready.
    private fun noInternetAvailable() =
        Observable.create<Boolean> {
            it.onNext(isOnline())
        }.filter { !it }.filter { !dashboardWebViewCaching.isReady }.firstAsSingle()

    // On reconnect the reload relay gets false; on disconnect, once the session is ready, loading
    // is cleared and true is emitted.
    private fun noInternetConnectionStream() = networkChangeReceiver.behaviouralUpdates
        .doOnNext {
            if (it.first) {
                reloadRelay.onNext(false)
            }
        }
        .filter { !it.first }
        .filter { userContext.isSessionReady }
        .doOnNext {
            userContext.setLoading(false)
        }
        .map { true }

    /**
     * Re-emits the current network state once the time since the last load reaches the profile's web view TTL.
     */
    private fun reloadAfterTtlStream() =
        learnerRepository.observeLearnerProfile().toObservable()
            .map {
                // Defaults to 240 seconds when the profile has no TTL.
                it.dashboardPageSettings.webViewTtl ?: 4 * 60
            }
            .switchMap { webViewTtl ->
                Observable.create<Pair<Boolean, String>> { emitter ->
                    if (dashboardWebViewCaching.lastPosition == -1L) {
                        return@create
                    }
                    // For example, lastPosition 1000, current time 1300 and TTL 240 give 300,
                    // which is at least 240, so the current network state is emitted.
                    val secondsSinceLastLoad =
                        CalendarHelper.currentTimeSeconds() - dashboardWebViewCaching.lastPosition
                    if (secondsSinceLastLoad >= webViewTtl) {
                        val pair = networkChangeReceiver.networkState
                        dashboardWebViewCaching.isInitialized = false
                        emitter.onNext(pair)
                        Logger.d("Reloading web view after : $secondsSinceLastLoad Seconds")
                    } else {
                        Logger.d("Ignoring as $secondsSinceLastLoad Seconds is less than $webViewTtl Seconds")
                    }
                }
            }

    // Maps each connectivity update straight to a sticky banner action.
    private fun stickyInformationStream() = networkChangeReceiver.behaviouralUpdates
        .map { it.first }
        .map { stickyFor(it) }

    private fun subscribeLoadUrl() {
        // Errors go to handleThrowable; disposal follows compositeDisposable.
        loadUrlStream().subscribeIoObserveMain()
            .subscribe({ loadUrlRelay.onNext(it) }, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    private fun subscribeNoInternet() {
        noInternetAvailable().subscribeIoObserveMain().subscribe({
            showOfflineMessage()
        }, ::handleThrowable).addTo(compositeDisposable)
    }

    private fun subscribeConnectionLoss() {
        noInternetConnectionStream().subscribeIoObserveMain().subscribe({
            reloadRelay.onNext(it)
        }, ::handleThrowable).addTo(compositeDisposable)
    }

    private fun subscribeStickyState() {
        stickyInformationStream().subscribeIoObserveMain().subscribe({
            stickyStateRelay.onNext(it)
        }, ::handleThrowable).addTo(compositeDisposable)
    }

    private fun subscribeDsUpdate() {
        // The emitted value is ignored; the profile update is the only effect.
        updateDSInLearnerProfile().subscribeIoObserveMain().subscribe({}, ::handleThrowable)
            .addTo(compositeDisposable)
    }

    /**
     * On a force reload request, emits the current network state, or clears the reload flag when its first value is false.
     */
    private fun forceReloadStream() = forceReloadRelay.observeOnIo().filter {
        it
    }.switchMap {
        return@switchMap Observable.create<Pair<Boolean, String>> {
            val pair = networkChangeReceiver.networkState
            if (pair.first) {
                dashboardWebViewCaching.isInitialized = false
                it.onNext(pair)
            } else {
                // Offline, nothing reaches loadUrlStream; the reload flag is cleared instead.
                reloadFlagRelay.onNext(false)
            }
        }
    }

    private fun showOfflineMessage() {
        postViewState(UiState.Error(NoInternetWithAction(R.string.db_two_offline_desc)))
    }

    // Returns the subject itself, so callers can also push values into it.
    fun getLoadUrlRelay() = loadUrlRelay

    fun getReloadFlagRelay() = reloadFlagRelay

    fun getReloadRelay() = reloadRelay

    fun getStickyStateRelay() = stickyStateRelay

    fun notifyHomeViewModel(dashboardViewTypeVo: DashboardViewTypeVo) {
        homeViewModel?.updateDashBoardType(dashboardViewTypeVo)
    }

    fun saveViewType(dashboardViewTypeVo: DashboardViewTypeVo) {
        userContext.dashboardViewType = dashboardViewTypeVo
    }

    // Stores NATIVE in the session and passes it to the home view model.
    fun useNativeView() {
        val type = DashboardViewTypeVo.NATIVE
        saveViewType(type)
        notifyHomeViewModel(type)
    }

    // A DashboardView link persists the requested type through viewTypeRelay but still switches
    // the session and home view model to NATIVE.
    fun handleLinksVo(linksHandlerVo: LinksHandlerVo) {
        when (linksHandlerVo) {
            is LinksHandlerVo.DashboardView -> {
                val viewType = DashboardViewTypeVo.from(linksHandlerVo.type)
                viewTypeRelay.onNext(viewType)
                useNativeView()
            }
            is LinksHandlerVo.TokenExpired -> {
                // Refreshes the token on the IO dispatcher and logs any failure; other link types
                // are ignored.
                viewModelScope.launchWithHandler(
                    coroutineDispatcher = Dispatchers.IO,
                    block = {
                        authenticationHelper.ensureRefreshTokenValid()
                    },
                    exceptionHandler = {
                        Logger.e(it)
                    }
                )
            }
            else -> {
            }
        }
    }

    // Turns a payload from the page into link events through the shared LinksHandler.
    fun fetchLinksVo(payload: String): Observable<LinksHandlerVo> {
        return linksHandler.createLinksStream(payload)
    }

    // Checks connectivity directly through NetworkStatus with the stored context.
    fun isOnline() = NetworkStatus.isOnline(context)

    // Marking the dashboard ready means later network events in loadUrlStream show content and no
    // longer trigger a URL load.
    fun showOfflineStateAction() {
        dashboardWebViewCaching.apply {
            isReady = true
            isInitialized = false
        }
        postViewState(UiState.Error(NoInternetWithAction(R.string.db_two_offline_desc)))
    }

    // Content is shown only when isInitialized was false, so a repeated call after the same load
    // only clears the flag and tracks the page leave.
    fun enableWebViewFallback() {
        reloadFlagRelay.onNext(false)
        if (!dashboardWebViewCaching.isInitialized) {
            dashboardWebViewCaching.isInitialized = true
            showContentState()
        }
        trackPageLeave()
    }

    // Sets the session's firstSession flag; disableDashboardFlag clears it.
    fun enableDashboardFlag() {
        userContext.firstSession = true
    }

    fun signalForceReload() {
        forceReloadRelay.onNext(true)
    }

    fun disableDashboardFlag() {
        userContext.firstSession = false
    }

    // Reads "fromScreen" from saved state and falls back to an empty string when it is absent.
    override fun getScreenName(): String = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageName(): String {
        return "new_readiness_dashboard"
    }

    // The redirected_from value comes from getScreenName, so it is empty when no source screen was
    // saved.
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "dashboard_mode" to "webview_rxp_dashboard",
            "redirected_from" to getScreenName()
        )
    }

    fun setHomeViewModel(model: DashboardHomeFragmentViewModel?) {
        homeViewModel = model
    }

    fun getHomeViewModel() = homeViewModel

    // Factory type through which this view model is created.
    interface Factory : BaseViewModelFactory<DashboardWebViewFragmentViewModel>
}
