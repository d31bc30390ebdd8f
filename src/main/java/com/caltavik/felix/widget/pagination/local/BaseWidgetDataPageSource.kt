/*
 * Serves widget responses to Paging as single-item pages and reloads them when a database query
 * changes. `load` first makes sure one shared `Database` exists. It then passes the call to the
 * subclass's `loadData` or `loadDataPaginated`, chosen by the widget's "isMobilePaginationEnabled"
 * flag, and turns any throwable into an error result. A subclass assigns `currentPageDataQuery`,
 * and this source then listens to that query. A change in the query's results calls `invalidate`,
 * which makes Paging create a new source and reload.
 */
package com.caltavik.felix.widget.pagination.local

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.widget.WidgetPaginatedData
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.datautils.getBooleanValue
import com.squareup.sqldelight.Query
import kotlin.properties.Delegates

abstract class BaseWidgetDataPageSource(
    protected val request: WidgetAllContentRequest,
    protected val dashboardWidgetResponse: DashboardWidgetResponse,
    protected val widget: Widget
) : PagingSource<String, Result<DashboardWidgetResponse>>(), Query.Listener {

    /**
     * Assigning a query moves this source's listener from the previous query to the new one, so
     * only the latest page query can trigger invalidation; assigning null only detaches the old
     * one.
     */
    protected var currentPageDataQuery by
        Delegates.observable<Query<WidgetPaginatedData>?>(null) { _, oldValue, newValue ->
            oldValue?.removeListener(this)
            newValue?.addListener(this)
        }



    init {
        // After invalidation the source stops listening and drops its query, so later changes to
        // that query do not invalidate it again.
        registerInvalidatedCallback {
            currentPageDataQuery?.removeListener(this)
            currentPageDataQuery = null
        }
    }


    final override suspend fun load(params: LoadParams<String>): LoadResult<String, Result<DashboardWidgetResponse>> {
        Logger.d(tag = "pwd", message = "PageSource load: params $params ")
        return try {
            var database = globalDatabase.get()
            if (database == null) {
                // The read outside the lock is repeated inside it, so two loads racing here do not
                // both create and store a database.
                database = synchronized(globalDatabase) {
                    var stored = globalDatabase.get()
                    if (stored == null) {
                        val driver = createDriverInternal()
                        stored = Database(driver)
                        globalDatabase.set(stored)
                    }
                    stored
                }
            }
            database.database

            // Only an explicit true selects paginated loading; a missing config, a missing flag or
            // false all fall back to `loadData`.
            if (widget.config?.getBooleanValue("isMobilePaginationEnabled") == true) {
                loadDataPaginated(params)
            } else {
                loadData(params)
            }
        } catch (throwable: Throwable) {
            // Failures in database creation or in either subclass load become a `LoadResult.Error`
            // rather than being thrown to Paging.
            pagingSourceLoadResultError(throwable)
        }
    }

    abstract fun loadData(params: LoadParams<String>): LoadResult<String, Result<DashboardWidgetResponse>>

    abstract fun loadDataPaginated(params: LoadParams<String>): LoadResult<String, Result<DashboardWidgetResponse>>


    protected fun pagingSourceLoadResultError(throwable: Throwable): LoadResult<String, Result<DashboardWidgetResponse>> = LoadResult.Error(throwable)



    protected fun pagingSourceLoadResultInvalid(): LoadResult<String, Result<DashboardWidgetResponse>> = LoadResult.Invalid()


    protected fun pagingSourceLoadResultSuccess(
        widgetData: DashboardWidgetResponse?,
        nextPageId: String?
    ): LoadResult<String, Result<DashboardWidgetResponse>> {
        Logger.d(tag = "pwd", message = "PageSource: nextKey $nextPageId")
        // Each page has exactly one element, which wraps the whole response and may wrap null.
        // `prevKey` is always null, so pages only extend forward, and a null `nextPageId` stops
        // appending.
        return LoadResult.Page(
            data = listOf(Result<DashboardWidgetResponse>(widgetData)),
            prevKey = null,
            nextKey = nextPageId
        )
    }


    /**
     * Returning null makes every refresh start from the initial key rather than near the last
     * viewed position.
     */
    final override fun getRefreshKey(state: PagingState<String, Result<DashboardWidgetResponse>>): String? {
        return null
    }

    final override fun queryResultsChanged() {
        invalidate()
    }




}
