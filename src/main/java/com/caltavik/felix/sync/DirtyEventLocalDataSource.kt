/*
 * Stores, removes and reads dirty event rows through galriTiaQueries on the process-wide database
 * held in globalDatabase. Every method first takes that database or, if none is stored yet, builds
 * one from createDriverInternal and stores it, so whichever method runs first sets it up for the
 * others. Both deletes run inside transactionTraced and the insert inside
 * transactionWithoutReturnContext, each tagged with the caller's ActionId and an operation name.
 * The two fetches run their query directly through executeAsList with the ActionId.
 */
package com.caltavik.felix.sync

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.database.transactionWithoutReturnContext
import com.caltavik.felix.database.common.DirtyEventDBO
import com.caltavik.felix.executeAsList
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.coroutineScope

internal class DirtyEventLocalDataSource {
    /**
     * Deletes every row matching both parentType and eventType in one traced transaction, although
     * the operation name mentions only the parent type.
     */
    fun deleteActionEvent(
        parentType: String,
        eventType: String,
        actionId: ActionId,
    ) {
        // Reuse the shared database, creating and storing it on first use
        val database = globalDatabase.get()
            ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val caltavik = database.database
        caltavik.transactionTraced(
            actionId = actionId,
            operationName = "deleteActionEventForParentType",
        ) {
            caltavik.galriTiaQueries.deleteAllForType(parentType, eventType)
        }
    }

    fun deleteActionEventByIds(
        ids: List<String>,
        actionId: ActionId,
    ) {
        val database = globalDatabase.get()
            ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val caltavik = database.database
        caltavik.transactionTraced(
            actionId = actionId,
            operationName = "deleteActionEventByIds",
        ) {
            // The whole id list goes to a single deleteByIds call, so all the given ids are
            // removed within the same transaction.
            caltavik.galriTiaQueries.deleteByIds(ids)
        }
    }

    fun fetchAllActionEvent(
        parentType: String,
        actionId: ActionId,
    ): List<DirtyEventDBO> {
        val database = globalDatabase.get()
            ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Reads outside any transaction and passes the ActionId to executeAsList, which returns
        // the rows as a list.
        return database.database.galriTiaQueries.fetchAllForType(
            parentType,
        ).executeAsList(actionId)
    }

    fun fetchDirtyActionEventByIds(
        ids: List<String>,
        actionId: ActionId,
    ): List<DirtyEventDBO> {
        val database = globalDatabase.get()
            ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.galriTiaQueries.fetchByIds(
            ids,
        ).executeAsList(actionId)
    }

    suspend fun saveActionEvent(
        dbo: DirtyEventDBO,
        id: ActionId,
    ) {
        coroutineScope {
            // Captures the scope's context so it can be handed to the transaction as its context
            // argument.
            val coroutineContext = coroutineContext
            val database = globalDatabase.get()
                ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
            val caltavik = database.database
            caltavik.transactionWithoutReturnContext(
                actionId = id,
                operationName = "saveActionEventWithEventDBO",
                context = coroutineContext,
            ) {
                caltavik.galriTiaQueries.insert(
                    dbo,
                )
            }
        }
    }
}
