/*
 * Drives a web view dashboard screen by publishing the landing URL and the learner account header
 * for the web view to load, but only while the device is connected and the dashboard is not yet
 * cached as loaded. Network updates and retry requests share one pipeline that also sets the
 * screen state to content, loading or an offline error before it filters. A second network stream
 * chooses whether a sticky offline banner is shown, and a one-time check at startup can show the
 * offline dialog. Link results from the web page become an error state, are forwarded to a
 * subject, or trigger a token refresh. The init block starts all of these streams, and
 * openNativeDashboard has an effect only after setDashboardHomeViewModel has been called.
 */
package com.caltavik.android.modules.asset

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.QuaraNexEvents
import app.quaranex.QuaraNexBase
import com.google.gson.Gson
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.modules.asset.dashboard.QuaraNexDashboardHomeFragmentViewModel
import com.caltavik.felix.beans.data.DataLoadSource
import common.AssetHubError
import app.error.state.DeeplinkUrlBuilder
import app.error.state.OfflineHubError
import app.util2.launchWithHandler
import app.util.handleThrowable
import app.di.base.LearnerRepository
import app.links.LinksHandlerVo
import app.links.LinksHandler
import app.reviewer.di.firstAsSingle
import app.result.mapToResult
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.toSingle
import app.session.AppSessionStore
import app.session.TokenRefresher
import ui.state2.UiState
import app.di.dashboard.StickyAction
import app.search.source.SearchSource

class QuaraNexWebViewFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val learnerRepository: LearnerRepository,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val quaraNexWebViewCaching: QuaraNexBase,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val context: Context,
    private val gson: Gson,
    private val authenticationHelper: TokenRefresher
) : BaseNavigatorViewModel() {
    interface Factory : viewmodel2.AssistedFactory<QuaraNexWebViewFragmentViewModel>

    /**
     * Stays null until setDashboardHomeViewModel is called, and while it is null
     * openNativeDashboard only records its tracking event.
     */
    private var dashboardHomeViewModel: QuaraNexDashboardHomeFragmentViewModel? = null
    /**
     * Only false is emitted here: once when the dashboard reports it has loaded, and once when a
     * retry finds no connection.
     */
    private val pendingLoadSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /**
     * Because this is a BehaviorSubject, a web view that subscribes late still receives the last
     * URL and header pair.
     */
    private val loadUrlSubject = io.reactivex.subjects.BehaviorSubject.create<Pair<String,Map<String,String>>>()
    private val stickyStateSubject = io.reactivex.subjects.BehaviorSubject.create<StickyAction>()

    /**
     * This is built during construction, so the company URL is read only once; getTrackingPageName
     * can be called this early because it returns a constant.
     */
    private val linksHandler =LinksHandler(navigationEvents,deeplinkCreator,context,userContext.companyUrl,gson,getTrackingPageName())

    override fun getTrackingPageName() = "learner_asset_dashboard"

    override fun getTrackingPageData() = mapOf(
        "load_source" to DataLoadSource.NON_CACHED.name,
        "redirected_from" to getScreenName()
    )

    /**
     * Receives true from the retry action of the offline dialog and feeds forceReloadStream.
     */
    private val reloadSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private val linksHandlerSubject=io.reactivex.subjects.PublishSubject.create<LinksHandlerVo>()

    val dashboardHomeViewModelValue: QuaraNexDashboardHomeFragmentViewModel?
        get() = dashboardHomeViewModel

    val pendingLoadSubjectValue: io.reactivex.subjects.BehaviorSubject<Boolean>
        get() = pendingLoadSubject

    val loadUrlSubjectValue: io.reactivex.subjects.BehaviorSubject<Pair<String, Map<String, String>>>
        get() = loadUrlSubject

    val stickyStateSubjectValue: io.reactivex.subjects.BehaviorSubject<StickyAction>
        get() = stickyStateSubject

    val linksHandlerSubjectValue: io.reactivex.subjects.PublishSubject<LinksHandlerVo>
        get() = linksHandlerSubject


    /**
     * When fromScreen is missing, this returns an empty string, and that value also goes into the
     * "redirected_from" tracking field.
     */
    override fun getScreenName(): String =
        savedStateHandle.get<String>("fromScreen") ?: ""

    fun handleLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        // Kinds not listed here are ignored on purpose.
        when (linksHandlerVo) {
            is LinksHandlerVo.Forbidden -> showUnauthorizedError()

            is LinksHandlerVo.OpenAsset,
            is LinksHandlerVo.SaveOfflineAssets,
            is LinksHandlerVo.OpenAssetList -> publishLinksHandler(linksHandlerVo)

            is LinksHandlerVo.TokenExpired -> {
                // The refresh runs on IO, and a failure is only logged, so the link that expired
                // is not retried.
                viewModelScope.launchWithHandler(
                    coroutineDispatcher = kotlinx.coroutines.Dispatchers.IO,
                    block = { authenticationHelper.ensureRefreshTokenValid() },
                    exceptionHandler = { timber.log.Timber.e(it) }
                )
            }
            else -> { }
        }
    }

    private fun publishLinksHandler(linkAction: LinksHandlerVo) {
        linksHandlerSubject.onNext(linkAction)
    }

    private fun showUnauthorizedError() {
        setState(UiState.Error(AssetHubError.UNAUTHORIZED_ACCESS))
    }

    fun openNativeDashboard() {
        QuaraNexEvents.trackGotoOfflineHomepage(SearchSource.AssetDashboardWebViewSource.label)
        changeDashboardViewType(DashboardViewTypeVo.NATIVE)
    }

    private fun changeDashboardViewType(vo: DashboardViewTypeVo) {
        dashboardHomeViewModel?.changeDashboardViewType(vo)
    }


    private fun subscribeNoInternet() {
        // The network is checked once when this subscribes, so the dialog appears only if the
        // device is offline and the dashboard is not loaded at that moment.
        val noInternetSingle=observeNoInternet().firstAsSingle()
        noInternetSingle.subscribe({
            showNoInternetDialog()
        }, ::handleThrowable)
            ?.let { disposables.add(it) }
    }

    private fun showNoInternetDialog() {
        // In the offline error, action2 switches to the native dashboard and action asks for a
        // reload.
        setState(
            UiState.Error(
                OfflineHubError(
                    action2 = { retryOpenNativeDashboard() },
                    action = { retryReload() }
                )
            )
        )
    }

    private fun retryReload() {
        reloadSubject.onNext(true)
    }

    private fun retryOpenNativeDashboard() {
        openNativeDashboard()
    }

    fun isNetworkAvailable() = networkChangeReceiver.isConnected

    private fun observeNoInternet(): io.reactivex.Single<Boolean> {
        // The emitter sends one current value and never completes.
        return io.reactivex.Observable.create<Boolean> {
            emitNetworkStatus(it)
        }.filter { !it }
            .filter { !quaraNexWebViewCaching.isDashboardLoaded() }
            .toSingle()
    }

    private fun emitNetworkStatus(emitter: io.reactivex.ObservableEmitter<Boolean>) {
        emitter.onNext(isNetworkAvailable())
    }

    private fun stickyInformStream(): io.reactivex.Observable<StickyAction> =
        networkChangeReceiver.behaviouralUpdates
            .map { it.first }
            .map { isConnected -> stickyStateFor(isConnected) }


    /**
     * With z false and the dashboard loaded, this gives SHOW_STICKY. With z true, or offline with
     * nothing loaded, it gives HIDE_STICKY, and the offline dialog covers the second case.
     */
    private fun stickyStateFor(z: Boolean): StickyAction {
        return if (!z && quaraNexWebViewCaching.isDashboardLoaded())
            StickyAction.SHOW_STICKY
        else
            StickyAction.HIDE_STICKY
    }

    private fun subscribeStickyState() {
        stickyInformStream()
            .subscribeIoObserveIo()
            .subscribe({ stickyStateSubject.onNext(it) }, ::handleThrowable)
            .let { disposables.add(it) }
    }

    private fun subscribeLoadUrlStream() {
        loadUrlStream()
            .subscribeIoObserveIo()
            .subscribe({ loadUrlSubject.onNext(it) }, ::handleThrowable)
            .apply { disposables.add(this) }
    }

    /**
     * Each event first passes through handleReloadState for its side effect, and only a connected
     * event with no loaded dashboard reaches the URL. Because switchMap is used, a new event
     * cancels the previous account subscription. For example, two connected events in a row each
     * emit the pair once, since distinctUntilChanged resets for each inner stream.
     */
    private fun loadUrlStream(): io.reactivex.Observable<Pair<String, Map<String, String>>> =
        io.reactivex.Observable.merge(networkChangeReceiver.behaviouralUpdates, forceReloadStream())
            .observeOnIo()
            .doOnNext({ handleReloadState(it) })
            .filter { it.first }
            .filter { !quaraNexWebViewCaching.isDashboardLoaded() }
            .switchMap {
                io.reactivex.Observable.just(
                    deeplinkCreator.buildQuaraNexUri(userContext.companyUrl, "/mobile_landing_asset_dashboard", "#/").toString()
                )
            }
            .switchMap { url ->
                learnerAccountStream()
                    .filter { it.isSuccess }
                    .map { it.value.header }
                    .distinctUntilChanged()
                    .map {
                        // Marking the content as not shown makes the next onDashboardLoaded switch
                        // the screen to the content state.
                        quaraNexWebViewCaching.setContentShown(false)
                        url to it
                    }
            }

    /**
     * For example, if the dashboard is loaded, the content state is shown whatever the pair holds.
     * With (true, _) and nothing loaded, the loader is shown. With (false, _) and nothing loaded,
     * the offline dialog is shown.
     */
    private fun handleReloadState(s: Pair<Boolean, String>) {
        val reload = s.first
        if (quaraNexWebViewCaching.isDashboardLoaded()) {
            showContentState()
            timber.log.Timber.i("Dashboard is loaded $reload")
        } else if (reload) {
            timber.log.Timber.i("Displaying Loader $reload")
            setState(UiState.Loading())
        } else {
            handleNoInternet()
        }
    }


    private fun forceReloadStream(): io.reactivex.ObservableSource<Pair<Boolean, String>> {
        return reloadSubject
            .observeOnIo()
            .filter { it }
            .switchMap {
                // Emits the current network state only while connected
                io.reactivex.Observable.create<Pair<Boolean, String>> {
                    val connectionState = networkChangeReceiver.networkState
                    if (connectionState.first) {
                        quaraNexWebViewCaching.setContentShown(false)
                        it.onNext(connectionState)
                    } else {
                        // When offline, nothing is emitted, so the URL pipeline does not run again
                        // and only the pending flag is cleared.
                        pendingLoadSubject.onNext(false)
                    }
                }
            }
    }

    private fun learnerAccountStream(): io.reactivex.Observable<Result<LearnerAccount>> =
        learnerRepository.observeLearnerAccount().toObservable().mapToResult()


    fun handleNoInternet() {
        // Recording that the offline error was shown and that the content is hidden lets the next
        // successful load restore the content state.
        quaraNexWebViewCaching.setOfflineErrorShown(true)
        quaraNexWebViewCaching.setContentShown(false)
        // The sticky banner is hidden so it does not show at the same time as the dialog.
        stickyStateSubject.onNext(StickyAction.HIDE_STICKY)

        showNoInternetDialog()
    }

    fun onDashboardLoaded() {
        pendingLoadSubject.onNext(false)
        // The content state is set only on the first call after the content was marked hidden, but
        // the page leave is tracked on every call.
        if (!quaraNexWebViewCaching.isContentShown()) {
            quaraNexWebViewCaching.setContentShown(true)
            showContentState()
        }
        trackPageLeave()
    }

    fun setDashboardHomeViewModel(model: QuaraNexDashboardHomeFragmentViewModel) {
        this.dashboardHomeViewModel = model
    }


    /**
     * This runs after the property initializers, so the subjects and linksHandler already exist
     * when the streams subscribe.
     */
    init {
        trackPageView()
        subscribeLoadUrlStream()
        subscribeStickyState()
        subscribeNoInternet()
    }
    /**
     * The stream is returned without subscribing to it and is not added to disposables, so the
     * caller owns that subscription.
     */
    fun buildLinksHandlerStream(payload: String): io.reactivex.Observable<LinksHandlerVo> = linksHandler.createLinksStream(payload)
}
