/*
 * Posts a low-importance local notification saying an entity was updated, with a deep link back to
 * that entity. showModuleUpdated first skips the entity whose id equals the session store's
 * pendingUrl. It then builds a view intent from the deep-link handler and wraps it in a one-shot
 * PendingIntent. It posts through postNotification, which creates the channel first on Android O
 * and above. The entity id's hash is both the PendingIntent request code and the notification id,
 * so a later post for the same entity replaces the earlier notification.
 */
package app.sync2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.deeplink.branch.BranchDeeplinkHandler
import app.session.AppSessionStore
import app.util.pendingIntentFlags
import com.harley_davidson.hdu.R
import com.caltavik.android.vos.entity.EntityVo
import com.wang.avi.R as AviR

class ModuleUpdateNotifier(
    private val context: Context,
    private val userContext: AppSessionStore,
    private val deeplinkUtils: BranchDeeplinkHandler
) {
    companion object

    /**
     * This id must match the channel created in postNotification, since on Android O and above a
     * notification posted to a missing channel is not shown.
     */
    private val channelId: String
        get() = "background_service"

    private fun buildDeeplinkIntent(entityId: String, seriesId: String): Intent {
        // The entity id goes in both the first and sixth positions, alongside fixed flag strings
        // and the PUSH_NOTIFICATION source.
        return Intent(
            Intent.ACTION_VIEW,
            deeplinkUtils.createDeeplink(
                entityId,
                "true",
                "false",
                seriesId,
                "false",
                entityId,
                "PUSH_NOTIFICATION"
            )
        )
    }

    private fun postNotification(id: Int, notification: Notification) {
        val notificationManager = NotificationManagerCompat.from(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every post does no harm: an existing channel keeps the
            // user's settings, and only its name can be updated.
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    context.getString(AviR.string.app_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
        notificationManager.notify(id, notification)
    }

    fun showModuleUpdated(entityVo: EntityVo) {
        // No notification is shown when the session's pending value equals this entity's id.
        if (userContext.pendingUrl == entityVo.id) {
            return
        }
        val deeplinkIntent = buildDeeplinkIntent(entityVo.id, entityVo.seriesId)

        val pendingIntent = PendingIntent.getActivity(
            context,
            entityVo.id.hashCode(),
            deeplinkIntent,
            PendingIntent.FLAG_ONE_SHOT or pendingIntentFlags
        )

        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_new)
            .setColor(ContextCompat.getColor(context, R.color.notification))
            .setContentTitle(context.getString(R.string.module_updated))
            .setContentText(
                context.getString(R.string.notification_data_updated_desc, entityVo.title)
            )
            .setOngoing(false)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .addAction(R.drawable.ic_notification_new, context.getString(R.string.redo), pendingIntent)
            .build()
        // The same hash as the request code above, so each entity has at most one visible
        // notification.
        postNotification(entityVo.id.hashCode(), notification)
    }
}
