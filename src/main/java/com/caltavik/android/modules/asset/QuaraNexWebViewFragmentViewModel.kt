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
import coroutines.launchWithHandler
import errors.handleThrowable
import app.di.base.LearnerRepository
import app.links.LinkAction
import app.links.LinksHandler
import app.reviewer.di.firstAsSingle
import app.reviewer.di.mapToResult
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.toSingle
import app.session.AppSessionStore
import app.session.TokenRefresher
import state.ViewState
import app.di.dashboard.StickyAction
import tracking.PageSource

/**
 * Owns the asset dashboard web view's load, offline-dialog and sticky-banner state; the fragment
 * reads the exposed subjects.
 */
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
    interface Factory : di.AssistedFactory<QuaraNexWebViewFragmentViewModel>

    private var dashboardHomeViewModel: QuaraNexDashboardHomeFragmentViewModel? = null
    private val pendingLoadSubject = v70.a_2.l1<Boolean>()
    private val loadUrlSubject = v70.a_2.l1<Pair<String,Map<String,String>>>()
    private val stickyStateSubject = v70.a_2.l1<StickyAction>()

    /**
     * Built during construction, so companyUrl is read once; getTrackingPageName returns a
     * constant and is safe to call this early.
     */
    private val linksHandler =LinksHandler(navigator,deeplinkCreator,context,userContext.companyUrl,gson,getTrackingPageName())

    override fun getTrackingPageName() = "learner_asset_dashboard"

    override fun getTrackingPageData() = mapOf(
        "load_source" to DataLoadSource.NON_CACHED.name,
        "redirected_from" to screenName
    )

    private val reloadSubject = v70.b_2.l1<Boolean>()
    private val linksHandlerSubject=v70.b_2.l1<LinkAction>()

    val dashboardHomeViewModelValue: QuaraNexDashboardHomeFragmentViewModel?
        get() = dashboardHomeViewModel

    val pendingLoadSubjectValue: v70.a_2<Boolean>
        get() = pendingLoadSubject

    val loadUrlSubjectValue: v70.a_2<Pair<String, Map<String, String>>>
        get() = loadUrlSubject

    val stickyStateSubjectValue: v70.a_2<StickyAction>
        get() = stickyStateSubject

    val linksHandlerSubjectValue: v70.b_2<LinkAction>
        get() = linksHandlerSubject


    /**
     * Empty string when no "fromScreen" value was saved.
     */
    override val screenName: String
        get() = savedStateHandle.f<String>("fromScreen") ?: ""

    fun handleLinksHandlerVo(linksHandlerVo: LinkAction) {
        when (linksHandlerVo) {
            is LinkAction.Forbidden -> showUnauthorizedError()

            is LinkAction.OpenAsset,
            is LinkAction.SaveOfflineAssets,
            is LinkAction.OpenAssetList -> publishLinksHandler(linksHandlerVo)

            is LinkAction.TokenExpired -> {
                // The token refresh runs in viewModelScope and is cancelled with it; its errors
                // are passed to onError, not rethrown.
                viewModelScope.launchWithHandler(
                    context = i90.e1_2.b(),
                    block = { authenticationHelper.ensureRefreshTokenValid() },
                    onError = { rb0.a_2.e(it) }
                )
            }
            else -> { }
        }
    }

    private fun publishLinksHandler(linkAction: LinkAction) {
        linksHandlerSubject.d(linkAction)
    }

    private fun showUnauthorizedError() {
        setState(ViewState.Error(AssetHubError.UNAUTHORIZED_ACCESS))
    }

    fun openNativeDashboard() {
        QuaraNexEvents.trackGotoOfflineHomepage(PageSource.AssetDashboardWebViewSource.label)
        changeDashboardViewType(DashboardViewTypeVo.NATIVE)
    }

    private fun changeDashboardViewType(vo: DashboardViewTypeVo) {
        dashboardHomeViewModel?.changeDashboardViewType(vo)
    }


    private fun subscribeNoInternet() {
        // Checked once at start: the dialog is meant for the case of no connection and no
        // dashboard already loaded.
        val noInternetSingle=observeNoInternet().firstAsSingle()
        noInternetSingle.E({
            showNoInternetDialog()
        }, ::handleThrowable)
            ?.let { disposables.add(it) }
    }

    private fun showNoInternetDialog() {
        setState(
            ViewState.Error(
                OfflineHubError(
                    retryOpenNativeDashboard = { retryOpenNativeDashboard() },
                    retryLoad = { retryReload() }
                )
            )
        )
    }

    private fun retryReload() {
        reloadSubject.d(true)
    }

    private fun retryOpenNativeDashboard() {
        openNativeDashboard()
    }

    fun isNetworkAvailable() = networkChangeReceiver.isConnected

    private fun observeNoInternet(): t60.v_2<Boolean> {
        return t60.o_2.A<Boolean> {
            emitNetworkStatus(it)
        }.R { !it }
            .R { !quaraNexWebViewCaching.isDashboardLoaded() }
            .toSingle()
    }

    private fun emitNetworkStatus(emitter: t60.p_2<Boolean>) {
        emitter.d(isNetworkAvailable())
    }

    private fun stickyInformStream(): t60.o_2<StickyAction> =
        networkChangeReceiver.behaviouralUpdates
            .k0 { it.first }
            .k0 { isConnected -> stickyStateFor(isConnected) }


    private fun stickyStateFor(z: Boolean): StickyAction {
        // The banner is only for an offline user who still has a loaded dashboard; without one the
        // no-internet dialog is used instead.
        return if (!z && quaraNexWebViewCaching.isDashboardLoaded())
            StickyAction.SHOW_STICKY
        else
            StickyAction.HIDE_STICKY
    }

    private fun subscribeStickyState() {
        stickyInformStream()
            .subscribeIoObserveIo()
            .H0({ stickyStateSubject.d(it) }, ::handleThrowable)
            .let { disposables.add(it) }
    }

    private fun subscribeLoadUrlStream() {
        loadUrlStream()
            .subscribeIoObserveIo()
            .H0({ loadUrlSubject.d(it) }, ::handleThrowable)
            .apply { disposables.add(this) }
    }

    private fun loadUrlStream(): t60.o_2<Pair<String, Map<String, String>>> =
        t60.o_2.l0(networkChangeReceiver.behaviouralUpdates, forceReloadStream())
            .observeOnIo()
            .M({ handleReloadState(it) })
            .R { it.first }
            .R { !quaraNexWebViewCaching.isDashboardLoaded() }
            .M0 {
                t60.o_2.j0(
                    deeplinkCreator.buildUrl(userContext.companyUrl, "/mobile_landing_asset_dashboard", "#/").toString()
                )
            }
            .M0 { url ->
                learnerAccountStream()
                    .R { it.isSuccess }
                    .k0 { it.value.header }
                    .F()
                    .k0 {
                        // Clears the flag so onDashboardLoaded shows the content again for this
                        // new URL.
                        quaraNexWebViewCaching.setContentShown(false)
                        url to it
                    }
            }

    /**
     * first is the connection or reload flag; a loaded dashboard wins, then a loader, otherwise
     * the offline dialog.
     */
    private fun handleReloadState(s: Pair<Boolean, String>) {
        val reload = s.first
        if (quaraNexWebViewCaching.isDashboardLoaded()) {
            showContentState()
            rb0.a_2.g("Dashboard is loaded $reload")
        } else if (reload) {
            rb0.a_2.g("Displaying Loader $reload")
            setState(ViewState.Loading())
        } else {
            handleNoInternet()
        }
    }


    /**
     * Fed by retryReload, which pushes true.
     */
    private fun forceReloadStream(): t60.r_2<Pair<Boolean, String>> {
        return reloadSubject
            .observeOnIo()
            .R { it }
            .M0 {
                // Emits the current network state only while connected
                t60.o_2.A<Pair<Boolean, String>> {
                    val connectionState = networkChangeReceiver.networkState
                    // When offline nothing is emitted and the pending load is cleared, so the
                    // retry just ends.
                    if (connectionState.first) {
                        // Reset before emitting so the next onDashboardLoaded shows the content
                        // once more.
                        quaraNexWebViewCaching.setContentShown(false)
                        it.d(connectionState)
                    } else {
                        pendingLoadSubject.d(false)
                    }
                }
            }
    }

    private fun learnerAccountStream(): t60.o_2<Result<LearnerAccount>> =
        learnerRepository.observeLearnerAccount().q0().mapToResult()


    fun handleNoInternet() {
        // Both flags change before the dialog so state checks see an offline, not-shown dashboard.
        quaraNexWebViewCaching.setOfflineErrorShown(true)
        quaraNexWebViewCaching.setContentShown(false)
        // The full-screen dialog replaces the sticky banner, so it is hidden first.
        stickyStateSubject.d(StickyAction.HIDE_STICKY)

        showNoInternetDialog()
    }

    fun onDashboardLoaded() {
        pendingLoadSubject.d(false)
        // Guard keeps showContentState to once per load; the flag is cleared again by a new URL, a
        // reconnect retry or handleNoInternet.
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
     * Must stay below the property initializers: they run in textual order, so the subjects used
     * by these subscriptions already exist.
     */
    init {
        trackPageView()
        subscribeLoadUrlStream()
        subscribeStickyState()
        subscribeNoInternet()
    }
    fun buildLinksHandlerStream(payload: String): t60.o_2<LinkAction> = linksHandler.handle(payload)
}
