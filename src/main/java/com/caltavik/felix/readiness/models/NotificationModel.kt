/*
 * Exposes user notifications by forwarding each call to its own NotificationRepository, always
 * with ActionId.empty() where the repository accepts one. Listing and fetching both use a page
 * size of 20. The two write calls turn the repository's Result into a plain Boolean. The list and
 * the unread count are returned as CFlow via wrap().
 */
package com.caltavik.felix.readiness.models

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.readiness.NotificationRepository
import com.caltavik.felix.readiness.beans.notification.Notification
import com.caltavik.felix.utils.ActionId

class NotificationModel : BaseModel() {
    private val notificationRepository = NotificationRepository()

    /**
     * Passes coroutineContext, the fixed limit of 20 and the refresh flag to the repository;
     * refresh is true unless the caller opts out.
     */
    fun userNotification(refresh: Boolean = true): CFlow<Result<List<Notification>>> {
        return notificationRepository.userNotification(
            coroutineContext,
            20,
            refresh,
            ActionId.empty()
        ).wrap()
    }

    /**
     * Uses the same limit of 20 as userNotification and returns the repository's Boolean directly,
     * with no Result conversion.
     */
    suspend fun fetchUserNotifications(): Boolean {
        return notificationRepository.fetchUserNotifications(
            20,
            ActionId.empty()
        )
    }

    /**
     * Non-suspending and returns null when the repository finds no unread announcement.
     */
    fun firstUnReadAnnouncementNotification(): Notification? {
        return notificationRepository.firstUnReadAnnouncementNotification(
            ActionId.empty()
        )
    }

    /**
     * Returns true for any non-failure Result, so success carries no further detail about which
     * ids changed.
     */
    suspend fun markRead(notificationIds: List<String>): Boolean {
        return !notificationRepository.markRead(
            notificationIds, ActionId.empty()
        ).isFailure
    }

    suspend fun resetUnseenNotificationCount(): Boolean {
        return !notificationRepository.resetUnseenNotificationCount().isFailure
    }

    /**
     * The flow may emit null, as its Long? type allows.
     */
    fun unReadCount(): CFlow<Long?> {
        return notificationRepository.unReadCount(ActionId.empty()).wrap()
    }
}
