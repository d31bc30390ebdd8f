/*
 * Caches widget payloads and dashboard configurations as JSON text in one local table keyed by id,
 * and keeps key/value preferences alongside them. Every method reaches storage through
 * getDatabase, which lazily creates and registers a single shared database. Writes encode
 * responses with the shared format serializer and stamp rows with the current time in seconds.
 * Reads decode the stored text, either once or as a Flow that re-runs the query when the table
 * changes. saveWidgetData picks between replacing a row and only recording an error, based on
 * whether a row exists and whether the response failed.
 */
package com.caltavik.felix.widget.datasource.local

import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.format
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.database.user.PreferencesDBO
import com.caltavik.felix.database.widget.WidgetDashboardLocal
import com.caltavik.felix.utils.ActionId
import com.caltavik.felix.widget.beans.responses.DashboardWidgetResponse
import com.caltavik.felix.widget.beans.responses.WidgetRemoteResponse
import com.caltavik.felix.widget.beans.dashboard.Widget
import com.squareup.sqldelight.runtime.coroutines.asFlow
import io.ktor.util.date.getTimeMillis
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class WidgetDashboardLocalDataSource {

    // Returns the shared database, creating and registering it on first use.
    private fun getDatabase(): Caltavik {
        // The instance is first looked up in globalDatabase, so every data source that registers
        // there works on the same Database.
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return database.database
    }

    private fun saveRemoteData(
        db: Caltavik,
        widgetId: String,
        data: String,
        response: WidgetRemoteResponse,
        isLoading: Boolean,
        actionId: ActionId,
    ) {
        // A missing row is always inserted, even for a failed response, so the widget has
        // something stored; an existing row is replaced only on success. When a row exists and
        // response.hasErrored is true, only the error text is recorded and loading is cleared, so
        // the earlier data stays readable.
        val existingEntry = db.widgetDashboardLocalQueries.widgetById(id = widgetId).executeAsOneOrNull(actionId = actionId)
        if (existingEntry == null) {
            db.widgetDashboardLocalQueries.insertWidget(
                WidgetDashboardLocal(widgetId, data, (getTimeMillis() / 1000).toInt(), null, isLoading)
            )
            return
        }

        if (response.hasErrored.not()) {
            db.widgetDashboardLocalQueries.insertWidget(
                WidgetDashboardLocal(widgetId, data, (getTimeMillis() / 1000).toInt(), null, isLoading)
            )
            return
        }

        db.widgetDashboardLocalQueries.updateWidgetError(
            error = response.errors,
            isLoading = false,
            id = widgetId,
        )
    }

    internal fun saveWidgetData(
        widgetId: String,
        response: WidgetRemoteResponse,
        isLoading: Boolean = false,
        actionId: ActionId,
    ) {
        // The whole response is encoded before any database access, including its error fields.
        val data = format.encodeToString(WidgetRemoteResponse.serializer(), response)
        getDatabase().let { db ->
            saveRemoteData(
                db = db,
                widgetId = widgetId,
                data = data,
                response = response,
                isLoading = isLoading,
                actionId = actionId,
            )
        }
    }

    internal fun updateErrorAndLoadingState(
        widgetId: String,
        isLoading: Boolean = false,
        error: String? = null,
        actionId: ActionId,
    ) {
        getDatabase().let { db ->
            db.transactionTraced(
                actionId = actionId,
                operationName = "updateErrorAndLoadingStateWidget",
            ) {
                // Running inside transactionTraced tags this update with actionId and the
                // operation name for tracing.
                db.widgetDashboardLocalQueries.updateWidgetError(
                    error = error,
                    isLoading = isLoading,
                    id = widgetId,
                )
            }
        }
    }

    internal fun updateLoadingState(
        widgetId: String,
        isLoading: Boolean = false,
        actionId: ActionId,
    ) {
        getDatabase().let { db ->
            val existingEntry = db.widgetDashboardLocalQueries.widgetById(id = widgetId).executeAsOneOrNull(actionId = actionId)
            // A row is created only when none exists, seeded from an empty WidgetRemoteResponse;
            // since no row exists, saveRemoteData takes its insert branch. An existing row's
            // loading flag is left untouched here.
            if (existingEntry == null) {
                saveWidgetData(
                    widgetId = widgetId,
                    response = WidgetRemoteResponse(),
                    isLoading = isLoading,
                    actionId = actionId,
                )
            }
        }
    }

    internal fun deleteWidgetById(widgetId: String) {
        getDatabase().let { db ->
            db.widgetDashboardLocalQueries.deleteById(listOf(widgetId))
        }
    }

    internal fun updateValueByKeyInPreference(key: String, value: String, actionId: ActionId) {
        getDatabase().let { db ->
            Logger.i("pwd", "updated Value for Key: $key")
            db.transactionTraced(
                actionId = actionId,
                operationName = "updateValueByKeyInPreferenceWidgets",
            ) {
                // Preferences are written through insert with the value in the value_ column.
                db.preferencesQueries.insert(PreferencesDBO(key = key, value_ = value))
            }
        }
    }

    internal fun getValueByKeyInPreference(key: String, actionId: ActionId): String? {
        getDatabase().let { db ->
            val entry = db.preferencesQueries.getValueByKey(key = key)
                .executeAsOneOrNull(actionId = actionId)
            return entry?.value_
        }
    }

    fun getWidgetDashboardData(configId: String, actionId: ActionId): Flow<DashboardWidgetResponse?> {
        getDatabase().let { db ->
            return db.widgetDashboardLocalQueries.widgetById(configId)
                .asFlow().map {
                    it.executeAsOneOrNull(actionId = actionId)?.data_?.run {
                        format.decodeFromString(DashboardWidgetResponse.serializer(), this)
                    }
                }
        }
    }

    fun getWidgetData(widgetId: String, pageId: String, actionId: ActionId): Widget? {
        getDatabase().let { db ->
            val entry = db.widgetDashboardLocalQueries.widgetById(pageId)
                .executeAsOneOrNull(actionId = actionId)?.data_
            return entry?.run {
                format.decodeFromString(DashboardWidgetResponse.serializer(), this)
                    .sections?.firstNotNullOfOrNull {
                        it.widgets?.find { it.uniqueId == widgetId }
                    }
            }
        }
    }

    internal fun saveWidgetConfigData(
        response: DashboardWidgetResponse,
        id: String,
    ) {
        val data = format.encodeToString(DashboardWidgetResponse.serializer(), response)

        getDatabase().let { db ->
            db.widgetDashboardLocalQueries.insertWidget(
                WidgetDashboardLocal(id, data, (getTimeMillis() / 1000).toInt(), null, false)
            )
        }
    }

    internal fun widgetDashboardLocal(widget: Widget, actionId: ActionId): WidgetDashboardLocal? {
        getDatabase().let { db ->
            return db.widgetDashboardLocalQueries.widgetById(
                id = widget.uniqueId,
            ).executeAsOneOrNull(actionId = actionId)
        }
    }
}
