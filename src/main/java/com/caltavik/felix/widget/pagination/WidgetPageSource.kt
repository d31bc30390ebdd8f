/*
 * Serves one widget's dashboard data to Paging from the local SQL database. loadData returns the
 * single stored page for a key, while loadDataPaginated merges all stored pages into one growing
 * list. Both paths open the shared database lazily, keep the running query in
 * currentPageDataQuery, map the stored row through DataMapper and rebuild the widget through
 * DataBuilder. The rebuilt widget becomes the only widget of a one-section
 * DashboardWidgetResponse. A missing row or a failed mapping gives an invalid result, and anything
 * thrown becomes an error result.
 */
package com.caltavik.felix.widget.pagination

import androidx.paging.PagingSource
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.widget.WidgetPaginatedData
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.widget.beans.WidgetAllContentRequest
import com.caltavik.felix.widget.beans.dashboard.Section
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.dashboard.mappers.DataMapper
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.WidgetRemoteResponse
import com.caltavik.felix.widget.datasource.getAfterKey
import com.caltavik.felix.widget.datautils.DataBuilder
import com.caltavik.felix.widget.datautils.WidgetDbData
import com.caltavik.felix.widget.datautils.WidgetMappedDataWrapper
import com.caltavik.felix.widget.pagination.local.BaseWidgetDataPageSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class WidgetPageSource(
    request: WidgetAllContentRequest,
    dashboardWidgetResponse: DashboardWidgetResponse,
    widget: Widget
) : BaseWidgetDataPageSource(request, dashboardWidgetResponse, widget) {


    /**
     * Loads the row stored under this widget's uniqueId and the requested key, which defaults to
     * "0". The next key is always null, so Paging stops after this one page.
     */
    override fun loadData(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, Result<DashboardWidgetResponse>> {
        return try {
            // Reuses the database held in globalDatabase; if none is set, one is created over a
            // new driver and stored there for later loads.
            val query = (globalDatabase.get() ?: Database(createDriverInternal()).apply {
                globalDatabase.set(this)
            }).database.widgetPaginatedDataQueries.widgetPageDataById(
                widget.uniqueId, params.key ?: "0"
            ).also {
                currentPageDataQuery = it
            }

            val data = query.executeAsOneOrNull()

            // A missing row, or a mapping that yields null, makes the page invalid rather than
            // empty.
            if (data != null) {
                val wrapper = data.toWidgetMappedDataWrapper(widget)

                if (wrapper != null) {
                    pagingSourceLoadResultSuccess(
                        dashboardWidgetResponse.getUpdatedDashboardWidgetResponseWithData(
                            wrapper,
                            widget
                        ),
                        null
                    )
                } else {
                    pagingSourceLoadResultInvalid()
                }
            } else {
                pagingSourceLoadResultInvalid()
            }

        } catch (t: Throwable) {
            pagingSourceLoadResultError(t)
        }
    }

    /**
     * Reads every stored row for the widget and merges their lists into the last row, then emits
     * the whole merged list each time. The next key is one past that row's pageId while the source
     * still reports a non-blank after key.
     */
    override fun loadDataPaginated(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, Result<DashboardWidgetResponse>> {
        return try {
            val key = params.key ?: "0"
            val query = (globalDatabase.get() ?: Database(createDriverInternal()).apply {
                globalDatabase.set(this)
            }).database.widgetPaginatedDataQueries.widgetById(
                widget.uniqueId
            ).also {
                currentPageDataQuery = it
            }

            val allDBData = query.executeAsList()

            val data = allDBData.mergeData()

            // pageId must parse as a Long, otherwise toLong throws and the catch returns an error
            // result; for example, a last pageId of "2" gives nextKey "3".
            val nextKey = data?.pageId?.let {
                (it.toLong() + 1).toString()
            }

            // breaking condition with next page key
            if (nextKey == key) {
                // For example, if key "3" is requested and the rows only reach page 2, nothing new
                // has been stored, so an empty success with no next key ends paging.
                return pagingSourceLoadResultSuccess(null, null)
            }

            if (data != null) {
                val wrapper = data.toWidgetMappedDataWrapper(widget)

                if (wrapper != null) {
                    pagingSourceLoadResultSuccess(
                        dashboardWidgetResponse.getUpdatedDashboardWidgetResponseWithData(
                            wrapper,
                            widget
                        ),
                        wrapper.getAfterKey()?.let {
                            // A blank or null after key ends paging with a null next key; for
                            // example, pageId "4" with after key "abc" gives "5".
                            if (it.isNotBlank()) {
                                (data.pageId.toLong() + 1).toString()
                            } else {
                                null
                            }
                        }
                    )
                } else {
                    pagingSourceLoadResultInvalid()
                }
            } else {
                pagingSourceLoadResultInvalid()
            }

        } catch (t: Throwable) {
            pagingSourceLoadResultError(t)
        }

    }

    /**
     * Concatenates the "dataList" arrays of all rows and writes the result into the last row's
     * JSON at the list's mapped path, returning null when that path cannot be resolved.
     */
    private fun List<WidgetPaginatedData>.mergeData(): WidgetPaginatedData? {
        val firstResponse = this
            .map {
                DataMapper().getWidgetMappedDataWrapper(
                    WidgetDbData(
                        it.data_,
                        it.error,
                        it.isLoading
                    ),
                    widget
                )
            }.mapNotNull { wrapper ->
                wrapper?.mappedDataForWidget?.get("dataList") as? JsonArray
            }
            .reduce { acc, jsonArray -> JsonArray(acc + jsonArray) }


        // The returned copy keeps this last row's pageId, error and isLoading, so two rows for
        // pages 0 and 1 with 3 and 2 items yield page 1 holding 5 items.
        val data = this@mergeData.lastOrNull() ?: return null

        // A missing "data" key yields null.
        val dataElement = Json.decodeFromString(JsonObject.serializer(), data.data_)["data"]?.jsonObject ?: return null

        // The mobileMapper entry mapped to "dataList" gives the list's path; without such an entry
        // nothing is merged.
        val pageData = widget.mobileMapper.firstOrNull { it.mapTo == "dataList" } ?: return null

        // Example: "c.b.a[].item" reverses to "item.a[].b.c" and splits into ["item.a", ".b.c"].
        // The last part yields keys [b, c], so parentKeys = [b]; the first part's last key gives
        // childKey = a.
        val path =
            pageData.processedPath.split(".").reversed().joinToString(".").split("[]")

        // A path with no "[]" has no array segment, so there is nothing to replace.
        if (path.size <= 1) {
            return null
        }

        val arrayKey = path.last().split(".").drop(1)

        // The outermost path segment is dropped, so the walk starts inside dataElement.
        val parentKeys = arrayKey.dropLast(1).reversed()

        val childKey = path.first().split(".").lastOrNull()

        val finalDataElement = dataElement.toMutableMap()

        // At least one parent object above the array and a non-empty child key are required; an
        // array one level deep is not merged.
        if (parentKeys.isEmpty() || childKey == null || childKey.isEmpty()) return null

        else {
            // finalDataElement starts as a copy of dataElement, and appendData rewrites only the
            // branch that leads to the child key.
            appendData(
                x = dataElement,
                map = finalDataElement,
                list = parentKeys,
                c = firstResponse,
                s = childKey,
                i = 0
            )

            // Only data_ changes; it holds the rewritten object wrapped in a WidgetRemoteResponse.
            return data.copy(
                data_ = Json.encodeToString(
                    WidgetRemoteResponse.serializer(),
                    WidgetRemoteResponse(JsonObject(finalDataElement))
                )
            )
        }

    }

    // Walks the parent keys and replaces the array under the child key with the merged array
    private fun appendData(
        map: MutableMap<String, JsonElement>,
        list: List<String>,
        i: Int,
        x: JsonObject,
        s: String,
        c: JsonArray
    ) {
        // Once every parent key is consumed, the merged array replaces the child only if the child
        // already holds a JSON array; otherwise map stays unchanged.
        if (i == list.size) {
            x[s]?.jsonArray?.also {
                map[s] = c
            }
        } else {
            // Each level copies the object into innerMap, recurses one key deeper and writes the
            // rebuilt object back. For example, with parentKeys [b] and childKey a, map["b"]
            // becomes b with a replaced. A missing key stops the walk with no change.
            x[list[i]]?.jsonObject?.also {
                val innerMap = it.toMutableMap()
                appendData(innerMap, list, i + 1, it, s, c)
                map[list[i]] = JsonObject(innerMap)
            }
        }
    }

    private fun DashboardWidgetResponse.getUpdatedDashboardWidgetResponseWithData(
        widgetMappedDataWrapper: WidgetMappedDataWrapper,
        widget: Widget
    ): DashboardWidgetResponse? {
        val response = this@getUpdatedDashboardWidgetResponseWithData

        val updatedWidget = response.getUpdatedWidgetWithData(widgetMappedDataWrapper, widget)

        // All sections are replaced by one section with an empty id and name that holds only the
        // rebuilt widget. A null from DataBuilder makes the whole page data null.
        return if (updatedWidget != null) {
            copy(
                sections = listOf(
                    Section(
                        id = "",
                        name = "",
                        widgets = listOf(updatedWidget)
                    )
                )
            )
        } else {
            null
        }
    }

    private fun DashboardWidgetResponse.getUpdatedWidgetWithData(
        widgetMappedDataWrapper: WidgetMappedDataWrapper,
        widget: Widget
    ): Widget? {
        // DataBuilder receives this response's baseComponentsMap and rules along with the mapped
        // data and the widget.
        return DataBuilder().getWidget(
            widgetMappedDataWrapper,
            widget,
            baseComponentsMap,
            rules
        )
    }

    private fun WidgetPaginatedData.toWidgetMappedDataWrapper(widget: Widget): WidgetMappedDataWrapper? {
        // Passes the row's data, error and isLoading columns to DataMapper; a null result sends
        // the callers to an invalid load result.
        return DataMapper().getWidgetMappedDataWrapper(
            WidgetDbData(
                data = data_,
                error = error,
                isLoading = isLoading
            ),
            widget
        )
    }

}
