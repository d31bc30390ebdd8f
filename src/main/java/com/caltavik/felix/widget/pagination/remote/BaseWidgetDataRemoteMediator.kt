/*
 * A remote mediator that asks for a refresh whenever paging starts. It sends each load to the
 * subclass's paginated or unpaginated fetch, chosen by the same "isMobilePaginationEnabled" config
 * flag the page source uses. Subclasses build their results through the two helpers at the end,
 * which wrap success with an end-of-pagination flag, or an error.
 */
package com.caltavik.felix.widget.pagination.remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.datautils.getBooleanValue

@OptIn(ExperimentalPagingApi::class)
abstract class BaseWidgetDataRemoteMediator(
    protected val remoteMediatorHelper: RemoteMediatorHelper,
    protected val widget: Widget,
    protected val actionId: ActionId
) : RemoteMediator<String, Result<DashboardWidgetResponse>>() {

    override suspend fun initialize(): InitializeAction {
        // A remote refresh runs each time paging starts, even if the database already holds data.
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<String, Result<DashboardWidgetResponse>>
    ): MediatorResult {
        Logger.d(tag = "pwd", message = "Remote: loading next call $loadType")
        // Only an explicit true selects the paginated path; a missing config or flag uses
        // `loadRemoteData`.
        return if (widget.config?.getBooleanValue("isMobilePaginationEnabled") == true) {
            loadRemoteDataPaginated(loadType, state)
        } else {
            loadRemoteData(loadType, state)
        }

    }

    abstract suspend fun loadRemoteData(
        loadType: LoadType,
        state: PagingState<String, Result<DashboardWidgetResponse>>
    ): MediatorResult

    abstract suspend fun loadRemoteDataPaginated(
        loadType: LoadType,
        state: PagingState<String, Result<DashboardWidgetResponse>>
    ): MediatorResult


    /**
     * Passing true tells Paging that the end of pagination has been reached in the direction just
     * loaded, so no further loads follow that way.
     */
    protected fun remoteMediatorResult(endReached: Boolean): MediatorResult = MediatorResult.Success(endOfPaginationReached = endReached)

    protected fun remoteMediatorResultError(throwable: Throwable): MediatorResult = MediatorResult.Error(throwable)


}
