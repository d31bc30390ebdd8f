/*
 * Builds and posts a local notification about an entity's offline form action, with an action
 * button that opens the coaching or mission dashboard by deeplink. createNotificationVo produces
 * the value that showNotification posts. The value's id, derived from the entity id, feeds both
 * the notification id and the PendingIntent request code, so each entity has one notification
 * slot.
 */
package app.review.offline

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.error.state.DeeplinkUrlBuilder
import app.util.PendingIntentFlags
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormActionResult

object OfflineNotificationHelper {
    fun createNotificationVo(
        formActionResult: FormActionResult,
        title: String,
        notificationType: NotificationType,
        action: String
    ): OfflineNotificationVo {
        return OfflineNotificationVo(
            id = formActionResult.entityId.appendOfflineSuffix(),
            entityId = formActionResult.entityId,
            content = title,
            action = action,
            notificationType = notificationType
        )
    }

    fun showNotification(
        context: Context,
        notificationVo: OfflineNotificationVo,
        deeplinkCreator: DeeplinkUrlBuilder
    ) {
        val syncFailedNotificationBuilder = buildNotificationBuilder(context, notificationVo, deeplinkCreator)
        // Posting again with the same id replaces the earlier notification for that entity instead
        // of adding a second one.
        val requestCode = notificationVo.id.hashCode()
        val notification = syncFailedNotificationBuilder.build()

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Channels exist only from API 26; creating one that already exists keeps that channel's
        // current importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.createNotificationChannel(
                NotificationChannel(
                    getChannelId(),
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        notificationManagerCompat.notify(requestCode, notification)
    }

    private fun buildNotificationBuilder(
        applicationContext: Context,
        notificationVo: OfflineNotificationVo,
        deeplinkCreator: DeeplinkUrlBuilder
    ): NotificationCompat.Builder {
        val notificationIcon = R.drawable.ic_notification_new

        val viewIntent = buildViewIntent(
            notificationVo,
            deeplinkCreator,
            "PUSH_NOTIFICATION"
        )
        // Same request code as the notification plus FLAG_UPDATE_CURRENT, so a repeat post for an
        // entity updates the existing PendingIntent instead of creating another.
        val pendingViewIntent = PendingIntent.getActivity(
            applicationContext, notificationVo.id.hashCode(),
            viewIntent, PendingIntentFlags.getPendingIntentFlags() or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // No content intent is set, so the deeplink opens only from the action button labelled
        // with notificationVo.action.
        return NotificationCompat.Builder(applicationContext, getChannelId())
            .setSmallIcon(notificationIcon)
            .setColor(
                ContextCompat.getColor(
                    applicationContext,
                    com.caltavik.downloader.R.color.notification
                )
            )
            .setStyle(NotificationCompat.BigTextStyle().bigText(notificationVo.content))
            .setOngoing(false)
            .setAutoCancel(true)
            .addAction(notificationIcon, notificationVo.action, pendingViewIntent)
    }


    /**
     * Only COACHING opens the coaching dashboard; every other type goes to the mission dashboard.
     */
    private fun buildViewIntent(
        notificationVo: OfflineNotificationVo,
        deeplinkCreator: DeeplinkUrlBuilder,
        source: String
    ) = if (notificationVo.notificationType == NotificationType.COACHING) {
        Intent(
            Intent.ACTION_VIEW,
            deeplinkCreator.buildCoachingDashboardUri(notificationVo.entityId, source)
        )
    } else {
        Intent(
            Intent.ACTION_VIEW,
            deeplinkCreator.buildMissionDashboardUri(notificationVo.entityId, source)
        )
    }

    private fun String.appendOfflineSuffix() = "${this}offline"
    /**
     * The builder and the channel created in showNotification must use this same id, or the
     * notification is not shown on API 26 and later.
     */
    private fun getChannelId() = "offline_review"
}
