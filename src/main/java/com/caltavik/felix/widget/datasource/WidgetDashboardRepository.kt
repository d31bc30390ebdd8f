/*
 * Serves widget dashboard data by joining a locally stored snapshot with the progress of a
 * background remote load. The dashboard, page and see-all readers each follow the same steps. Each
 * creates a replaying shared flow of RemoteState and launches a top-level collector in the
 * caller's context to fill it. It then combines that flow with a local data flow, so nothing is
 * emitted until both sides have produced a value. Single-widget fetches and asset saves write
 * their results into the local data source instead of returning them. The list of supported widget
 * ids is stored as JSON in preferences under one key and decoded again on later dashboard fetches.
 */
package com.caltavik.felix.widget.datasource

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import arrow.core.Either
import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.core.defaultDispatcher
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.format
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.utils.updateDataLoadSourceInResult
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.WidgetDashboardRequest
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.datasource.local.WidgetDashboardLocalDataSource
import com.caltavik.felix.widget.datasource.remote.WidgetDashboardRemoteDataSource
import com.caltavik.felix.widget.datautils.DashboardWidgetMappedResponse
import com.caltavik.felix.widget.datautils.WidgetDbData
import com.caltavik.felix.widget.network.apis.SupportedWidgetResponse
import com.caltavik.felix.widget.pagination.remote.RemoteDataMediator
import com.caltavik.felix.widget.pagination.remote.RemoteMediatorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.CoroutineContext

/**
 * Each instance creates its own remote, local and paginated-local data sources. They are internal,
 * so code in the same module that is given this repository, such as FetchOtherWidgetBlock or
 * BuildUiWidgetsMappedFlow, can reach them.
 */
class WidgetDashboardRepository {

    internal val remoteDatasource = WidgetDashboardRemoteDataSource()
    internal val localDatasource = WidgetDashboardLocalDataSource()
    internal val paginationLocalDatasource = WidgetPaginatedDataLocalDataSource()

