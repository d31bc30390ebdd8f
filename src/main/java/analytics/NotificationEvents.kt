/*
 * Builds, without logging, a click event carrying the notification's type enum name and its id.
 */
package analytics

import app.analytics2.AnalyticsEvent
import com.caltavik.android.vos.notification.NotificationVo

object NotificationEvents {

    fun notificationClickedEvent(notificationVo: NotificationVo) = AnalyticsEvent(
        "notification_type_clicked",
        mapOf(
            "notification_type" to notificationVo.type.name,
            "notification_id" to notificationVo.id
        )
    )
}
