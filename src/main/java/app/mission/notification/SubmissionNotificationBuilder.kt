/*
 * Builds the system notification shown when draft insights succeed. Its title and body are
 * formatted from the entity title, and tapping it opens the program module details deep link.
 * buildNotification resolves the strings and a margin dimension, and createPendingIntent wraps the
 * deep link URI in an activity PendingIntent.
 */
package app.mission.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.error.state.DeeplinkUrlBuilder
import app.factory.notification.NotificationHandler
import app.util.PendingIntentFlags
import com.caltavik.core.ui.R.dimen
import com.caltavik.readiness.notification.R
import kotlin.random.Random

class SubmissionNotificationBuilder(private val deeplinkCreator: DeeplinkUrlBuilder, private val context: Context) {
  /**
   * The URI goes into an ACTION_VIEW intent with a random request code, so separate notifications
   * are unlikely to share one PendingIntent and overwrite each other's under FLAG_UPDATE_CURRENT.
   * A null notificationId becomes an empty string.
   */
  private fun createPendingIntent(entityId: String, seriesId: String, notificationId: String?, entityIdForLink: String, pageIndex: Int, activityRecordId: String) =
      deeplinkCreator.buildProgramModuleDetailsUri(entityId, true, false, seriesId, notificationId = notificationId
        ?: "", launchType = "PUSH_NOTIFICATION", entityId = entityIdForLink, pageNumber = pageIndex, activityRecordId = activityRecordId).let { uri ->
        PendingIntent.getActivity(
            context,
            Random.nextInt(), Intent(
            Intent.ACTION_VIEW,
            uri),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.getPendingIntentFlags())
      }

  fun buildNotification(
      seriesId: String,
      entityId: String,
      entityTitle: String,
      notificationId: String,
      pageIndex: Int, activityRecordId: String
  ): Notification {
    // getDimension returns pixels as a float, and toInt truncates them. The same value is passed
    // as both leftIcon and rightIcon.
    val buildInsets = context.resources
        .getDimension(dimen.margin_40).toInt()
    return NotificationHandler.build(
        context,
        title = context.getString(R.string.mission_draft_insight_notification_title, entityTitle),
        body = context.getString(R.string.mission_draft_insight_success, entityTitle),
        pendingIntent = createPendingIntent(entityId, seriesId, notificationId, entityId, pageIndex, activityRecordId),
        smallIcon = R.drawable.ic_insights,
        leftIcon = buildInsets,
        rightIcon = buildInsets,
        deepLinkName = context.getString(R.string.go_to_draft)
    )
  }
}
