package app.notification2

import androidx.paging.DataSource
import com.caltavik.android.beans.request.NotificationRequestData
import com.caltavik.android.database.entities.notification.Notification
import com.caltavik.android.database.enums.NotificationState
import com.caltavik.android.vos.notification.NotificationVo
import t60.h_2
import t60.v_2

/**
 * Implemented by the local and remote sources alike. NotificationRepository2 also implements it
 * and forwards each call to one of the two.
 */
interface NotificationDataSource {

    fun submitNotificationRequests(request: List<NotificationRequestData>): v_2<List<String>>

    fun syncNotifications(): v_2<List<Notification>>

    fun getDirtyNotificationIds(): v_2<List<String>>

    fun saveNotifications(notifications: List<Notification>): v_2<List<Long>>

    fun updateNotificationState(
        notificationIds: List<String>,
        state: NotificationState
    ): v_2<Int>

    fun getUnreadCountFlow(): h_2<Int>

    fun getNotificationPagingSource(): DataSource.Factory<Int, NotificationVo>

    fun hasDirtyNotifications(): Boolean

    fun registerPushToken(fcmToken: String): v_2<String>

    fun getFcmRegistrationToken(): v_2<String>

    fun deregisterPushToken(fcmToken: String): v_2<String>

}
