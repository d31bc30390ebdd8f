/*
 * Fetches widget data and stores it through `RemoteMediatorHelper`. In unpaginated mode only a
 * refresh fetches, starting from an empty cursor and page "0", and it always reports the end of
 * pagination. In paginated mode a refresh starts from the same first key, prepend never fetches,
 * and append reuses the key stored in the database. After each paginated fetch, the key is read
 * back again, and a blank stored cursor marks the last page.
 */
package com.caltavik.felix.widget.pagination.remote

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse

@ExperimentalPagingApi
class RemoteDataMediator(
        remoteMediatorHelper: RemoteMediatorHelper,
        widget: Widget,
        actionId: ActionId
) : BaseWidgetDataRemoteMediator(remoteMediatorHelper, widget, actionId) {


    override suspend fun loadRemoteData(
        loadType: LoadType,
        state: PagingState<String, Result<DashboardWidgetResponse>>
    ): MediatorResult {
        // Append and prepend report the end without fetching, because the single refresh below
        // already reports the end for unpaginated widgets.
        if (loadType != LoadType.REFRESH) {
            return remoteMediatorResult(true)
        }
        return try {
            val loadKey = RemoteDataKey("", "0")
            Logger.d(tag = "pwd", message = " remote got loadKey $loadKey")
            // The refresh flag is always true at this point, because non-refresh loads returned
            // above.
            remoteMediatorHelper.fetchAndSaveData(loadKey, widget, loadType == LoadType.REFRESH, actionId)
            remoteMediatorResult(true)
        } catch (ex: Throwable) {
            Logger.d(tag = "pwd", message = "remote mediator error $ex")
            remoteMediatorResultError(ex)
        }
    }

    override suspend fun loadRemoteDataPaginated(
        loadType: LoadType,
        state: PagingState<String, Result<DashboardWidgetResponse>>
    ): MediatorResult {
        val loadKey : RemoteDataKey = when (loadType) {
            LoadType.REFRESH -> RemoteDataKey("", "0")
            LoadType.PREPEND -> return remoteMediatorResult(true)
            LoadType.APPEND -> {
                remoteMediatorHelper.getRemoteDataKeyFromDB(widget, actionId).also {
                    // An empty or whitespace-only stored cursor means no further page exists. A
                    // null cursor does not stop the append, so the fetch still runs with that key.
                    if(it.after != null && it.after.isBlank())
                        return remoteMediatorResult(true)
                }
            }
        }
        return try {
            Logger.d(tag = "pwd", message = "Remote: got loadKey $loadKey")
            remoteMediatorHelper.fetchAndSaveData(loadKey, widget, loadType == LoadType.REFRESH, actionId)
            // The end flag comes from the key read back after saving, so it reflects what this
            // fetch left in the database. For example, a stored cursor of "" gives true, while a
            // non-blank or null cursor gives false.
            val newLoadKey = remoteMediatorHelper.getRemoteDataKeyFromDB(widget, actionId)
            val endOfPagination = newLoadKey.after != null && newLoadKey.after.isBlank()
            Logger.d(tag = "pwd", message = " remote endOfPaginationReached $endOfPagination")
            remoteMediatorResult(endOfPagination)
        } catch (ex: Throwable) {
            // Both the fetch and the key read-back fall in this block, so a failure in either
            // becomes a `MediatorResult.Error`.
            Logger.d(tag = "pwd", message = "remote mediator error $ex")
            remoteMediatorResultError(ex)
        }
    }


}
