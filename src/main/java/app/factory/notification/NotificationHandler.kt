package app.factory.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.converters.NotificationDataConverter
import app.notification2.NotificationDataSource
import app.util.toJsonObject
import com.caltavik.android.database.entities.notification.Notification as StoredNotification
import com.caltavik.android.vos.notification.GroupNotificationVo
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.android.vos.notification.ProgressNotificationVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.notification.NotificationState
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

/**
 * Posts and cancels the app's own notifications (downloads, assets) on one channel; with a [pushPresenter] and a
 * [notificationStore] it also takes the pushes the backend sends (FirebaseService).
 */
class NotificationHandler(
    private val context: Context,
    private val pushPresenter: NotificationHelper? = null,
    private val notificationStore: NotificationDataSource? = null
) {

    /**
     * A push carries one notification of the learner's feed, its fields as the data's keys (customData as JSON
     * text): it joins the notification list, and shows on the app's channel with the actions its type asks for; a
     * tap opens its target (NotificationHelper's deep link) and HomeActivity cancels it by the notification's id.
     */
    fun onMessageReceived(context: Context, remoteMessage: RemoteMessage) {
        val presenter = pushPresenter ?: return
        val notification = remoteMessage.toJsonObject()?.let { Gson().fromJson(it, StoredNotification::class.java) } ?: return
        // The service gets its messages off the main thread, where the store may write.
        notificationStore?.saveNotifications(listOf(notification))?.blockingGet()
        val vo = notification.toNotificationVo()
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_new)
            .setContentTitle(vo.alert)
            .setContentIntent(presenter.openIntent(vo))
            .setGroup(PUSH_GROUP)
            .setAutoCancel(true)
        presenter.buildNotification(builder, vo)
        postNotification(builder.build(), vo.id.hashCode())
    }

    private fun StoredNotification.toNotificationVo() = NotificationVo(
        id, alert, type, subType, entityId, seriesId, createdAt ?: 0L, notificationState ?: NotificationState.UNREAD,
        NotificationDataConverter().parseNotificationData(customData), sessionNo, activityRecordId, draftOrder, entityName
    )

    /** Shows the notification under [id]; a later post with the same id replaces it. */
    fun postNotification(notification: Notification, id: Int) {
        val manager = NotificationManagerCompat.from(context)
        // Channels exist only from API 26; creating an existing channel again changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Without the notification permission (API 33+) nothing is shown.
        if (manager.areNotificationsEnabled()) manager.notify(id, notification)
    }

    fun cancelNotification(id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }

    /** Clears every notification this app has posted; the notification list does it when it opens. */
    fun subscribe() {
        NotificationManagerCompat.from(context).cancelAll()
    }

    object NotificationBuilder {
        /** A notification that opens [pendingIntent] on a tap and on its single action. */
        fun build(
            context: Context,
            title: String,
            description: String,
            pendingIntent: PendingIntent,
            actionText: String
        ): Notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_new)
            .setContentTitle(title)
            .setContentText(description)
            .setContentIntent(pendingIntent)
            .addAction(0, actionText, pendingIntent)
            .setAutoCancel(true)
            .build()
    }

    companion object {
        private const val CHANNEL_ID = "app_notifications"

        /** The group the pushes are filed in; HomeActivity cancels the group's summary once fewer than two stay. */
        private const val PUSH_GROUP = "com.caltavik.NOTIFICATIONS Group"

        /**
         * A notification on the app's channel: [progressNotification] adds a progress bar,
         * [groupNotification] files it in a group, a positive [iconWidth] shows [smallIconResId]
         * at that size as the large icon, and [resultText] adds an action that opens [pendingIntent].
         */
        fun build(
            context: Context,
            title: String,
            text: String? = null,
            autoCancel: Boolean = true,
            onlyAlertOnce: Boolean = false,
            progressNotification: ProgressNotificationVo? = null,
            groupNotification: GroupNotificationVo? = null,
            pendingIntent: PendingIntent? = null,
            smallIconResId: Int = R.drawable.ic_notification_new,
            iconWidth: Int = 0,
            iconHeight: Int = 0,
            resultText: String? = null
        ): Notification {
            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIconResId)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(autoCancel)
                .setOnlyAlertOnce(onlyAlertOnce)
            progressNotification?.let { builder.setProgress(it.maxValue, it.progress, it.indeterminate) }
            groupNotification?.let {
                builder.setGroup(it.groupName)
                it.setGroupSummary?.let(builder::setGroupSummary)
            }
            if (iconWidth > 0 && iconHeight > 0) {
                ContextCompat.getDrawable(context, smallIconResId)?.let { builder.setLargeIcon(it.toBitmap(iconWidth, iconHeight)) }
            }
            if (resultText != null) builder.addAction(0, resultText, pendingIntent)
            return builder.build()
        }
    }
}
