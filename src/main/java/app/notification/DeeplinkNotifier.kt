/*
 * Posts a notification for an asset whose action opens a deep link to the asset's details, and
 * cancels it later. Both methods use assetId.hashCode() as the notification id, so a cancel
 * matches the earlier post for that asset.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.error.state.DeeplinkUrlBuilder
import app.factory.notification.NotificationHandler
import app.util.PendingIntentFlags
import com.caltavik.equip.R
import ids.IdGenerator

class DeeplinkNotifier constructor(
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val context: Context,
    private val mtNotificationManager: NotificationHandler
) {
    private fun createPendingIntent(assetId: String): PendingIntent {
        val uri = deeplinkCreator.buildAssetDetailsUri(assetId, "PUSH_NOTIFICATION")
        // The request code comes from IdGenerator.nextId(). Android treats PendingIntents with
        // different request codes as separate, and FLAG_UPDATE_CURRENT refreshes the extras of one
        // that matches.
        return PendingIntent.getActivity(
            context,
            IdGenerator.nextId(),
            Intent(Intent.ACTION_VIEW, uri),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.MUTABILITY_FLAG
        )
    }

    fun cancelNotification(assetId: String) {
        mtNotificationManager.cancelNotification(assetId.hashCode())
    }

    fun showAssetNotification(assetId: String, title: String, description: String) {

        mtNotificationManager.postNotification(
            NotificationHandler.NotificationBuilder.build(
                context = context,
                title = title,
                description = description,
                pendingIntent = createPendingIntent(assetId),
                actionText = context.getString(R.string.view_asset)
            ),
            assetId.hashCode()
        )
    }
}
