/*
 * Drives a widget-based dashboard screen: it asks DashboardWidgetModel for dashboard or
 * single-widget data and reacts only to what the model's data flow emits, since the fetch calls'
 * own return values are not used. On creation it resets the view state, tracks a page view, starts
 * writing chosen dashboard view types into the learner profile, and begins collecting that flow.
 * handleWidgetData turns each emitted result into widgets, a full-screen error, an inline error or
 * analytics events, all sharing widgetState. Failures in the launched coroutines go to one shared
 * handler that shows an unexpected-error state offering a full reload.
 */
package com.caltavik.android.modules.dashboard.widget

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.DashboardPageSettings
import com.caltavik.android.beans.responses.login.DashboardViewType
import com.caltavik.android.beans.responses.login.DashboardViewTypeVo
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.felix.analytics.EntityContext
import com.caltavik.felix.analytics.events.DashboardEvent
import com.caltavik.felix.analytics.events.WidgetEvent
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse
import com.caltavik.felix.widget.models.DashboardWidgetModel
import app.error.state.CouldNotLoadData
import app.error.state.DeeplinkUrlBuilder
import app.error.state.EmptyDashboard
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.error.state.NoInternetWithRetry
import app.error.state.UnexpectedError
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dashboard2.DashboardWidgetState
import app.deeplink.DeeplinkProvider
import app.util.handleThrowable
import viewmodel.ViewModelAssistedFactory
import coil.ImageLoader
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.di.base.LearnerRepository
import app.links.LinksHandler
import app.util.AppLogger
import app.util2.NetworkStatus
import widget.renderer.WidgetComponentRenderer
import app.reviewer.di.observeOnIo
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import ui.state2.UiState
import viewstate.ViewStateHolder
import app.widget.dashboard.PageUIWidgetStack
import app.widget.dashboard.buildSectionWidgets

