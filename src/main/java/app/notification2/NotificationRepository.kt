/*
 * Combines a local and a remote NotificationDataSource behind the same interface. Reads, saves,
 * state changes and dirty-id checks go to the local side. Requests and syncing go to the remote
 * side, and a sync pipes the remote results into a local save. Push token calls resolve a missing
 * token from the locally cached value before falling back to the remote source.
 */
package app.notification2

import android.text.TextUtils
import androidx.paging.DataSource
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import io.reactivex.Flowable
import io.reactivex.Single

class NotificationRepository(
    private val notificationLocalDataSource: NotificationDataSource,
    private val notificationRemoteDataSource: NotificationDataSource
) : NotificationDataSource {

    override fun submitNotificationRequests(requestData: List<NotificationRequestData>): Single<List<String>> {
        return notificationRemoteDataSource.submitNotificationRequests(requestData)
    }

    /**
     * Fetches notifications remotely, saves them through the local source, and then emits an empty
     * list, so subscribers learn only that the sync finished, not what was saved.
     */
    override fun syncNotifications(): Single<List<Notification>> {
        return notificationRemoteDataSource.syncNotifications()
            .flatMap { saveNotifications(it) }
            .map { emptyList() }
    }

    override fun getDirtyNotificationIds(): Single<List<String>> {
        return notificationLocalDataSource.getDirtyNotificationIds()
    }

    override fun saveNotifications(notifications: List<Notification>): Single<List<Long>> {
        return notificationLocalDataSource.saveNotifications(notifications)
    }

    override fun updateNotificationState(
        id: List<String>,
        state: NotificationState
    ): Single<Int> {
        return notificationLocalDataSource.updateNotificationState(id, state)
    }

    override fun getUnreadCountFlow(): Flowable<Int> {
        return notificationLocalDataSource.getUnreadCountFlow()
    }

    override fun getNotificationPagingSource(): DataSource.Factory<Int, NotificationVo> {
        return notificationLocalDataSource.getNotificationPagingSource()
    }

    override fun hasDirtyNotifications(): Boolean {
        return notificationLocalDataSource.hasDirtyNotifications()
    }

    /**
     * A non-empty token goes straight to the remote side; an empty one is first resolved through
     * getFcmRegistrationToken and then registered.
     */
    override fun registerPushToken(token: String): Single<String> {
        return if (token.isNotEmpty()) {
            notificationRemoteDataSource.registerPushToken(token)
        } else {
            getFcmRegistrationToken().flatMap { gcmToken ->
                notificationRemoteDataSource.registerPushToken(gcmToken)
            }
        }
    }

    /**
     * Reads the cached token first and asks the remote source only when TextUtils.isEmpty reports
     * it as null or empty, so a cached token saves a remote call.
     */
    override fun getFcmRegistrationToken(): Single<String> {
        return notificationLocalDataSource.getFcmRegistrationToken().flatMap { token ->
            if (TextUtils.isEmpty(token)) {
                notificationRemoteDataSource.getFcmRegistrationToken()
            } else {
                Single.just(token)
            }
        }
    }

    /**
     * Resolves an empty token the same way as registration, deregisters remotely, and only after
     * that succeeds clears the local cache by registering an empty string; the Single emits the
     * local result, not the remote one.
     */
    override fun deregisterPushToken(token: String): Single<String> {
        return if (TextUtils.isEmpty(token)) {
            getFcmRegistrationToken().flatMap { fcmToken ->
                notificationRemoteDataSource.deregisterPushToken(fcmToken)
            }
        } else {
            notificationRemoteDataSource.deregisterPushToken(token)
        }.flatMap {
            notificationLocalDataSource.registerPushToken("")
        }
    }
}
