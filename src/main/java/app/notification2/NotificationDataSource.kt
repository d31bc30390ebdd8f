/*
 * Defines the notification operations shared by the local store, the remote source and the
 * repository that routes between them. It covers submitting requests, syncing, tracking dirty ids,
 * changing state, paged and counted reads, and registering push tokens. Every member returns an Rx
 * type except hasDirtyNotifications, which answers synchronously.
 */
package app.notification2

import androidx.paging.DataSource
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Implemented by the local and remote sources alike. NotificationRepository also implements it
 * and forwards each call to one of the two.
 */
interface NotificationDataSource {

    fun submitNotificationRequests(request: List<NotificationRequestData>): Single<List<String>>

    fun syncNotifications(): Single<List<Notification>>

    /**
     * The local implementation reads these ids from its DAO, and saveNotifications uses the same
     * list to decide which incoming rows to skip.
     */
    fun getDirtyNotificationIds(): Single<List<String>>

    fun saveNotifications(notifications: List<Notification>): Single<List<Long>>

    fun updateNotificationState(
        notificationIds: List<String>,
        state: NotificationState
    ): Single<Int>

    fun getUnreadCountFlow(): Flowable<Int>

    /**
     * Returns a paging factory rather than a list, so pages of NotificationVo are loaded on
     * demand.
     */
    fun getNotificationPagingSource(): DataSource.Factory<Int, NotificationVo>

    /**
     * Returns a plain Boolean instead of an Rx type, so a caller may block while an implementation
     * runs its query.
     */
    fun hasDirtyNotifications(): Boolean

    fun registerPushToken(fcmToken: String): Single<String>

    fun getFcmRegistrationToken(): Single<String>

    /**
     * The repository follows a successful deregistration with a local registerPushToken call.
     */
    fun deregisterPushToken(fcmToken: String): Single<String>

}
