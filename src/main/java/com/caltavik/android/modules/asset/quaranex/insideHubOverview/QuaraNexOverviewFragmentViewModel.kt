/*
 * Supplies the hub overview screen with the URL to load and the learner-account header to load it
 * with. Network updates and retry requests are merged into one stream. Each emission sets the
 * screen's UI state and, when the flag in its first value is true and no reload is pending, builds
 * the hub URL and pairs it with the header. The result is pushed into urlSubject. Two flags,
 * overviewLoaded and reloadPending, are shared between the stream and the fragment, and they
 * decide which state each emission shows.
 */
package com.caltavik.android.modules.asset.quaranex.insideHubOverview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.di.base.LearnerRepository
import app.error.state.QuaraNexUnauthorizedAccess
import app.error.state.DeeplinkUrlBuilder
import app.error.state.OfflineHubError
import app.links.LinksHandlerVo
import app.links.LinksHandler
import logging.Logger2
import app.navigation5.AssetNavigationEvent
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.util.handleThrowable
import viewmodel.AssistedViewModelFactory
import com.google.gson.Gson
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.core.beans.Result
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.felix.beans.data.DataLoadSource
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ui.state2.UiState

class QuaraNexOverviewFragmentViewModel(
    private val handle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val learnerRepository: LearnerRepository,
    private val networkChangeReceiver: NetworkChangeReceiver,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val context: Context,
    private val gson: Gson,
) : BaseNavigatorViewModel() {

    /**
     * Read from saved state on every access; when the argument is absent it is an empty string,
     * which then goes into the built hub path unchanged.
     */
    val quaraNexId: String
        get() = handle["quaraNexId"] ?: ""

    override fun getFromScreen(): String =
        handle["fromScreen"] ?: ""

    /**
     * Set to true by markLoaded when a network update's first flag is false; once it is true,
     * requestReload does nothing.
     */
    private var overviewLoaded = false
    /**
     * While this is true, stream emissions show the content state and are dropped before a URL is
     * built.
     */
    private var reloadPending = false
    private val linksHandler: LinksHandler = LinksHandler(
        navigationEvents, deeplinkCreator, context,
        userContext.companyUrl, gson, getTrackingPageName()
    )
    /**
     * The retry action of the offline error pushes true here; false values are filtered out in
     * forceReloadStream.
     */
    private val reloadSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Keeps the latest URL-and-header pair and replays it to any subscriber that attaches later.
     */
    val urlSubject: BehaviorSubject<Pair<String, Map<String, String>>> = BehaviorSubject.create()

    /**
     * Runs after the field initializers above, so reloadSubject and urlSubject already exist when
     * subscribeLoadUrl wires the stream.
     */
    init {
        trackPageView()
        subscribeLoadUrl()
    }

    /**
     * Turns each retry into one emission of the current network state, clearing reloadPending
     * first so the value passes the pending filter in loadUrlStream.
     */
    private fun forceReloadStream(): Observable<Pair<Boolean, String>> {
        return reloadSubject.observeOnIo()
            .filter { it }
            .flatMap {
                // The created observable never completes; when networkState.first is false it
                // emits nothing, so that retry produces no reload.
                Observable.create<Pair<Boolean, String>> {
                    val networkState = networkChangeReceiver.networkState
                    if (networkState.first) {
                        setReloadPending(false)
                        it.onNext(networkState)
                    }
                }
            }
    }

    private fun learnerAccountStream(): Observable<Result<LearnerAccount>> = learnerRepository.observeLearnerAccountResult()
        .toObservable()

    /**
     * After the state handling, only emissions whose first flag is true and that arrive with no
     * reload pending build a URL; switchMap drops the learner-account subscription for an earlier
     * URL, and only successful results pass, paired with their header.
     */
    private fun loadUrlStream(): Observable<Pair<String, Map<String, String>>> = Observable.merge(
        networkChangeReceiver.behaviouralUpdates,
        forceReloadStream()
    ).observeOnIo()
        .doOnNext {
            val networkState = it.first
            // Checked in this order: a pending reload shows content; otherwise true shows the
            // loader; otherwise false marks the overview loaded and shows the retry error.
            if (isReloadPending()) {
                showContentState()
                Logger2.log("Overview is loaded ${networkState}")
            } else if (networkState) {
                Logger2.log("Displaying Loader $networkState")
                postViewState(UiState.Loading())
            } else {
                markLoaded()
            }
        }
        .filter { it.first }
        .filter { !isReloadPending() }
        .flatMap {
            // For quaraNexId "abc" the fragment is "/#/hub/abc/hub-overview-for-mobile".
            Observable.just(
                deeplinkCreator.buildQuaraNexUri(
                    userContext.companyUrl,
                    "/mobile_landing_asset_dashboard",
                    String.format("/#/hub/%s/hub-overview-for-mobile", quaraNexId)
                ).toString()
            )
        }
        .switchMap { url -> learnerAccountStream().filter { it.isSuccess }.map { it.value }.map { Pair(url, it.header) } }

    private fun showErrorState() {
        postViewState(
            UiState.Error(
                QuaraNexUnauthorizedAccess
            )
        )
    }

    /**
     * The retry action feeds reloadSubject and so re-enters loadUrlStream through
     * forceReloadStream; action2 only emits a navigation event.
     */
    private fun showRetryState() {
        postViewState(
            UiState.Error(
                OfflineHubError(action2 = {
                    sendTrackingEvent()
                },
                    action = {
                        reloadSubject.onNext(true)
                    })
            )
        )

    }

    override fun getTrackingPageName() = "Hub Overview"

    override fun getTrackingPageData() = mapOf(
        "load_source" to DataLoadSource.NON_CACHED.name,
        "redirected_from" to getFromScreen()
    )

    fun isNetworkAvailable() = networkChangeReceiver.isConnected

    fun isOverviewLoaded() = overviewLoaded

    /**
     * Clearing reloadPending here lets the next true network update build a URL again.
     */
    fun markLoaded() {
        overviewLoaded = true
        setReloadPending(false)
        showRetryState()
    }

    fun isReloadPending() = reloadPending

    /**
     * Before the first markLoaded call, this holds the content state and blocks URL building until
     * reloadPending is cleared.
     */
    fun requestReload() {
        if (!isOverviewLoaded()) {
            setReloadPending(true)
            showContentState()
        }
    }

    /**
     * Errors go to handleThrowable, and the subscription is added to disposables.
     */
    private fun subscribeLoadUrl() {
        loadUrlStream().subscribeIoObserveIo()
            .subscribe({
                urlSubject.onNext(it)
            }, ::handleThrowable).addTo(disposables)
    }

    fun setOverviewLoaded(isOverviewLoaded: Boolean) {
        this.overviewLoaded = isOverviewLoaded
    }

    fun setReloadPending(reloadPending: Boolean) {
        this.reloadPending = reloadPending
    }

    fun sendTrackingEvent(){
        navigationEvents.accept(AssetNavigationEvent.AssetOfflineDashboard(getTrackingPageName()))
    }

    /**
     * Forbidden shows the unauthorized error, LoadingQuaraNex records a page leave, and every
     * other value is ignored.
     */
    fun handleLinksVo(linksHandlerVo: LinksHandlerVo) {
        when (linksHandlerVo) {
            is LinksHandlerVo.Forbidden -> {
                showErrorState()
            }

            is LinksHandlerVo.LoadingQuaraNex -> {
                trackPageLeave()
            }

            else -> Unit
        }
    }

    fun resolveLink(payload: String) = linksHandler.createLinksStream(payload)

    interface Factory : AssistedViewModelFactory<QuaraNexOverviewFragmentViewModel>
}
