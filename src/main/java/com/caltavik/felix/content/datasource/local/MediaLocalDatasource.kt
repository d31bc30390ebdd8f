package com.caltavik.felix.content.datasource.local

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.executeAsList
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import l90.k_2

internal class MediaLocalDatasource {
    /**
     * Emits a fresh list whenever the query's tables change, re-running executeAsList with the
     * given actionId on every emission.
     */
    fun mediaByParentId(parentId: String, actionId: ActionId = ActionId.empty()): Flow<List<SupportedDocument>> {
        // Create and register the shared database on first use
        var database = globalDatabase.get()
        if (database == null) {
            database = Database(createDriverInternal())
            globalDatabase.set(database)
        }
        return k_2.r(
            database.database.mediaQueries.supportedDocument(parentId).asFlow().map { it.executeAsList(actionId) }
        )
    }
}
