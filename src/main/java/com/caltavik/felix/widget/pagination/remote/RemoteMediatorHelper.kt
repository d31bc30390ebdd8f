/*
 * Loads one page of a widget's paginated content from the remote source and records the outcome in
 * the local paginated store. getRemoteDataKeyFromDB derives the key for the next fetch from the
 * last stored page: the after cursor comes from that page's mapped data, and the page id is one
 * higher. fetchAndSaveData sends that cursor with the request's context map. It then stores either
 * the response or the errors under the key's next page id, and clears loading in both cases.
 */
package com.caltavik.felix.widget.pagination.remote

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.dashboard.mappers.DataMapper
import com.caltavik.felix.widget.datasource.WidgetPaginatedDataLocalDataSource
import com.caltavik.felix.widget.datasource.getAfterKey
import com.caltavik.felix.widget.datasource.remote.WidgetDashboardRemoteDataSource
import com.caltavik.felix.widget.datautils.WidgetDbData
import arrow.core.Either

/**
 * request is shared by every call, and each fetch works on a copy of its localContextMap.
 */
class RemoteMediatorHelper(
    private val paginationLocalDatasource: WidgetPaginatedDataLocalDataSource,
    private val remoteDataSource: WidgetDashboardRemoteDataSource,
    private val request: WidgetAllContentRequest
) {
    internal suspend fun fetchAndSaveData(
        key: RemoteDataKey,
        widget: Widget,
        clearExisting: Boolean,
        id: ActionId,
    ) {
        // The local copy shadows the property, so writing endCursor here never alters the map held
        // by the shared request.
        val request = request.localContextMap.toMutableMap()
        // The cursor goes in quoted; with no cursor stored yet (a first fetch) it is an empty
        // quoted string.
        request["endCursor"] = key.getEndCursor()
        when (val remoteData = remoteDataSource.getWidgetData(widget, request)) {
            is Either.Right -> {
                Logger.d("pwd", "remote got success response ${remoteData.value}")
                // Old pages are dropped only after a successful response, so a failed fetch with
                // clearExisting set leaves the stored pages in place.
                if (clearExisting)
                    paginationLocalDatasource.deleteWidgetPagedDataById(widget.uniqueId)
                paginationLocalDatasource.saveWidgetPaginatedData(
                    widgetId = widget.uniqueId,
                    pageId = key.getNextPageId(),
                    response = remoteData.value,
                    isLoading = false,
                    actionId = id,
                )
            }

            is Either.Left -> {
                Logger.d("pwd", "remote got error response ${remoteData.value}")
                // Errors are saved against the page id that was being requested, and earlier pages
                // stay untouched.
                paginationLocalDatasource.updateErrorAndLoadingState(
                    error = remoteData.value.errors,
                    isLoading = false,
                    widgetId = widget.uniqueId,
                    pageId = key.getNextPageId(),
                    actionId = id,
                )
            }
        }
    }
    /**
     * With nothing stored for the widget and action, both the cursor and the page number in the
     * key are null.
     */
    internal fun getRemoteDataKeyFromDB(
        widget: Widget,
        actionId: ActionId
    ): RemoteDataKey {
        val lastWidgetData =
            paginationLocalDatasource.getLastWidgetPagedData(widget, actionId)
        val endCursor: String?
        val nextPageId: String?

        if (lastWidgetData != null) {
            // The stored row is rewrapped so DataMapper can decode it for this widget, and a null
            // mapping leaves the cursor null.
            val wrapperData = WidgetDbData(
                data = lastWidgetData.data_,
                error = lastWidgetData.error,
                isLoading = lastWidgetData.isLoading
            )
            val data =
                DataMapper().getWidgetMappedDataWrapper(wrapperData, widget)
            // For example, a last stored page id of "3" pairs this cursor with next page "4",
            // while "p3" pairs it with a null next page.
            endCursor = data?.getAfterKey()
            // The next page follows the last stored one; a non-numeric page id yields no next page.
            nextPageId = lastWidgetData.pageId.toLongOrNull()?.plus(1)?.toString()
        } else {
            nextPageId = null
            endCursor = null
        }
        val key = RemoteDataKey(
            after = endCursor,
            nextPageNumber = nextPageId
        )
        return key
    }

}
