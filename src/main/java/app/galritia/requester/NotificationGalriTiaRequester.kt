package app.galritia.requester

import app.notification2.NotificationDataSource
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.felix.beans.notification.NotificationState

/**
 * Sends the notifications the learner read while the server was not told (rows marked dirty by the notification
 * screen's markAsRead, the one change it makes to them); the remote source marks the ones the server took clean.
 */
class NotificationGalriTiaRequester(private val notificationDataSource: NotificationDataSource) : GalriTiaRequester {

    override fun hasDirtyData(): Boolean = notificationDataSource.hasDirtyNotifications()

    override fun execute(): ApiResponse = try {
        val ids = notificationDataSource.getDirtyNotificationIds().blockingGet()
        val sent = notificationDataSource.submitNotificationRequests(
            ids.map { NotificationRequestData(it, NotificationState.READ.name) }
        ).blockingGet()
        ApiResponse.Success(sent)
    } catch (e: Exception) {
        ApiResponse.Error(e)
    }

    override fun toString() = "NotificationGalriTiaRequester"
}