class DashboardWidgetViewModel @AssistedInject constructor(
    @Assisted private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val learnerRepository: LearnerRepository,
    private val context: Context,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val dashboardWidgetModel: DashboardWidgetModel,
    private val uiWidgetProcessor: WidgetComponentRenderer,
    private val imageLoader: ImageLoader,
    private val deeplinkProvider: DeeplinkProvider
) : BaseNavigatorViewModel() {

    @AssistedFactory
    interface Factory : ViewModelAssistedFactory<DashboardWidgetViewModel>

    /**
     * Becomes true the first time a response arrives in which every widget reports isLoading ==
     * false; after that DashboardEvent.Loaded is never tracked again for this instance.
     */
    var loaded = false

    /**
     * Links from widget actions are opened through this handler, which posts to navigationEvents
     * and carries the tracking page name.
     */
    private val widgetNavigator =
        LinksHandler(navigationEvents, deeplinkCreator, context, userContext.companyUrl, pageName = getTrackingPageName())

    val widgetState = DashboardWidgetState(imageLoader, deeplinkProvider)

    /**
     * Each view type pushed here is written into the learner profile by subscribeToProfileUpdates;
     * as a PublishSubject it gives no replay, so only values emitted after the init subscription
     * are handled.
     */
    private val dashboardViewTypeSubject = PublishSubject.create<DashboardViewTypeVo>()

    private val exceptionHandler = CoroutineErrorHandler()
    val viewState = ViewStateHolder()

    /**
     * Runs after the property initializers above it, so exceptionHandler and widgetState already
     * exist when observeWidgetData launches its collector.
     */
    init {
        resetViewState()
        trackPageView()
        subscribeToProfileUpdates()
        observeWidgetData()
    }

    /**
     * Fire-and-forget: isReload becomes fetchRemote, and whatever the model loads reaches the
     * screen through the flow collected in observeWidgetData, not through this call.
     */
    private fun fetchDashboardConfigData(isReload: Boolean) {
        viewModelScope.launch(context = exceptionHandler) {
            dashboardWidgetModel.fetchDashboardData(
                WidgetDashboardRequest(
                    fetchRemote = isReload,
                    isHomePageMigrated = userContext.companySettings.isHomePageMigrated,
                )
            )
        }
    }

    /**
     * With no widgets on screen yet, a failure replaces the page with a full-screen error whose
     * action resets and reloads. With widgets already shown, postError reports it inline and keeps
     * them. In both cases the message depends on whether the device is online.
     */
    private fun handleFetchError(felixError: FelixError) {
        val event = DashboardEvent(
            DashboardEvent.Failed,
            listOf(EntityContext.ActionContext(DashboardEvent.Failed, mapOf("Error" to felixError.cause?.toGenericError()?.title)))
        )
        widgetState.tracker.track(event)
        if (widgetState.components.isEmpty()) {
            if (!NetworkStatus.isNetworkAvailable(context)) {
                emitEffect(
                    NoInternetWithRetry(
                        action = { resetAndReload() }
                    )
                )
            } else {
                emitEffect(
                    UnexpectedError(
                        action = { resetAndReload() }
                    )
                )
            }

        } else {
            if (!NetworkStatus.isNetworkAvailable(context)) {
                postError(NoInternetRetry)
            } else {
                postError(CouldNotLoadData)
            }
        }
    }

    /**
     * Pull down to refresh
     */
    fun onPullToRefresh(isReload: Boolean = true) {
        // Passing isReload = false skips the availability flag and the TryAgain event but still
        // starts a fetch.
        viewModelScope.launch {
            if (isReload) {
                widgetState.availability.value = true
                widgetState.tracker.track(DashboardEvent.TryAgain)
            }
            // The flag passed on is current network availability, not the isReload argument, so an
            // online refresh requests with fetchRemote = true and an offline one with false.
            fetchDashboardConfigData(isReload = NetworkStatus.isNetworkAvailable(context))
        }

    }

    /**
     * Re-requests one widget by id; the fixed second argument and empty map are passed as they
     * stand, and the result also comes back through the collected flow.
     */
    private fun retryWidget(widgetId: String) {
        viewModelScope.launch(context = exceptionHandler) {
            dashboardWidgetModel.fetchWidgetData(widgetId, "101", emptyMap())
        }
    }

    /**
     * Resets state and reloads dashboard
     */
    private fun resetAndReload() {
        // Clearing components makes the next failure count as an empty dashboard again, so it gets
        // the full-screen error rather than an inline one.
        resetViewState()
        widgetState.tracker.track(DashboardEvent.TryAgain)
        widgetState.components.clear()
        trackPageView()
        fetchDashboardConfigData(true)
    }


    /**
     * Errors are shown by replacing the whole view state with UiState.Error wrapping the message.
     */
    private fun emitEffect(message: ErrorMessage) {
        val uiState = UiState.Error(message)
        postViewState(uiState)
    }

    /**
     * For each view type, subscribes to the learner profile stream and, on every profile emission,
     * sets dashboardPageSettings.view and saves the profile. NATIVE maps to OLD, WEBVIEW and
     * WIDGET both map to NEW, and NONE takes the default settings' view. Errors go to
     * handleThrowable, and the subscription is disposed with disposables.
     */
    private fun subscribeToProfileUpdates() {
        dashboardViewTypeSubject
            .observeOnIo()
            .flatMap { viewType ->
                learnerRepository
                    .observeLearnerProfile()
                    .toObservable()
                    .flatMap { learnerProfile ->
                        learnerProfile
                            .dashboardPageSettings
                            .view = when (viewType) {
                            DashboardViewTypeVo.NATIVE -> DashboardViewType.OLD
                            DashboardViewTypeVo.WEBVIEW -> DashboardViewType.NEW
                            DashboardViewTypeVo.NONE -> DashboardPageSettings.getDefaultSettings().view
                            DashboardViewTypeVo.WIDGET -> DashboardViewType.NEW
                        }
                        learnerRepository.updateLearnerProfile(learnerProfile)
                        Observable.just(true)
                    }
            }
            .subscribeIoObserveIo()
            .subscribe({
            }, ::handleThrowable).addTo(disposables)
    }

    /**
     *  Analytics
     */
    override fun getTrackingPageName(): String = "new_readiness_dashboard"

    /**
     * Empty string when the saved state has no "fromScreen" entry; the value feeds the
     * redirected_from tracking field.
     */
    override fun getScreenName(): String =
        savedStateHandle.get<String?>("fromScreen") ?: ""

    override fun getTrackingPageData(): Map<String, String> =
        mapOf("dashboard_mode" to "native_widget_dashboard", "redirected_from" to getScreenName())

    /**
     * Action
     */
    fun handleAction(action: ComponentAction) {
        when {
            // Retry is checked first, so an action carrying both a retryModel and a navigationUrl
            // only retries. A retryModel without a widgetId does nothing.
            action.retryModel != null -> {
                action.retryModel?.widgetId?.let { widgetId ->
                    widgetState.tracker.track(
                        WidgetEvent(
                            WidgetEvent.TryAgain,
                            listOf(EntityContext.WidgetContext(widgetId))
                        )
                    )
                    AppLogger.log("retry fetching data $action")
                    retryWidget(widgetId)
                }
            }

            // The WidgetEvent is tracked only when tracking has a widgetId, but navigation happens
            // either way; a missing event name is sent as "".
            action.navigationUrl != null -> {
                action.tracking?.widgetId?.let { widgetId ->
                    widgetState.tracker.track(
                        WidgetEvent(
                            WidgetEvent.Action,
                            listOf(
                                EntityContext.WidgetContext(widgetId),
                                EntityContext.ActionContext(
                                    action.tracking?.eventName ?: "",
                                    action.tracking?.data,
                                )
                            )
                        )
                    )
                }
                AppLogger.log("navigate to destination $action")
                widgetNavigator.handleLink(action.navigationUrl)
            }

            else -> {
                AppLogger.log("navigate to destination failed $action")

            }
        }
    }

    /**
     * Null emissions are dropped; each non-null result is handed to handleWidgetData. Failures
     * inside the collector reach exceptionHandler.
     */
    fun observeWidgetData() {
        viewModelScope.launch(context = exceptionHandler) {
            dashboardWidgetModel.getDashboardData().filterNotNull().collectLatest {
                handleWidgetData(it)
            }
        }
    }

    /**
     * An error goes to handleFetchError. A null value with no error is treated as no data yet, and
     * anything else is rendered as sections.
     */
    private fun handleWidgetData(result: Result<DashboardWidgetMappedResponse>) {
        result.errorOrNull()?.let {
            handleFetchError(it)
        } ?: run {
            val widgetMappedResponse = result.orNull
            if (widgetMappedResponse == null) {
                // A null value is only shown as a no-internet error when this result was not
                // fetched remotely and the device is offline; otherwise nothing is shown, for
                // example while a remote fetch is still pending.
                if (!result.fetchingFromRemote && !NetworkStatus.isNetworkAvailable(context)) {
                    emitEffect(
                        NoInternetWithRetry(
                            action = { resetAndReload() }
                        )
                    )
                }
            } else {
                val mappedResponse = widgetMappedResponse.response
                widgetState.tracker.setAnalytics(mappedResponse?.analytics)
                val sections = mappedResponse?.sections.orEmpty()

                // A response with null sections counts as empty here too, through orEmpty().
                if (sections.isEmpty()) {
                    widgetState.tracker.track(DashboardEvent.NoData)
                    emitEffect(
                        EmptyDashboard(
                            action = ::resetAndReload
                        )
                    )
                } else {
                    mappedResponse?.let { dashboardResponse ->
                        widgetState.search.setConfig(dashboardResponse.pageConfig, dashboardResponse.sectionConfig)
                    }
                    widgetState.tracker.setSections(sections)
                    // The tracker gets every section, but only sections with at least one widget
                    // are built into UI widgets.
                    val sectionModels = sections.filter { !it.widgets.isNullOrEmpty() }

                    // The current components are passed in so the build can use them alongside the
                    // base components map; resetAndReload clears them for a fresh start.
                    val uiWidgets =
                        sectionModels.buildSectionWidgets(
                            mappedResponse?.baseComponentsMap ?: emptyMap(),
                            widgetState.components,
                            uiWidgetProcessor
                        )
                    showContentState()
                    widgetState.updateWidgets(uiWidgets)

                    // If any built stack is disabled, a page leave is tracked for this result.
                    val isStackDisable = uiWidgets.any { it is PageUIWidgetStack && !it.enabled }
                    if (isStackDisable) {
                        trackPageLeave()
                    }

                    if (!loaded) {
                        val widgets = sections.flatMap {
                            it.widgets.orEmpty()
                        }
                        // A widget whose isLoading is null does not count as loaded: with flags
                        // false, false, null, all() returns false and Loaded waits for a later
                        // emission.
                        if (widgets.all { it.isLoading == false }) {
                            // Track page did load when all widgets are loaded
                            widgetState.tracker.track(DashboardEvent.Loaded)
                            loaded = true
                        }
                    }
                }
            }
        }
        // Runs after every branch, errors included: any result not fetched remotely turns
        // availability off, while remote results leave it as set by onPullToRefresh.
        if (!result.fetchingFromRemote) {
            widgetState.availability.value = false
        }
    }

    /**
     * Inner class so it can call emitEffect; the exception itself is ignored, and every failure
     * shows the same UnexpectedError with a reset-and-reload action.
     */
    private inner class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            emitEffect(
                UnexpectedError(
                    action = ::resetAndReload
                )
            )
        }
    }
}
