/*
 * Builds and posts the notifications for timed assessments: an ongoing resume notification per
 * assessment, a group summary over them, and a dismissible time-out notification.
 * createNotificationVo turns an EntityVo into an AssessmentNotificationVo. That VO's string id,
 * hashed with hashCode, serves as both the notification id and the PendingIntent request code, so
 * posting and cancelNotification must start from the same string. All builders use the
 * "background_service" channel, which buildInProgressGroupNotification and showNotification create
 * at low importance on Android O and later. Tapping any of these notifications opens the module
 * details screen through a deeplink from DeeplinkUrlBuilder.
 */
package assessment

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.error.state.DeeplinkUrlBuilder
import app.util.CalendarHelper
import app.util.PendingIntentFlags.getPendingIntentFlags
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.core.ui.R

object AssessmentNotificationHelper {
    private fun buildResumeNotification(
        context: Context,
        vo: AssessmentNotificationVo,
        deeplinkCreator: DeeplinkUrlBuilder
    ): NotificationCompat.Builder {
        // FLAG_UPDATE_CURRENT lets a later call with the same request code refresh the deeplink of
        // the existing PendingIntent instead of keeping the old one.
        val pendingIntent = PendingIntent.getActivity(
            context,
            vo.id.hashCode(),
            buildDeeplinkIntent(vo, deeplinkCreator, true),
            getPendingIntentFlags() or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(
            context,
            getChannelId()
        )
            .setSmallIcon(R.drawable.ic_notification_new)
            .setContentTitle(vo.title)
            .setContentText(vo.entityState)
            .setGroup("inProgressAssessmentGroup")
            .setOngoing(true)
            .setUsesChronometer(true)
            .setWhen(vo.timeStamp)
            .setTimeoutAfter(vo.timeStamp.minus(System.currentTimeMillis()))
            .setContentIntent(pendingIntent)
            .addAction(R.drawable.ic_notification_new, context.getString(R.string.resume), pendingIntent)
    }

    private fun buildDeeplinkIntent(
        vo: AssessmentNotificationVo,
        deeplinkCreator: DeeplinkUrlBuilder,
        isAssessment: Boolean? = null
    ): Intent {
        val uri = deeplinkCreator.buildProgramModuleDetailsUri(
            entityId = vo.entityId,
            viaDeeplink = true,
            isJitAssignmentDeeplink = false,
            seriesId = vo.seriesId,
            viaNotificationAction = false,
            fromScreen = "PUSH_NOTIFICATION",
            resumeAssessment = isAssessment
        )
        return Intent(Intent.ACTION_VIEW, uri)
    }

    private fun getTimeOutNotificationId(id: String): String {
        return id + "timeout"
    }

    /**
     * Hashes the string the same way the notify calls do, so pass the VO's string id, not an
     * already hashed value.
     */
    fun cancelNotification(context: Context, notificationID: String) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationID.hashCode())
    }

    fun createNotificationVo(context: Context, entityVo: EntityVo): AssessmentNotificationVo {
        // The two suffixes keep a time-out notification and an in-progress notification for the
        // same entity under different ids.
        val notificationId = if (entityVo.isAssessmentTimeOut()) {
            getTimeOutNotificationId(entityVo.id)
        } else {
            getAssessmentNotificationId(entityVo.id)
        }

        // Entities that are neither timed out nor IN_PROGRESS get an empty state text.
        val friendlyState = if (entityVo.isAssessmentTimeOut()) {
            context.getString(R.string.time_out)
        } else if (entityVo.status == EntityStatus.IN_PROGRESS)
            context.getString(R.string.status_in_progress)
        else ""

        // timeOutTime must be non-null or !! throws; it is multiplied by 1000 so it can be
        // compared with System.currentTimeMillis() in buildResumeNotification.
        return AssessmentNotificationVo(
            notificationId,
            entityId = entityVo.id,
            seriesId = entityVo.seriesId,
            title = entityVo.title,
            entityState = friendlyState,
            timeStamp = entityVo.timeOutTime!! * 1000
        )
    }

    fun buildTimeOutNotification(
        context: Context,
        timeOutNotificationVo: AssessmentNotificationVo,
        deeplinkCreator: DeeplinkUrlBuilder
    ): NotificationCompat.Builder {
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and setAutoCancel removes the
        // notification when it is tapped.
        val pendingIntent = PendingIntent.getActivity(
            context,
            timeOutNotificationVo.id.hashCode(),
            buildDeeplinkIntent(timeOutNotificationVo, deeplinkCreator),
            getPendingIntentFlags() or PendingIntent.FLAG_ONE_SHOT
        )
       return NotificationCompat.Builder(
            context,
            getChannelId()
        )
            .setSmallIcon(R.drawable.ic_notification_new)
            .setContentTitle(timeOutNotificationVo.title)
            .setContentText(timeOutNotificationVo.entityState)
            .setOngoing(false)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

    }

    fun getAssessmentNotificationId(id: String): String {
        return id + "assessnotification"
    }

    /**
     * Posts one resume notification per list entry as a side effect and returns only the summary
     * builder, which the caller must build and post; the shared group key ties the entries to the
     * summary.
     */
    fun buildInProgressGroupNotification(
        context: Context,
        notificationVoList: List<AssessmentNotificationVo>,
        deeplinkCreator: DeeplinkUrlBuilder
    ): NotificationCompat.Builder {
        val channelId = getChannelId()

        val builder = NotificationCompat.Builder(
            context,
            channelId
        )
        builder.setSmallIcon(R.drawable.ic_notification_new)

        val style = NotificationCompat.InboxStyle()
        // An empty list gets a "checking" header, so the summary can be shown before any
        // assessment is known.
        val headerText = if (notificationVoList.isEmpty()) {
            context.getString(
                com.caltavik.assessment.R.string.checking_in_progress_assessments
            )
        } else {
            context.getString(R.string.assessment)
        }
        style.setBigContentTitle(headerText)
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel must exist on Android O and later before anything is posted to its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(channelId, name, importance)
            notificationManager.createNotificationChannel(mChannel)
        }

        notificationVoList.forEach {
            style.addLine("${it.title} ${it.entityState}")
            val notification = buildResumeNotification(context, it, deeplinkCreator)
                .build()
            // Each entry's id hashCode is the key that cancelNotification later uses to remove it.
            notificationManager.notify(it.id.hashCode(), notification)
        }
        builder.setStyle(style)
       builder.setGroup("inProgressAssessmentGroup")
        builder.setGroupSummary(true)
        builder.setOngoing(true)
        return builder
    }

    /**
     * Creates the channel and then posts, so builders from buildTimeOutNotification, which create
     * no channel, should be shown through here.
     */
    fun showNotification(
        context: Context,
        notificationId: Int,
        notification: Notification
    ) {
        val notificationManager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(getChannelId(), name, importance)

            notificationManager.createNotificationChannel(mChannel)
        }
        notificationManager.notify(notificationId, notification)
    }

    private fun getChannelId(): String = "background_service"
}
