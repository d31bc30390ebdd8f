/*
 * Shows every item of one dashboard widget, chosen by the "id" held in saved state, as a paged
 * grid. fetchPageConfigData loads the see-all config and finds the widget with that id among the
 * response's sections. It then asks pageWidgetModel for paged content, turns each page's result
 * into renderers through processResult, and publishes the grid in uiState. Failures go through
 * handleError, which shows a full-screen state while pageDelegate.components is empty and an
 * inline error otherwise. init only shows loading and tracks the view; the first fetch starts from
 * retry, onPullToRefresh or reload.
 */
package com.caltavik.android.modules.widget

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.flatMap
import app.error.state.CouldNotLoadData
import app.error.state.DeeplinkUrlBuilder
import app.error.state.ErrorMessage
import app.error.state.NoInternetRetry
import app.links.LinksHandler
import app.util.LogUtils
import app.util2.NetworkStatus
import app.widget.dashboard.toGridSection
import app.widget.dashboard.toListItemWidgets
import app.widget.lazygrid.LazyGridWidget
import app.widget2.WidgetRenderer
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.felix.analytics.EntityContext
import com.caltavik.felix.analytics.events.PageEvent
import com.caltavik.felix.analytics.events.WidgetEvent
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.models.PageWidgetModel
import dashboard.placeholders.EmptyState
import dashboard.placeholders.NoInternetState
import dashboard.placeholders.UnexpectedErrorState
import dashboard2.DashboardWidgetState
import app.deeplink.DeeplinkProvider
import viewmodel.ViewModelAssistedFactory
import coil.ImageLoader
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import logging.Logger
import page.PageStore
import app.session.AppSessionStore
import ui.state2.UiState
import widget.renderer.WidgetComponentRenderer

class WidgetSeeAllViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userContext: AppSessionStore,
    private val pageWidgetModel: PageWidgetModel,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val context: Context,
    private val uiWidgetProcessor: WidgetComponentRenderer,
    private val imageLoader: ImageLoader,
    deeplinkProvider: DeeplinkProvider,
) : BaseNavigatorViewModel() {

    /**
     * Routes navigation URLs from component actions into the base class's navigationEvents, tagged
     * with the fixed page name from getTrackingPageName.
     */
    private val navigator = LinksHandler(
        navigationEvents,
        deeplinkCreator,
        context,
        userContext.companyUrl,
        pageName = getTrackingPageName()
    )

    /**
     * The saved state must hold "id"; if it is missing, the cast throws and the view model cannot
     * be built.
     */
    private val widgetId = savedStateHandle.get<String>("id") as String

    val pageStore: PageStore = PageStore()

    val pageDelegate = DashboardWidgetState(imageLoader,deeplinkProvider)

    /**
     * Any exception escaping a coroutine launched with this handler becomes the full-screen
     * unexpected-error state, whose retry calls reload.
     */
    private val pageExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        emitEvent(UnexpectedErrorState { reload() })
    }

    /**
     * Stays null until the first matching widget arrives; each distinct widget replaces it with a
     * new grid section.
     */
    val uiState = MutableStateFlow<LazyGridWidget?>(null)

    init {
        showLoading()
        trackPageView()
    }

    /**
     * Holds the running config pipeline so a later fetch can cancel it, leaving a single
     * collector.
     */
    private var configJob: Job? = null

    private fun fetchPageConfigData(fetchFromNetwork: Boolean = true) {
        // Cancelling first stops the old pipeline, and its cached paging scope, before the new one
        // begins.
        configJob?.cancel()
        configJob = viewModelScope.launch(pageExceptionHandler) {
            // mapNotNull drops errors, null responses and a missing widget once their UI state has
            // been emitted, so only usable response and widget pairs reach the content stage.
            pageWidgetModel.getSeeAllWidgetConfig(
                WidgetAllContentRequest(fetchFromNetwork, widgetId, emptyMap())
            ).mapNotNull { result ->
                val error = result.errorOrNull()
                val pair: Pair<DashboardWidgetResponse, Widget>? = if (error != null) {
                    LogUtils.logWithStack("WidgetSeeAllFrag", "ERROR: got paging error $error")
                    handleError(error)
                    null
                } else {
                    val response = result.orNull
                    if (response == null) {
                        LogUtils.logWithStack("WidgetSeeAllFrag", "SUCCESS: got dashboardResponse null ")
                        // A null while a remote fetch is still running only means waiting; the
                        // no-internet state appears only when nothing more is coming and the
                        // device is offline.
                        if (!result.fetchingFromRemote && !NetworkStatus.isOnline(context)) {
                            emitEvent(NoInternetState { reload() })
                        }
                        null
                    } else {
                        pageDelegate.tracker.setAnalytics(response.analytics)
                        // Flattens the widgets of all sections and takes the first whose id
                        // matches; for example, sections [[w1, w2], [w3]] with widgetId "w3" give
                        // w3, and a null widgets list counts as empty.
                        val section = response.sections?.flatMap { it.widgets ?: listOf() }
                            ?.firstOrNull { it.id == widgetId }
                        if (section == null) {
                            pageDelegate.tracker.track(PageEvent.noData)
                            emitEvent(EmptyState { reload() })
                            null
                        } else {
                            pageDelegate.search.setConfig(
                                pageConfig = response.pageConfig,
                                sectionConfig = response.sectionConfig
                            )
                            response to section
                        }
                    }
                }
                // Clears the refresh flag that onPullToRefresh sets, once the result is not
                // waiting on the network.
                if (!result.fetchingFromRemote) {
                    pageDelegate.availability.value = false
                }
                pair
            }.distinctUntilChanged { old, new ->
                // Only rebuild the content when the selected widget changes
                old.second.toString() == new.second.toString()
            }.collectLatest {
                val dashboardResponse = it.first
                val section = it.second
                LogUtils.logWithStack("WidgetSeeAllFrag", "SUCCESS: Response ${dashboardResponse.sections?.size ?: "null"}")
                // coroutineScope gives cachedIn a scope tied to this collectLatest pass, and a
                // newer distinct widget cancels it along with the old cache.
                coroutineScope {
                // Content is always requested from the network, whatever flag the config fetch
                // used; each paged item is expanded into zero or more renderers by processResult.
                pageWidgetModel.getAllContent(
                    WidgetAllContentRequest(
                        true,
                        widgetId, mapOf()
                    ),dashboardResponse,section
                ).map { pagingData ->
                    pagingData.flatMap { processResult(it) }
                }.distinctUntilChanged().cachedIn(this).run {
                   // Each distinct widget replaces the whole grid section. cachedIn keeps the
                   // paged data alive until a changed widget or a refetch replaces it, so
                   // collectors share it.
                   uiState.value = section.toGridSection(this)
                }
                // Suspends until cancelled so the scope above, and with it the cached paging data,
                // stays alive.
                awaitCancellation()
                }
            }
        }
    }

    private fun handleError(error: FelixError) {
        // The tracked "Error" property is the generic error's title, or null when the error has no
        // cause.
        val genericError = error.cause?.toGenericError()
        val props = mapOf("Error" to genericError?.title)
        val pageFailedEvent = PageEvent(
            "page_failed", listOf(
                EntityContext.ActionContext("page_failed", props)
            )
        )
        pageDelegate.tracker.track(pageFailedEvent)
        // With nothing on screen, a full-screen state with its own retry replaces the page; with
        // content shown, the content stays and only a retry or could-not-load error is posted.
        val isListEmpty = pageDelegate.components.isEmpty()
        if (isListEmpty) {
            if (!NetworkStatus.isOnline(context)) {
                emitEvent(NoInternetState { reload() })
            } else {
                emitEvent(UnexpectedErrorState { reload() })
            }
        } else {
            if (!NetworkStatus.isOnline(context)) {
                postError(NoInternetRetry)
            } else {
                postError(CouldNotLoadData)
            }
        }
    }

    /**
     * Components are cleared before fetching, so an error during this reload counts as an empty
     * page and gets a full-screen state.
     */
    private fun reload() {
        showLoading()
        pageDelegate.tracker.track(PageEvent.tryAgain)
        pageDelegate.components.clear()
        trackPageView()
        fetchPageConfigData()
    }

    private fun emitEvent(error: ErrorMessage) {
        postViewState(UiState.Error(error))
    }

    /**
     * Runs for every paged item, so besides returning renderers it emits the same error and empty
     * states as the config stage; an error, a null response or empty sections yield an empty list,
     * which adds nothing to the grid.
     */
    private fun processResult(result: Result<DashboardWidgetResponse>): List<WidgetRenderer> {
        var uiWidgets: List<WidgetRenderer> = listOf()
        val error = result.errorOrNull()
        if (error != null) {
            LogUtils.logWithStack("WidgetSeeAllFrag", "ERROR: got paging error $error")
            handleError(error)
        } else {
            val response = result.orNull
            if (response == null) {
                if (!result.fetchingFromRemote && !NetworkStatus.isOnline(context)) {
                    emitEvent(NoInternetState { reload() })
                }
            } else {
                pageDelegate.tracker.setAnalytics(response.analytics)
                val section = response.sections ?: listOf()
                if (section.isEmpty()) {
                    pageDelegate.tracker.track(PageEvent.noData)
                    emitEvent(EmptyState { reload() })
                } else {
                    pageDelegate.search.setConfig(
                        pageConfig = response.pageConfig,
                        sectionConfig = response.sectionConfig
                    )
                    showContentState()
                    // Only the first widget of the first section is rendered; any further sections
                    // or widgets in the page are ignored.
                    section.firstOrNull()?.widgets?.firstOrNull()?.let { resp ->
                        uiWidgets = resp.toListItemWidgets(
                            response.baseComponentsMap ?: mapOf(),
                            uiWidgetProcessor
                        )
                        LogUtils.logWithStack("WidgetSeeAllFrag", "got paging data ${uiWidgets.size}")
                        trackPageLeave()
                        // The loaded event fires once per view model, on the first widget whose
                        // isLoading is false; null does not count, and reload does not reset the
                        // flag.
                        if (!loadedEventSent && resp.isLoading == false) {
                            pageDelegate.tracker.track(PageEvent.loaded)
                            loadedEventSent = true
                        }
                    }
                }
            }
        }
        if (!result.fetchingFromRemote) {
            pageDelegate.availability.value = false
        }
        return uiWidgets
    }

    /**
     * A retry model takes precedence over navigation. A retry model without a widget id does
     * nothing, and an action with neither only logs a warning.
     */
    fun onComponentAction(action: ComponentAction){
        if(action.retryModel!=null) {
            action.retryModel?.widgetId?.let{ sectionId->
                pageDelegate.tracker.track(
                    WidgetEvent(
                        WidgetEvent.tryAgain,
                        listOf(
                            EntityContext.WidgetContext(
                                sectionId
                            )
                        )
                    )
                )
                Logger.debug("retry fetching data $action")
                retryWidget(sectionId)
            }
        }else{
            if(action.navigationUrl!=null) {
                // Tracking is sent only when a tracking widget id is present, with an empty event
                // name if none is given; navigation happens either way.
                action.tracking?.widgetId?.let{ sectionId->
                    val tagAndProps = listOf(
                        (EntityContext.WidgetContext(sectionId)),
                        EntityContext.ActionContext(
                            action.tracking?.eventName ?: "",
                            action.tracking?.data
                        )
                    )
                    pageDelegate.tracker.track(
                        WidgetEvent(
                            WidgetEvent.action,
                            tagAndProps
                        )
                    )
                }
                Logger.debug("navigate to destination $action")
                navigator.handleLink(action.navigationUrl)
            }else{
                Logger.warn("navigate to destination failed $action")
            }
        }
    }

    /** The page's retry (its pull to refresh): the widget's config and content asked for again. */
    fun retry() = onPullToRefresh()

    /**
     * With trackAnalytics false, the refresh flag and try-again event are skipped but the fetch
     * still runs; offline, fetchFromNetwork is false so the model is asked without the network.
     */
    fun onPullToRefresh(trackAnalytics: Boolean = true) {
        viewModelScope.launch {
            if(trackAnalytics){
                pageDelegate.availability.value = true
                pageDelegate.tracker.track(PageEvent.tryAgain)
            }
            fetchPageConfigData(NetworkStatus.isOnline(context))
        }
    }

    fun retryWidget(widgetId: String) {
        // Uses the page handler, so a failing widget refetch shows the full-screen
        // unexpected-error state.
        viewModelScope.launch(pageExceptionHandler) {
            val request = WidgetAllContentRequest(true, widgetId, emptyMap())
            pageWidgetModel.fetchWidgetData(request.widgetId, request.id, emptyMap())
        }
    }

    override fun getTrackingPageData(): Map<String, String> = mapOf()

    /**
     * This fixed name also becomes the navigator's pageName.
     */
    override fun getTrackingPageName() = "do_not_track_me"

    /**
     * Set only by processResult once the loaded event has been tracked.
     */
    private var loadedEventSent = false
    interface Factory : ViewModelAssistedFactory<WidgetSeeAllViewModel>
}