    /**
     * Wraps the raw local response flow in BuildUiWidgetsMappedFlow, handing it the caller's
     * context and this repository. The dashboard and page readers combine the resulting mapped
     * flow with remote state.
     */
    private fun buildUiWidgets(
        widgetDataSource: Flow<DashboardWidgetResponse?>,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<DashboardWidgetMappedResponse?> =
        BuildUiWidgetsMappedFlow(
            widgetDataSource,
            coroutineContext,
            this,
            actionId
        )

    /**
     * Pages that are not migrated skip the supported-widget lookup and load the dashboard
     * configuration directly. Migrated pages first need the supported id list, which comes from
     * preferences if stored and otherwise from the network, which also stores it. Once stored, the
     * cached list is reused as is by later calls here.
     */
    suspend fun fetchDashboardData(
        request: WidgetDashboardRequest,
        actionId: ActionId
    ): Either<FelixError, DashboardWidgetResponse> {
        if (!request.isHomePageMigrated) return remoteDatasource.getDashboardConfiguration()

        val supportedWidgetJson = localDatasource.getValueByKeyInPreference(
            SUPPORTED_WIDGET_KEY,
            actionId
        )
        // Use the cached supported widget list if present, otherwise fetch and cache it
        val widgetResponse = if (supportedWidgetJson != null) {
            // Either.catch turns any decoding exception into a Left, tagged as a framework error
            // with the preference key, so a corrupt stored string yields an error result instead
            // of a thrown exception.
            Either.catch {
                format.decodeFromString(SupportedWidgetResponse.serializer(), supportedWidgetJson)
            }.mapLeft { it.toFelixError(ErrorType.Framework(SUPPORTED_WIDGET_KEY)) }
        } else {
            fetchAndStoreSupportedWidgetResponse(actionId)
        }

        // A Left from either lookup is returned unchanged and getHomePage is not called. A Right
        // passes its supportedWidgets on as the widget ids to load.
        return when (widgetResponse) {
            is Either.Left -> widgetResponse
            is Either.Right -> remoteDatasource.getHomePage(
                widgetIds = widgetResponse.value.supportedWidgets
            )
        }
    }

    /**
     * Fire-and-forget: the work runs in a new scope on the default dispatcher, so the caller
     * returns before it finishes. The launched scope is passed when invoking
     * FetchOtherWidgetBlock.
     */
    internal fun fetchOtherWidget(
        response: DashboardWidgetResponse,
        localContextMap: Map<String, Any?>,
        actionId: ActionId
    ) {
        CoroutineScope(defaultDispatcher()).launch {
            FetchOtherWidgetBlock(
                response,
                this@WidgetDashboardRepository,
                actionId,
                localContextMap
            )(this)
        }
    }

    /**
     * Returns null when the local source has no entry for the widget. Otherwise it copies data_,
     * error and isLoading into a WidgetDbData.
     */
    fun getWidgetDbData(widget: Widget, actionId: ActionId): WidgetDbData? {
        val dbData = localDatasource.widgetDashboardLocal(widget, actionId)
        return dbData?.run { WidgetDbData(data_, error, isLoading) }
    }

    /**
     * apply returns the network result unchanged. On Right it first stores the value, encoded with
     * the same format and serializer that fetchDashboardData decodes with, so the stored JSON
     * reads back as the same type. A Left stores nothing, so the next call fetches again.
     */
    suspend fun fetchAndStoreSupportedWidgetResponse(
        actionId: ActionId
    ): Either<FelixError, SupportedWidgetResponse> =
        remoteDatasource.getSupportedWidgetIdsList().apply {
            if (this is Either.Right) {
                localDatasource.updateValueByKeyInPreference(
                    SUPPORTED_WIDGET_KEY,
                    format.encodeToString(SupportedWidgetResponse.serializer(), this.value),
                    actionId
                )
            }
        }

    /**
     * Page size and initial load size are both 1, so each page holds a single response.
     * RemoteDataMediator loads pages through the helper built from the paginated local and remote
     * sources. The factory lambda is called by Pager for each new paging generation, so a fresh
     * source is built after every invalidation.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun getAllContent(
        request: WidgetAllContentRequest,
        config: DashboardWidgetResponse,
        widget: Widget,
        actionId: ActionId
    ): Flow<PagingData<Result<DashboardWidgetResponse>>> {
        Logger.d("pwd", "Building Pager")
        return Pager(
            config = PagingConfig(pageSize = 1, initialLoadSize = 1),
            initialKey = null,
            remoteMediator = RemoteDataMediator(
                remoteMediatorHelper = RemoteMediatorHelper(
                    paginationLocalDatasource,
                    remoteDatasource,
                    request
                ),
                widget = widget,
                actionId = actionId
            ),
            pagingSourceFactory = {
                AllContentPageSourceFactory(request, config, widget)()
            }
        ).flow
    }

    /**
     * replay = 1 keeps the latest remote state, so combine receives it even when the collector
     * emits before combine subscribes. distinctUntilChanged drops equal consecutive mapped
     * snapshots; for example, a local sequence A, A, B reaches combine as A, B, which avoids
     * rerunning the transform for unchanged data.
     */
    suspend fun getDashboardData(
        request: WidgetDashboardRequest,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<DashboardWidgetMappedResponse>> {
        val fetchRemote = request.fetchRemote
        val info = PageInfo()
        val dataSource =
            MutableSharedFlow<RemoteState>(replay = 1)

        CoroutineScope(coroutineContext).launch {
            collectDashboardData(
                this@WidgetDashboardRepository,
                dataSource,
                fetchRemote,
                info,
                request,
                actionId
            )
        }
        val initialFlow = localDatasource.getWidgetDashboardData(
            "101",
            actionId
        )
        return buildUiWidgets(
            initialFlow,
            coroutineContext,
            actionId
        ).distinctUntilChanged().combine(
            dataSource,
            getDashboardDataTransform()
        )
    }

    /**
     * Follows the same steps as getDashboardData, but the local data is keyed by the request id.
     * Each combined result is then passed through updateDataLoadSourceInResult with the
     * pageDataFilter predicate.
     */
    suspend fun getPageDashboardData(
        request: WidgetDashboardRequest,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<DashboardWidgetMappedResponse>> {
        val fetchRemote = request.fetchRemote
        val info = PageInfo()
        val dataSource =
            MutableSharedFlow<RemoteState>(replay = 1)

        CoroutineScope(coroutineContext).launch {
            collectPageDashboardData(
                this@WidgetDashboardRepository,
                dataSource,
                fetchRemote,
                info,
                actionId,
                request,
                request
            )
        }
        val initialFlow = localDatasource.getWidgetDashboardData(request.id, actionId)

        return buildUiWidgets(initialFlow, coroutineContext, actionId).distinctUntilChanged().combine(
            dataSource,
            getPageDashboardDataTransform()
        ).updateDataLoadSourceInResult(getPageDashboardDataMapper())
    }

    /**
     * Unlike the dashboard readers, the raw local response is combined directly with no UI
     * mapping, and the function does not suspend.
     */
    fun getSeeAllWidgetConfig(
        request: WidgetAllContentRequest,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<Result<DashboardWidgetResponse>> {
        val fetchRemote = request.fetchRemote
        val info = PageInfo()
        val dataSource =
            MutableSharedFlow<RemoteState>(replay = 1)
        CoroutineScope(coroutineContext).launch {
            fetchSeeAllWidgetConfig(
                this,
                dataSource,
                fetchRemote,
                info,
                request
            )
        }
        val initialFlow = localDatasource.getWidgetDashboardData(request.id, actionId)

        return initialFlow.distinctUntilChanged().combine(
            dataSource,
            getSeeAllWidgetConfigTransform()
        )
    }

    /**
     * flatMapLatest cancels the previous pager flow whenever a new config result arrives and
     * builds a new one from it. The widget is the first one in any section whose id matches the
     * request. If the config is null or no widget matches, the result itself is emitted as a
     * single paging item, so the caller still receives it.
     */
    fun getSeeAllWidgetContent(
        request: WidgetAllContentRequest,
        coroutineContext: CoroutineContext,
        actionId: ActionId
    ): Flow<PagingData<Result<DashboardWidgetResponse>>> {
        return getSeeAllWidgetConfig(request, coroutineContext, actionId).flatMapLatest {
            val config = it.orNull
            val widget =
                config?.sections?.flatMap { section -> section.widgets.orEmpty() }
                    ?.find { it.id == request.widgetId }

            if (config != null && widget != null)
                getAllContent(request, config, widget, actionId)
            else flow { emit(PagingData.from(listOf(it))) }
        }
    }

    /**
     * Returns as soon as the work is launched. An unknown widget ends the work without any state
     * change. Loading is set to true with errors cleared before the network call, and either
     * branch sets it back to false, saving the data on success or the errors on failure. A null
     * context map is sent as an empty one.
     */
    suspend fun getWidgetData(
        widgetId: String,
        pageId: String,
        localContextMap: Map<String, Any?>?,
        actionId: ActionId
    ) {
        CoroutineScope(defaultDispatcher()).launch {
            val widget = localDatasource.getWidgetData(widgetId, pageId, actionId) ?: return@launch
            localDatasource.updateErrorAndLoadingState(
                widget.uniqueId,
                true,
                null,
                actionId = actionId
            )

            when (
                val response =
                    remoteDatasource.getWidgetData(widget, localContextMap.orEmpty())
            ) {
                is Either.Right -> {
                    localDatasource.saveWidgetData(
                        widget.uniqueId,
                        response.value,
                        isLoading = false,
                        actionId = actionId
                    )
                }
                is Either.Left -> {
                    localDatasource.updateErrorAndLoadingState(
                        widget.uniqueId,
                        false,
                        response.value.errors,
                        actionId = actionId
                    )
                }
            }
        }
    }

    /**
     * decodeFromString throws on a malformed config string, before any fetch starts or anything is
     * saved. Other widgets are fetched asynchronously, while the config itself is saved for pageId
     * in this call.
     */
    fun saveAssetData(
        pageId: String,
        configString: String,
        localContextMap: Map<String, Any?>,
        actionId: ActionId
    ) {
        val response =
            format.decodeFromString(DashboardWidgetResponse.serializer(), configString)
        fetchOtherWidget(response, localContextMap, actionId)
        localDatasource.saveWidgetConfigData(response, pageId)
    }

    // The combine steps below hand each local snapshot on with the remote state (CombineDashboardStreams and its kin).
    @Suppress("UNCHECKED_CAST")
    private fun getDashboardDataTransform(): suspend (DashboardWidgetMappedResponse?, RemoteState) -> Result<DashboardWidgetMappedResponse> =
        { local, state -> combineDashboardStreams(local, state) as Result<DashboardWidgetMappedResponse> }

    /**
     * The cast is needed because combinePageDashboardStreams is not typed to this result. With
     * generics erased, the cast is not checked at this point.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getPageDashboardDataTransform(): suspend (DashboardWidgetMappedResponse?, RemoteState) -> Result<DashboardWidgetMappedResponse> =
        { local, state -> combinePageDashboardStreams(local, state) as Result<DashboardWidgetMappedResponse> }

    /**
     * Builds the predicate that getPageDashboardData passes to updateDataLoadSourceInResult, which
     * calls pageDataFilter on each result.
     */
    private fun getPageDashboardDataMapper(): Result<DashboardWidgetMappedResponse>.() -> Boolean = { pageDataFilter() }

    /**
     * Same pattern as the dashboard transforms, but applied to unmapped see-all widget config
     * responses.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getSeeAllWidgetConfigTransform(): suspend (DashboardWidgetResponse?, RemoteState) -> Result<DashboardWidgetResponse> =
        { local, state -> combineWidgetStreams(local, state) as Result<DashboardWidgetResponse> }

    companion object {
        /**
         * Used both as the preference key for reading and writing the supported id list and as the
         * tag on its decoding error.
         */
        private const val SUPPORTED_WIDGET_KEY = "supportedWidgetIdList"
    }
}
