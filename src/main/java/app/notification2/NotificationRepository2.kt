package app.notification2

import android.text.TextUtils
import androidx.paging.DataSource
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.android.database.enums.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import t60.h_2
import t60.v_2

/**
 * Reads and state changes go to the local source. Submitting requests, syncing and push-token
 * registration go to the remote one.
 */
class NotificationRepository2(
    private val notificationLocalDataSource: NotificationDataSource,
    private val notificationRemoteDataSource: NotificationDataSource
) : NotificationDataSource {

    override fun submitNotificationRequests(requestData: List<NotificationRequestData>): v_2<List<String>> {
        return notificationRemoteDataSource.submitNotificationRequests(requestData)
    }

    override fun syncNotifications(): v_2<List<Notification>> {
        // Notifications fetched remotely are handed to saveNotifications for local storage.
        return notificationRemoteDataSource.syncNotifications()
            .p { saveNotifications(it) }
            .w { emptyList() }
    }

    override fun getDirtyNotificationIds(): v_2<List<String>> {
        return notificationLocalDataSource.getDirtyNotificationIds()
    }

    override fun saveNotifications(notifications: List<Notification>): v_2<List<Long>> {
        return notificationLocalDataSource.saveNotifications(notifications)
    }

    override fun updateNotificationState(
        id: List<String>,
        state: NotificationState
    ): v_2<Int> {
        return notificationLocalDataSource.updateNotificationState(id, state)
    }

    override fun getUnreadCountFlow(): h_2<Int> {
        return notificationLocalDataSource.getUnreadCountFlow()
    }

    override fun getNotificationPagingSource(): DataSource.Factory<Int, NotificationVo> {
        return notificationLocalDataSource.getNotificationPagingSource()
    }

    override fun hasDirtyNotifications(): Boolean {
        return notificationLocalDataSource.hasDirtyNotifications()
    }

    override fun registerPushToken(token: String): v_2<String> {
        // An empty token means none was supplied, so a token is looked up through
        // getFcmRegistrationToken and that one is registered.
        return if (token.isNotEmpty()) {
            notificationRemoteDataSource.registerPushToken(token)
        } else {
            getFcmRegistrationToken().p { gcmToken ->
                notificationRemoteDataSource.registerPushToken(gcmToken)
            }
        }
    }

    override fun getFcmRegistrationToken(): v_2<String> {
        // The locally stored token wins, and a null or empty value falls back to the remote
        // source. After deregistration the stored value is empty, so the next lookup goes remote.
        return notificationLocalDataSource.getFcmRegistrationToken().p { token ->
            if (TextUtils.isEmpty(token)) {
                notificationRemoteDataSource.getFcmRegistrationToken()
            } else {
                v_2.v(token)
            }
        }
    }

    override fun deregisterPushToken(token: String): v_2<String> {
        return if (TextUtils.isEmpty(token)) {
            getFcmRegistrationToken().p {
                notificationRemoteDataSource.deregisterPushToken(token)
            }
        } else {
            notificationRemoteDataSource.deregisterPushToken(token)
        }.p {
            notificationLocalDataSource.registerPushToken(token)
        }
    }
}
