/*
 * Drives a widget-based overview page by requesting dashboard data from pageWidgetModel and
 * turning the emitted results into widget, empty, error or no-internet screens. The init block
 * shows loading, tracks the page view and starts collecting the dashboard flow, but it does not
 * request data: a caller must invoke fetchPageConfigData or onPullToRefresh, and each result comes
 * back only through the collector in observeWidgetData. The fetch and retry methods only start
 * requests. widgetMapper.components is shared state: it is cleared on a full retry and decides
 * whether a failure replaces the page or shows inline. isLoaded, loadSource and uiState are
 * updated from the same collector.
 */
package com.caltavik.android.modules.program.overview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dashboard2.DashboardWidgetState
import app.error.state.CouldNotLoadData
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.links.LinksHandler
import app.session.AppSessionStore
import app.ui.PullToRefresh
import app.ui.state.EmptyState
import app.ui.state.NoInternetState
import app.ui.state.UnexpectedErrorState
import app.util2.NetworkStatus
import app.widget.dashboard.PageUIWidgetStack
import app.widget.dashboard.buildSectionWidgets
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.felix.analytics.EntityContext
import com.caltavik.felix.analytics.events.PageEvent
import com.caltavik.felix.analytics.events.WidgetEvent
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.models.PageWidgetModel
import app.deeplink.DeeplinkProvider
import viewmodel.ViewModelAssistedFactory
import coil.ImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger2
import tracking.ProgramOverviewTracker
import ui.state2.UiState
import widget.renderer.WidgetComponentRenderer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ProgramOverviewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val pageWidgetModel: PageWidgetModel,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val context: Context,
    private val uiWidgetProcessor: WidgetComponentRenderer,
    private val imageLoader: ImageLoader,
    deeplinkProvider: DeeplinkProvider
) : BaseNavigatorViewModel() {

    /**
     * Built during construction, so getTrackingPageName is already called here and must not depend
     * on state set later in the constructor; links go out through the base class navigationEvents.
     */
    private val urlNavigator = LinksHandler(
        navigationObservable = this.navigationEvents,
        deeplinkCreator = deeplinkCreator,
        context = context,
        companyUrl = userContext.companyUrl,
        pageName = getTrackingPageName()
    )
    val tracker = ProgramOverviewTracker()
    val widgetMapper = DashboardWidgetState(imageLoader, deeplinkProvider)
    /**
     * The saved state must hold a "page_id" String, because a missing key makes this cast throw
     * while the view model is being created.
     */
    val pageId: String = savedStateHandle.get<String>("page_id") as String
    /**
     * Passed unchanged to every page and widget fetch; an absent entry becomes an empty map, not
     * null.
     */
    val localContextMap: Map<String, Any> = savedStateHandle.get<Map<String, Any>>("localContextMap") ?: emptyMap()
    /**
     * Starts false and becomes true only once, on the first emission whose widgets have all
     * finished loading, so PageEvent.Loaded is tracked at most once per instance.
     */
    var isLoaded: Boolean = false
         set
    /**
     * Carries only the pull-to-refresh spinner: onPullToRefresh sets it to true, and the collector
     * sets it back to false for every emission that is not still fetching from remote.
     */
    val uiState = MutableStateFlow(PullToRefresh(isRefreshing = false))
    /**
     * Stays UNKNOWN until an emission with at least one section arrives, and is reported through
     * getTrackingPageData.
     */
    private var loadSource: DataLoadSource = DataLoadSource.UNKNOWN

    // Any uncaught failure in a launched job shows the generic error screen with a retry option
    private val exceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            showEffect(UnexpectedErrorState { resetAndRetry() })
        }
    }

    init {
        showLoading()
        trackPageView()
        observeWidgetData()
    }

    /**
     * Only starts the request; serverCall is the first WidgetDashboardRequest argument, and the
     * response or error reaches the screen through the flow collected in observeWidgetData.
     */
    fun fetchPageConfigData(serverCall: Boolean = true) {
        viewModelScope.launch(exceptionHandler) {
            pageWidgetModel.fetchDashboardData(
                WidgetDashboardRequest(
                    serverCall,
                    pageId,
                    localContextMap = localContextMap
                )
            )
        }
    }

    private fun handleError(error: FelixError) {
        // When the error has no cause, the tracked map becomes "Error" to null rather than being
        // skipped.
        val genericError = error.cause?.toGenericError()
        val pageError = mapOf("Error" to genericError?.title)
        val entityContext = EntityContext.ActionContext("page_failed", pageError)
        widgetMapper.tracker.track(
            PageEvent(
                "page_failed",
                listOf(entityContext)
            )
        )
        // With no widgets shown yet, the failure replaces the whole page with a retryable state;
        // once widgets are on screen they stay and only an inline error is posted. For example, a
        // refresh that fails offline after a successful load posts NoInternetRetry instead of
        // NoInternetState.
        if (widgetMapper.components.isEmpty()) {
            if (!NetworkStatus.isOnline(context)) {
                showEffect(NoInternetState { resetAndRetry() })
            } else showEffect(UnexpectedErrorState { resetAndRetry() })
            return
        }
        if (!NetworkStatus.isOnline(context)) {
            postError(NoInternetRetry)
        } else postError(CouldNotLoadData)
    }

    /**
     * Clearing the components before the new fetch makes buildSectionWidgets start from an empty
     * collection and makes a repeated failure go to the full-page branch of handleError.
     */
    private fun resetAndRetry() {
        showLoading()
        widgetMapper.tracker.track(PageEvent.TryAgain)
        widgetMapper.components.clear()
        trackPageView()
        fetchPageConfigData(true)
    }

    private fun showEffect(errorState: ErrorMessage) {
        postViewState(UiState.Error(errorState))
    }

    override fun getTrackingPageName(): String {
        return "learner_series_overview"
    }

    /**
     * Gives "UNKNOWN" until the collector records the source of a response with sections.
     */
    override fun getTrackingPageData() = mapOf("load_source" to loadSource.name)

    /**
     * retryModel is checked first, so an action with both a retry model and a URL only retries. A
     * retry model without a widgetId does nothing at all, not even log.
     */
    fun onComponentAction(action: ComponentAction) {
        when {
            action.retryModel != null -> {
                val widgetId = action.retryModel?.widgetId
                widgetId?.let {
                    widgetMapper.tracker.track(
                        WidgetEvent(
                            WidgetEvent.TryAgain,
                            listOf(EntityContext.WidgetContext(it))
                        )
                    )
                    Logger2.log("retry fetching data $action")
                    retryWidgetFetch(it)
                }
            }
            action.navigationUrl != null -> {
                // The widget action is tracked only when the tracking data has a widgetId, and a
                // missing event name is sent as "". The navigation still happens either way.
                action.tracking?.widgetId?.let {
                    val entityContext = listOf(
                        EntityContext.WidgetContext(it),
                        EntityContext.ActionContext(
                            action.tracking?.eventName ?: "",
                            action.tracking?.data
                        )
                    )
                    widgetMapper.tracker.track(WidgetEvent(WidgetEvent.Action, entityContext))
                }
                Logger2.log("navigate to destination $action")
                urlNavigator.handleLink(action.navigationUrl)
            }
            else -> Logger2.log("navigate to destination failed $action")
        }
    }

    fun observeWidgetData() {
        viewModelScope.launch(exceptionHandler) {
            // collectLatest cancels the handling of an emission that is still in progress when a
            // newer one arrives.
            pageWidgetModel.getDashboardData().collectLatest {
                val error = it.errorOrNull()
                if (error == null) {
                    val dashboardResponse = it.orNull
                    // A result with neither data nor error changes the screen only when nothing is
                    // being fetched from remote and the device is offline; otherwise the current
                    // state, such as loading, stays.
                    if (dashboardResponse == null) {
                        if (!it.fetchingFromRemote && !NetworkStatus.isOnline(context)) {
                            showEffect(NoInternetState { resetAndRetry() })
                        }
                    } else {
                        val pageResponse = dashboardResponse.response
                        widgetMapper.tracker.setAnalytics(pageResponse?.analytics)
                        val sections = pageResponse?.sections ?: emptyList()
                        // A missing page response or a null section list counts as empty, so it
                        // shows EmptyState and leaves loadSource unchanged.
                        if (sections.isEmpty()) {
                            widgetMapper.tracker.track(PageEvent.NoData)
                            showEffect(EmptyState { resetAndRetry() })
                        } else {
                            loadSource = it.loadSource
                            if (pageResponse != null) {
                                widgetMapper.search.setConfig(
                                    pageConfig = pageResponse.pageConfig,
                                    sectionConfig = pageResponse.sectionConfig
                                )
                            }
                            widgetMapper.tracker.setSections(sections)
                            // Receives the base component map, which is empty when absent,
                            // together with the current widgetMapper.components collection.
                            val response =
                                sections.buildSectionWidgets(
                                    pageResponse?.baseComponentsMap ?: emptyMap(),
                                    widgetMapper.components,
                                    uiWidgetProcessor
                                )
                            // Content is shown before the widgets are updated, so every emission
                            // with sections leaves any earlier loading, error or empty state.
                            showContentState()
                            widgetMapper.updateWidgets(response)
                            // A disabled page stack means the page is no longer shown as viewed
                            val isPageDisabled = response.any { ui -> ui is PageUIWidgetStack && !ui.enabled }
                            if (isPageDisabled) {
                                trackPageLeave()
                            }
                            if (!isLoaded) {
                                val widgetsList = ArrayList<Widget>()
                                // Widgets are gathered across all sections, and a section whose
                                // widget list is null adds none.
                                sections.forEach { section ->
                                    val widgets = section.widgets ?: emptyList()
                                    widgetsList.addAll(widgets)
                                }
                                // A null isLoading is not equal to false, so it keeps the page
                                // from counting as loaded. Because all is true for an empty list,
                                // sections that hold no widgets mark the page loaded at once.
                                if (widgetsList.all { widget -> widget.isLoading == false }) {
                                    widgetMapper.tracker.track(PageEvent.Loaded)
                                    isLoaded = true
                                }
                            }
                        }
                    }
                } else {
                    handleError(error)
                }
                // Runs after every branch, errors included. While a remote fetch is still running,
                // the spinner keeps its current value.
                if (!it.fetchingFromRemote) uiState.value = PullToRefresh(isRefreshing = false)
            }
        }
    }

    /**
     * serverCall only decides whether the spinner shows and whether TryAgain is tracked. The fetch
     * itself asks the server only when the device is online, so an offline refresh requests with
     * serverCall false.
     */
    fun onPullToRefresh(serverCall: Boolean = true) {
        viewModelScope.launch {
            if (serverCall) {
                uiState.value = PullToRefresh(isRefreshing = true)
                widgetMapper.tracker.track(PageEvent.TryAgain)
            }
            trackPageView()
            fetchPageConfigData(NetworkStatus.isOnline(context))
        }
    }

    /**
     * Only starts the request for one widget; the updated data arrives through the same dashboard
     * flow as page loads.
     */
    fun retryWidgetFetch(widgetId: String) {
        viewModelScope.launch(exceptionHandler) {
            pageWidgetModel.fetchWidgetData(widgetId, pageId, localContextMap)
        }
    }

    interface Factory : ViewModelAssistedFactory<ProgramOverviewViewModel>, factory.BaseViewModelFactory<ProgramOverviewViewModel>
}
