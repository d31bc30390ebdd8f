/*
 * Builds the parts of a system notification from a NotificationVo and removes notifications again.
 * buildNotification sets the expanded style, which is either a downloaded logo picture or HTML
 * body text. For invitations and reminders it adds at most one action, then sets a subtext that
 * joins the entity type label with the due date. Both PendingIntent builders use the hash of the
 * notification id as the request code. Separate helpers cancel notifications and read, then reset,
 * a one-shot flag held in a SavedStateHandle.
 */
package app.factory.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandle
import app.di.notification.createIntent
import app.error.state.DeeplinkUrlBuilder
import app.session.AppSessionStore
import app.util.PendingIntentFlags
import app.util.toHtmlText
import app.util.DateTimeUtils.toLowerAmPm
import app.util2.ResourceProvider
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.beans.notification.NotificationType
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.core.ui.R
import com.caltavik.readiness.notification.R as NotificationR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationHelper(
    private val resourceHelper: ResourceProvider,
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val userContext: AppSessionStore
) {

    /**
     * The tap target comes from the createIntent extension, called with fromPush set and the
     * current session's learner id.
     */
    private fun createOpenIntent(vo: NotificationVo): PendingIntent {
        val intent = vo.createIntent(
            fromPush = true,
            deeplinkCreator = deeplinkCreator,
            userId = userContext.learnerId
        )

        val flags = PendingIntentFlags.getPendingIntentFlags() or PendingIntent.FLAG_UPDATE_CURRENT
        // The request code is the id's hashCode. A later call with the same id and an equal intent
        // reuses the one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras.
        return PendingIntent.getActivity(resourceHelper.context, vo.id.hashCode(), intent, flags)
    }

    /** What a tap on the notification of [vo] opens: its target's deep link, as from a push. */
    fun openIntent(vo: NotificationVo): PendingIntent = createOpenIntent(vo)

    /**
     * Opens the program module details deep link through an ACTION_VIEW intent. This backs the
     * start, record and challenge actions.
     */
    private fun createDeepLinkIntent(vo: NotificationVo): PendingIntent {
        // The session number fills exactly one of two slots. For sessionNo 3, a self-review
        // notification yields ("3", "") and any other yields ("", "3"). A null number leaves both
        // slots empty.
        val moduleSessionNo = if (vo.isSelfReviewCoachingNotification()) {
            vo.customData.sessionNo?.toString() ?: ""
        } else {
            ""
        }

        val activitySessionNo = if (vo.isSelfReviewCoachingNotification()) {
            ""
        } else {
            vo.customData.sessionNo?.toString() ?: ""
        }

        // The reviewer tab opens when a reviewer session number is set or scheduleActive is
        // exactly true. A null scheduleActive counts as false, so a self-review with sessionNo 3
        // and no flag gives false.
        val fromNotification = activitySessionNo.isNotEmpty() || vo.customData.scheduleActive == true

        // Null entity, series, reviewer and version values are passed as empty strings.
        val uri = deeplinkCreator.buildProgramModuleDetailsUri(
            vo.entityId ?: "",
            true,
            false,
            vo.seriesId ?: "",
            true,
            vo.id,
            "PUSH_NOTIFICATION",
            sessionNo = moduleSessionNo,
            reviewerSessionNo = activitySessionNo,
            reviewerId = vo.customData.reviewerId ?: "",
            entityVersion = vo.customData.entityVersion?.toString() ?: "",
            openReviewerTab = fromNotification
        )

        val openIntent = Intent(Intent.ACTION_VIEW, uri)
        return PendingIntent.getActivity(resourceHelper.context, vo.id.hashCode(), openIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntentFlags.getPendingIntentFlags())
    }

    fun cancelNotification(notificationId: String) {
        // An empty id is skipped. Otherwise the int id cancelled is the string's hashCode, so this
        // matches only a notification posted under that same derived id.
        if (notificationId.isEmpty()) return
        NotificationManagerCompat.from(resourceHelper.context).cancel(notificationId.hashCode())
    }

    // Cancels the notification only while fewer than two notifications of the app's group are shown
    fun cancelIfNotGrouped(context: Context, id: Int) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An id of 0 is ignored, though the service lookup above still runs first.
        if (id == 0) return

        // activeNotifications exists only from API 23, so older devices never cancel here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        // Counts shown notifications whose group is this one.
        val groupedCount = manager.activeNotifications.count { it.notification.group == "com.caltavik.NOTIFICATIONS Group" }

        // With one grouped notification showing, the id is cancelled; with two or more, it is left
        // alone.
        if (groupedCount < 2) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }

    /**
     * The style is set first. A non-empty logo URL triggers a blocking download that falls back to
     * body text; otherwise body text is used directly. The subtext is set last, and only when it
     * has any text.
     */
    fun buildNotification(notificationBuilder: NotificationCompat.Builder, notificationVo: NotificationVo) {
        if (!notificationVo.customData.entityLogo.isNullOrEmpty()) {
            loadLogoBitmap(notificationBuilder, notificationVo)
        } else {
            setBigTextStyle(notificationBuilder, notificationVo)
        }

        if (notificationVo.type == NotificationType.INVITATION || notificationVo.type == NotificationType.REMINDER) {
            // Reviewers get the review action, which reuses the tap intent. Other recipients get
            // an action only when the notification names a single entity whose type is one of the
            // three branches below.
            if (notificationVo.isReviewer()) {
                addReviewAction(notificationVo, notificationBuilder)
            } else if (!notificationVo.hasMultipleEntityIds()){
                when (notificationVo.customData.entityType) {

                    EntityType.UPDATE, EntityType.COURSE -> {
                        notificationBuilder.addAction(
                            R.drawable.ic_notification_new,
                            resourceHelper.getString(NotificationR.string.action_start),
                            createDeepLinkIntent(notificationVo)
                        )
                    }

                    EntityType.OLD_MISSION, EntityType.VIDEO_PITCH_COACHING, EntityType.VOICE_OVER_PPT_COACHING, EntityType.TASK_EVALUATION_COACHING -> {
                        notificationBuilder.addAction(
                            R.drawable.ic_notification_new,
                            resourceHelper.getString(NotificationR.string.action_record),
                            createDeepLinkIntent(notificationVo)
                        )
                    }

                    EntityType.REINFORCEMENT -> {
                        notificationBuilder.addAction(
                            R.drawable.ic_notification_new,
                            resourceHelper.getString(NotificationR.string.action_go_to_challenge),
                            createDeepLinkIntent(notificationVo)
                        )
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }

        val dueDateText = buildDueDateText(
            expiryDateText = formatExpiryDate(notificationVo),
            typeText = getEntityTypeLabel(notificationVo.customData.entityType)
        )
        if (dueDateText.isNotEmpty()) {
            notificationBuilder.setSubText(dueDateText.toHtmlText())
        }
    }

    /**
     * expiryTime is read as seconds and scaled to milliseconds, so 1000 becomes Date(1000000).
     * Null, zero or negative values give null, and no due date is shown. The date is formatted in
     * the device's default locale.
     */
    private fun formatExpiryDate(vo: NotificationVo): String? {
        val expiry = vo.customData.expiryTime
        if (expiry == null || expiry <= 0L) return null
        val date = Date(expiry * 1000)
        val formatter = SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
        return formatter.format(date).toLowerAmPm()
    }

    /**
     * A null type, or one not listed, maps to an empty label. SCREEN_CAPTURE_COACHING has a label
     * here but gets no action in buildNotification.
     */
    private fun getEntityTypeLabel(type: EntityType?): String {
        return when (type) {
            EntityType.UPDATE -> resourceHelper.getString(R.string.fullform_module_type_quick_update)
            EntityType.COURSE -> resourceHelper.getString(R.string.fullform_module_type_course)
            EntityType.OLD_MISSION,
            EntityType.VIDEO_PITCH_COACHING -> resourceHelper.getString(NotificationR.string.title_roleplay)
            EntityType.VOICE_OVER_PPT_COACHING -> resourceHelper.getString(NotificationR.string.title_vos)
            EntityType.TASK_EVALUATION_COACHING,
            EntityType.SCREEN_CAPTURE_COACHING -> resourceHelper.getString(NotificationR.string.email_task_title)
            EntityType.REINFORCEMENT -> resourceHelper.getString(R.string.fullform_module_type_quest)
            EntityType.ONE_TO_ONE_COACHING -> resourceHelper.getString(R.string.fullform_module_type_coaching)
            EntityType.ASSESSMENT -> resourceHelper.getString(R.string.fullform_module_type_assessment)
            EntityType.CHECKLIST -> resourceHelper.getString(R.string.fullform_module_type_checklist)
            EntityType.ILT -> resourceHelper.getString(R.string.fullform_module_type_ilt)
            EntityType.PERFORMANCE_EVALUATION_COACHING -> resourceHelper.getString(R.string.fullform_module_type_competency)
            else -> ""
        }
    }

    /**
     * With label T and date E, the result is T, then the due-date-post string, then E. With an
     * empty label it is the due-date string, then E. Without a date it is just T, which may be
     * empty.
     */
    private fun buildDueDateText(expiryDateText: String?, typeText: String): String {
        var text = typeText
        if (!expiryDateText.isNullOrEmpty()) {
            text = if (text.isEmpty()) {
               "${resourceHelper.getString(NotificationR.string.notification_due_date)} $expiryDateText"
            } else {
                "$text ${resourceHelper.getString(NotificationR.string.notification_due_date_post)} $expiryDateText"
            }
        }
        return text
    }

    /**
     * The caller must ensure entityLogo is non-empty, since it is asserted non-null below.
     * runBlocking holds the calling thread until the IO download finishes.
     */
    private fun loadLogoBitmap(builder: NotificationCompat.Builder, vo: NotificationVo) {
        runBlocking {
            var bitmap: Bitmap? = null
            withContext(Dispatchers.IO) {
                try {
                    val url = URL(vo.customData.entityLogo!!)
                    // A malformed URL throws MalformedURLException, which is an IOException, so it
                    // is caught too. A stream that BitmapFactory cannot decode leaves bitmap null.
                    bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    // A failed download falls back to the big text style below
                }
            }
            if (bitmap == null) {
                setBigTextStyle(builder, vo)
            } else {
                // Passing null to bigLargeIcon hides the large icon while the picture is expanded.
                builder.setLargeIcon(bitmap)
                    .setStyle(
                        NotificationCompat.BigPictureStyle().
                        bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?)
                    )
            }
        }
    }

    private fun setBigTextStyle(builder: NotificationCompat.Builder, vo: NotificationVo) {
        // A null description still sets the style, with empty text.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText((vo.customData.entityDesc ?: "").toHtmlText()))
    }

    private fun addReviewAction(vo: NotificationVo, builder: NotificationCompat.Builder) {
        builder.addAction(R.drawable.ic_notification_new,
            resourceHelper.getString(NotificationR.string.action_review),
            createOpenIntent(vo))
    }

    /**
     * Stores the string "false", so a following isViaNotificationAction call on the same handle
     * reads false.
     */
    private fun markViaNotificationAction(handle: SavedStateHandle) {
        handle.set("viaNotificationAction", "false")
    }

    /**
     * Reads the flag and then resets it, so a stored true is reported once and later calls see
     * false.
     */
    fun consumeNotificationAction(handle: SavedStateHandle): Boolean {
        val isViaNotificationAction = isViaNotificationAction(handle)
        markViaNotificationAction(handle)
        return isViaNotificationAction
    }

    /**
     * Only a value that trims to exactly "true" counts. A missing key, a null value or any other
     * text, including "TRUE", gives false.
     */
    fun isViaNotificationAction(handle: SavedStateHandle): Boolean {
        return if (handle.contains("viaNotificationAction")) {
            "true".equals(handle.get<String>("viaNotificationAction")?.trim())
        } else {
            false
        }
    }
}
