/*
 * Keeps the user's notifications in a local store, syncs them with a remote source, and maps
 * stored rows to Notification objects on the way out. Reads come from the local store, and fetched
 * nodes pass through save, which keeps any read the server has not yet accepted. Marking read
 * writes the local state first and then calls the server through sendRead. sendRead writes the
 * local rows again only on success, so a failed call leaves them for galriTiaNotifications to send
 * later.
 */
package com.caltavik.felix.readiness

import arrow.core.Either
import com.caltavik.felix.arrow.asFlow
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.readiness.beans.notification.Notification
import com.caltavik.felix.readiness.local.NotificationLocalDatasource
import com.caltavik.felix.readiness.mapper.convertToNotificationDBO
import com.caltavik.felix.readiness.mapper.convertToNotificationVo
import com.caltavik.felix.readiness.remote.NotificationRemoteDatasource
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * The user's notifications: stored locally, fetched from the server, and marked read locally first
 * (dirty) so that a failed mark is sent again by galriTiaNotifications.
 */
class NotificationRepository {
    /**
     * Each repository makes its own pair of datasources; nothing is passed in.
     */
    private val localDatasource = NotificationLocalDatasource()
    private val remoteDatasource = NotificationRemoteDatasource()

    /**
     * Local rows are mapped one by one to Notification, and remote nodes go through save rather
     * than a plain insert so that dirty reads survive. The remote lambda ignores its argument and
     * passes only first; refresh becomes fetchRemote.
     */
    fun userNotification(
        coroutineContext: CoroutineContext,
        first: Long,
        refresh: Boolean,
        actionId: ActionId
    ): Flow<Result<List<Notification>>> = asFlow(
        fetchFromLocal = {
            localDatasource.userNotification(first, actionId).map { list -> list.map { it.convertToNotificationVo() } }
        },
        saveRemoteData = { nodes: List<UserNotificationQuery.Node> -> save(nodes, actionId) },
        fetchFromRemote = { _ -> remoteDatasource.fetchUserNotifications(first) },
        fetchRemote = refresh,
        coroutineContext = coroutineContext
    )

    /**
     * Returns true only after save has finished; a Left gives false and its error is dropped, and
     * an exception from save propagates instead.
     */
    suspend fun fetchUserNotifications(first: Long, actionId: ActionId): Boolean =
        when (val result = remoteDatasource.fetchUserNotifications(first)) {
            is Either.Right -> true.also { save(result.value, actionId) }
            is Either.Left -> false
        }

    fun firstUnReadAnnouncementNotification(actionId: ActionId): Notification? =
        localDatasource.firstUnReadAnnouncementNotification(actionId)?.convertToNotificationVo()

    /**
     * The local write comes before the network call so the read state shows at once and outlives a
     * failed call; the result is sendRead's.
     */
    suspend fun markRead(ids: List<String>, actionId: ActionId): kotlin.Result<Boolean> {
        localDatasource.notificationState(ids, true, NotificationState.READ, actionId)
        return sendRead(ids, actionId)
    }

    /**
     * Converts the Either straight to kotlin.Result with no local change; the Left value must be a
     * Throwable to become the failure.
     */
    suspend fun resetUnseenNotificationCount(): kotlin.Result<Boolean> =
        when (val result = remoteDatasource.resetUnseenNotificationCount()) {
            is Either.Right -> kotlin.Result.success(result.value)
            is Either.Left -> kotlin.Result.failure(result.value)
        }

    fun unReadCount(actionId: ActionId): Flow<Long?> = localDatasource.unReadCount(actionId)

    /**
     * Sends the read state of notifications that were marked read while the call failed.
     */
    suspend fun galriTiaNotifications(actionId: ActionId) {
        // An empty list sends nothing; sendRead's result is discarded, so rows that fail again
        // stay for the next call.
        val ids = localDatasource.dirtyNotificationIds(actionId)
        if (ids.isNotEmpty()) sendRead(ids, actionId)
    }

    /**
     * On success the same ids are written as READ with false as the second argument; a failure
     * leaves local rows as they were.
     */
    private suspend fun sendRead(ids: List<String>, actionId: ActionId): kotlin.Result<Boolean> =
        when (val result = remoteDatasource.markRead(ids)) {
            is Either.Right -> kotlin.Result.success(result.value).also {
                localDatasource.notificationState(ids, false, NotificationState.READ, actionId)
            }
            is Either.Left -> kotlin.Result.failure(result.value)
        }

    // A read not yet sent stays read and dirty when the server's copy replaces the row.
    private suspend fun save(nodes: List<UserNotificationQuery.Node>, actionId: ActionId) {
        // Read before the insert so the flags outlive it; e.g. dirty {n1} and server rows n1 and
        // n2, both unread, insert n1 as READ and dirty and n2 unchanged.
        val dirtyIds = localDatasource.dirtyNotificationIds(actionId).toSet()
        // Nodes whose conversion gives null are dropped and never inserted.
        localDatasource.insert(nodes.mapNotNull { it.convertToNotificationDBO() }.map {
            if (it.id in dirtyIds) it.copy(notificationState = NotificationState.READ, isDirty = true) else it
        }, actionId)
    }
}
