/*
 * Runs the notification queries on the shared database, which each method takes from
 * globalDatabase or creates and stores first. One-off reads return a list or a nullable row. The
 * unread count and the per-user notifications are exposed as Flows that callers collect. Writes go
 * through traced transaction helpers: a batch insert runs as a suspend call with the caller's
 * coroutine context, and a state update is applied to a set of ids.
 */
package com.caltavik.felix.readiness.local

import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationType
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.database.transactionWithoutReturnContext
import com.caltavik.felix.database.notification.NotificationDBO
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneFlow
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.coroutineContext

internal class NotificationLocalDatasource {

    fun dirtyNotificationIds(actionId: ActionId): List<String> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        // Passes NotificationState.READ and true as the query's two arguments and returns the
        // matching ids as a list read once.
        return database.database.notificationQueries.dirtyNotificationIDS(
            NotificationState.READ,
            true
        )
            .executeAsList(actionId)
    }

    fun firstUnReadAnnouncementNotification(actionId: ActionId): NotificationDBO? {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.notificationQueries.firstUnReadNotification(
            NotificationState.UNREAD,
            NotificationType.ANNOUNCEMENT
        ).executeAsOneOrNull(actionId)
    }

    suspend fun insert(list: List<NotificationDBO>, id: ActionId) {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        // The suspending caller's coroutineContext is handed to the transaction helper along with
        // the ActionId and a label. Every item in list is inserted in that one block, and an empty
        // list inserts nothing.
        db.notificationQueries.transactionWithoutReturnContext(id, "insertNotificationDBOList", coroutineContext) {
            list.forEach {
                db.notificationQueries.insert(it)
            }
        }
    }

    fun notificationState(
        ids: List<String>,
        isDirty: Boolean?,
        notificationState: NotificationState,
        actionId: ActionId
    ) {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val db = database.database
        // isDirty is passed through unchanged, including null, along with the new state and the
        // ids to update.
        db.transactionTraced(actionId, "notificationStateIds") {
            db.notificationQueries.notificationState(notificationState, isDirty, ids)
        }
    }

    fun unReadCount(actionId: ActionId): Flow<Long> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.notificationQueries
            .notificationCountByState(NotificationState.UNREAD)
            .executeAsOneFlow(actionId)
    }

    fun userNotification(userId: Long, actionId: ActionId): Flow<List<NotificationDBO>> {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        return database.database.notificationQueries.userNotification(userId)
            .executeAsListFlow(actionId)
    }


}
