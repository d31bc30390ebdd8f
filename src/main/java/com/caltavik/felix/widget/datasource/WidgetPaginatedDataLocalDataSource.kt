/*
 * Stores paged widget responses in the shared database, keyed by widget id and page id. Each
 * method gets the database from globalDatabase, creating and registering one when none is set yet.
 * Writes run inside transactionTraced, tagged with the caller's actionId. Saving stores the
 * response as serialised text with an update time in whole seconds. Error and loading flags are
 * changed in place through updateWidgetError. Reads return the first row found for a widget, and
 * deletes remove a widget id's rows.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.widget.WidgetPaginatedData
import com.caltavik.felix.executeAsList
import com.caltavik.felix.format
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.caltavik.felix.widget.beans.responses.WidgetRemoteResponse

class WidgetPaginatedDataLocalDataSource {
    internal fun saveWidgetPaginatedData(widgetId: String, pageId: String, response: WidgetRemoteResponse, isLoading: Boolean = false, actionId: ActionId) {
        val widgetRemotePaginatedData = WidgetPaginatedData(
            id = widgetId,
            pageId = pageId,
            data_ = format.encodeToString(WidgetRemoteResponse.serializer(), response),
            updatedAt = (System.currentTimeMillis() / 1000).toInt(),
            error = null,
            isLoading = isLoading,
        )
        // Shared database, created and registered on first use.
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        database.transactionTraced(actionId, "saveWidgetPaginatedData") {
            // With no row yet for this widget and page, the full row is inserted, even when the
            // response has errored.
            if (database.widgetPaginatedDataQueries.widgetPageDataById(widgetId, pageId).executeAsOneOrNull() == null) {
                database.widgetPaginatedDataQueries.insertWidget(widgetRemotePaginatedData)
            } else {
                // For an existing row, an errored response keeps the stored data and only records
                // the errors and clears loading.
                if (response.hasErrored) {
                    database.widgetPaginatedDataQueries.updateWidgetError(
                        error = response.errors,
                        isLoading = false,
                        id = widgetId,
                        pageId = pageId,
                    )
                } else {
                    database.widgetPaginatedDataQueries.insertWidget(widgetRemotePaginatedData)
                }
            }
        }
    }

    internal fun updateErrorAndLoadingState(
        widgetId: String,
        pageId: String,
        isLoading: Boolean = false,
        error: String? = null,
        actionId: ActionId,
    ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        database.transactionTraced(actionId, "updateErrorAndLoadingStatePaginatedWidget") {
            // Both fields are overwritten together, so calling with the defaults clears the error
            // and sets loading to false.
            database.widgetPaginatedDataQueries.updateWidgetError(error, isLoading, widgetId, pageId)
        }
    }

    internal fun getLastWidgetPagedData(widget: Widget, actionId: ActionId): WidgetPaginatedData? {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        // Lookup uses uniqueId, so only rows saved with that value as widgetId are found; null
        // when there are none.
        return database.widgetPaginatedDataQueries.widgetById(widget.uniqueId).executeAsList(actionId).firstOrNull()
    }

    internal fun deleteWidgetPagedDataById(widgetId: String ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }).database
        // The single id is wrapped in a list for deleteById, and this runs without
        // transactionTraced or an actionId.
        database.widgetPaginatedDataQueries.deleteById(listOf(widgetId))
    }
}
