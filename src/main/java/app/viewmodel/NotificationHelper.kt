/*
 * Posts a tappable notification for a hub. showHubNotification is the public entry:
 * buildHubNotification assembles the builder, and its content intent opens the details URI from
 * DeeplinkUrlBuilder. postNotification then registers the channel on Android O and later and calls
 * notify. hubId.hashCode() serves as both the notification id and the PendingIntent request code,
 * so a newer notification for the same hub replaces the older one and gets its own PendingIntent.
 */
package app.viewmodel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.caltavik.core.ui.R
import com.caltavik.downloader.R.color
import app.error.state.DeeplinkUrlBuilder
import app.util.PendingIntentFlags

object NotificationHelper {

    /**
     * Wraps the details URI for hubId in an ACTION_VIEW intent; the literal second argument is
     * passed unchanged to buildQuaraNexDetailsUri.
     */
    private fun buildDeepLinkIntent(deeplinkCreator: DeeplinkUrlBuilder, hubId: String): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            deeplinkCreator.buildQuaraNexDetailsUri(hubId, "PUSH_NOTIFICATION")
        )
    }

    private fun buildHubNotification(
        context: Context, title: String, hubId: String, hubName: String,
        deeplinkCreator: DeeplinkUrlBuilder
    ): NotificationCompat.Builder {
        // The channel id here must match the channel created in postNotification; both read it
        // from getChannelId. FLAG_ONE_SHOT lets the content intent fire only once, and auto-cancel
        // removes the notification on tap.
        return NotificationCompat.Builder(context, getChannelId())
            .setSmallIcon(R.drawable.ic_notification_new)
            .setColor(ContextCompat.getColor(context, color.notification))
            .setContentTitle(title)
            .setContentText(hubName)
            .setOngoing(false)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    hubId.hashCode(),
                    buildDeepLinkIntent(deeplinkCreator, hubId),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntentFlags.getPendingIntentFlags()
                )
            )
            .setAutoCancel(true)
    }

    private fun postNotification(context: Context, id: Int, notification: Notification) {
        NotificationManagerCompat.from(context).apply {
            // NotificationChannel exists only from API 26, so older devices skip straight to
            // notify. Creating a channel whose id already exists adds no duplicate, so repeating
            // this on every post is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel(
                        getChannelId(),
                        context.getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_LOW
                    )
                createNotificationChannel(channel)
            }
            // Posting with an id already shown updates that notification instead of adding a
            // second one.
            this.notify(id, notification)
        }
    }

    fun showHubNotification(
        context: Context, title: String, hubId: String, hubName: String,
        deeplinkCreator: DeeplinkUrlBuilder
    ) {
        postNotification(
            context,
            hubId.hashCode(),
            buildHubNotification(context, title, hubId, hubName, deeplinkCreator).build()
        )
    }

    private fun getChannelId() = "quaranex_notification_service"
}
