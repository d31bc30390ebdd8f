/*
 * Builds the Android notifications shown while a mission submission or insight request moves
 * through initializing, processing, generating, submitting and uploading, plus success, failure
 * and draft-insight-failure results. It also derives integer ids and a string tag from a
 * SubmissionParent. Each builder picks a title from string resources, often by the CydaLiaData
 * submission type. It passes that title to NotificationHandler.build with a deep-link
 * PendingIntent from createPendingIntent. Upload notifications share one group key: a parent
 * summary, plus per-file children with determinate progress.
 */
package app.mission.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import com.caltavik.android.database.entities.mission.SubmissionParent
import com.caltavik.android.database.entities.mission.SubmissionType
import com.caltavik.android.modules.mission.submission.CydaLiaData
import com.caltavik.android.vos.notification.GroupNotificationVo
import com.caltavik.android.vos.notification.ProgressNotificationVo
import com.caltavik.mission.learner.R
import com.caltavik.core.ui.R as CommonR
import com.caltavik.readiness.notification.R as NotificationR
import com.caltavik.uploader.R as UploaderR

import app.error.state.DeeplinkUrlBuilder

import app.factory.notification.NotificationHandler

import app.util.Percentages
import app.util.pendingIntentFlags

import kotlin.random.Random

/**
 * Holds no mutable state, so one instance can build notifications in any order; context supplies
 * strings, dimensions and the owner of each PendingIntent.
 */
class MissionNotificationFactory(
    private val deeplinkCreator: DeeplinkUrlBuilder,
    private val context: Context
) {

    /**
     * Every builder except buildDraftInsightFailedNotification passes null ids, session 1 and no
     * transcript, so only that builder adds draft details to the link.
     */
    private fun createPendingIntent(
        activityId: String,
        seriesId: String,
        notificationId: String?,
        draftId: String?,
        sessionNo: Int,
        transcript: String?
    ): PendingIntent {
        // A null notificationId becomes an empty string, while draftId and transcript go through
        // as null; the source screen is always PUSH_NOTIFICATION.
        val deeplink = deeplinkCreator.buildProgramModuleDetailsUri(
            activityId,
            true,
            false,
            seriesId,
            notificationId = notificationId.orEmpty(),
            fromScreen = "PUSH_NOTIFICATION",
            insightDraftId = draftId,
            insightDraftSessionNo = sessionNo,
            insightDraftActivityRecordId = transcript
        )

        // A random request code makes each PendingIntent distinct in practice, so
        // FLAG_UPDATE_CURRENT does not rewrite an intent already held by an earlier notification;
        // two calls drawing the same code for an equal intent would resolve to the same
        // PendingIntent.
        return PendingIntent.getActivity(
            context,
            Random.nextInt(),
            Intent(Intent.ACTION_VIEW, deeplink),
            PendingIntent.FLAG_UPDATE_CURRENT or pendingIntentFlags
        )
    }

    /**
     * Combines the parent id and media path so each file of one submission gets its own repeatable
     * id; for example parent p1 and path a/b.mp4 hash the string p1-a/b.mp4. Distinct strings can
     * still hash to the same value.
     */
    fun getMediaNotificationId(submissionParent: SubmissionParent, mediaPath: String): Int {
        return "${submissionParent.id}-$mediaPath".hashCode()
    }

    /**
     * Hashes only the parent id, so equal parents give equal ids, and the result differs from
     * getMediaNotificationId for the same parent unless the hashes collide.
     */
    fun getSubmissionIdHash(submissionParent: SubmissionParent): Int {
        return submissionParent.id.hashCode()
    }

    /**
     * First stage of the flow: indeterminate progress and autoCancel false; insight titles are
     * formatted with the mission title.
     */
    fun buildInitializingNotification(cydaLiaData: CydaLiaData): Notification {
        // This when has no else, so adding a SubmissionType fails compilation until every title
        // switch in this class gets a branch.
        val title: String = when (cydaLiaData.submissionType) {
            SubmissionType.SUBMIT -> context.getString(UploaderR.string.mission_submission_initializing)
            SubmissionType.GENERATE_INSIGHT -> context.getString(R.string.insight_initializing, cydaLiaData.missionTitle)
        }

        return NotificationHandler.build(
            context = context,
            title = title,
            autoCancel = false,
            progressNotification = ProgressNotificationVo.getIndeterminateProgressVo(),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Same shape as buildInitializingNotification; only the two title strings differ.
     */
    fun buildProcessingNotification(cydaLiaData: CydaLiaData): Notification {
        val title: String = when (cydaLiaData.submissionType) {
            SubmissionType.SUBMIT -> context.getString(UploaderR.string.mission_submission_processing)
            SubmissionType.GENERATE_INSIGHT -> context.getString(R.string.insight_processing, cydaLiaData.missionTitle)
        }

        return NotificationHandler.build(
            context = context,
            title = title,
            autoCancel = false,
            progressNotification = ProgressNotificationVo.getIndeterminateProgressVo(),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Takes the insight title whatever submissionType holds, and sets text explicitly to an empty
     * string, unlike the other progress builders.
     */
    fun buildInsightGeneratingNotification(cydaLiaData: CydaLiaData): Notification {
        return NotificationHandler.build(
            context = context,
            title = context.getString(R.string.insight_generating, cydaLiaData.missionTitle),
            text = "",
            autoCancel = false,
            progressNotification = ProgressNotificationVo.getIndeterminateProgressVo(),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Uses one title for both submission types and leaves text unset.
     */
    fun buildSubmittingNotification(cydaLiaData: CydaLiaData): Notification {
        return NotificationHandler.build(
            context = context,
            title = context.getString(UploaderR.string.mission_submission_submitting),
            autoCancel = false,
            progressNotification = ProgressNotificationVo.getIndeterminateProgressVo(),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Group summary for uploads; onlyAlertOnce keeps repeated posts of the same notification from
     * sounding or vibrating again.
     */
    fun buildUploadParentNotification(cydaLiaData: CydaLiaData): Notification {
        val title: String = when (cydaLiaData.submissionType) {
            // The file-name slot gets an empty string here because the summary stands for all
            // files, while each child fills it with its own name.
            SubmissionType.SUBMIT -> context.getString(R.string.uploading_file_notification, "")
            SubmissionType.GENERATE_INSIGHT -> context.getString(R.string.insight_uploading, cydaLiaData.missionTitle)
        }
        return NotificationHandler.build(
            context = context,
            onlyAlertOnce = true,
            title = title,
            autoCancel = false,
            groupNotification = GroupNotificationVo.getParentNotification(GROUP_ID),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Children join the same GROUP_ID as the parent and show a bar whose max is 100, so progress
     * is expected as a percentage from Percentages.percentInt.
     */
    fun buildUploadProgressNotification(
        cydaLiaData: CydaLiaData,
        processedBytes: Long,
        totalBytes: Long,
        fileName: String
    ): Notification {
        // Byte counts go straight to Percentages.percentInt, so how a zero totalBytes is handled
        // depends on that helper.
        val progress = Percentages.percentInt(processedBytes, totalBytes)

        val title: String = when (cydaLiaData.submissionType) {
            SubmissionType.SUBMIT -> context.getString(R.string.uploading_file_notification, fileName)
            SubmissionType.GENERATE_INSIGHT -> context.getString(R.string.insight_uploading, cydaLiaData.missionTitle)
        }

        return NotificationHandler.build(
            context = context,
            onlyAlertOnce = true,
            title = title,
            autoCancel = false,
            groupNotification = GroupNotificationVo.getChildNotification(GROUP_ID),
            progressNotification = ProgressNotificationVo.getDeterminateProgressVo(100, progress),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Result notifications leave onlyAlertOnce, autoCancel and progress to
     * NotificationHandler.build's defaults; the failure builder below differs only in its title.
     */
    fun buildUploadSuccessNotification(cydaLiaData: CydaLiaData): Notification {
        return NotificationHandler.build(
            context = context,
            title = context.getString(R.string.uploading_submission_success),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    fun buildUploadFailedNotification(cydaLiaData: CydaLiaData): Notification {
        return NotificationHandler.build(
            context = context,
            title = context.getString(R.string.uploading_submission_failed),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                null,
                null,
                1,
                null,
            )
        )
    }

    /**
     * Only builder whose intent carries the notification id, the draft id and the session number
     * into the deeplink's insight draft parameters; resultText labels the go-to-draft action.
     */
    fun buildDraftInsightFailedNotification(cydaLiaData: CydaLiaData, notificationId: String): Notification {
        // getDimension returns pixels as a float and toInt drops the fraction, so 40.75 becomes
        // 40; the same value sets both icon width and height, keeping the icon square.
        val margin = context.resources.getDimension(CommonR.dimen.margin_40).toInt()

        return NotificationHandler.build(
            context = context,
            title = context.getString(NotificationR.string.mission_draft_insight_notification_title, cydaLiaData.missionTitle),
            text = context.getString(R.string.mission_draft_insight_failed, cydaLiaData.missionTitle),
            pendingIntent = createPendingIntent(
                cydaLiaData.entityId,
                cydaLiaData.seriesId,
                notificationId = notificationId,
                draftId = cydaLiaData.draftId,
                sessionNo = cydaLiaData.sessionNo,
                transcript = null,
            ),
            smallIconResId = R.drawable.ic_info_red_filled,
            iconWidth = margin,
            iconHeight = margin,
            resultText = context.getString(NotificationR.string.go_to_draft)
        )
    }

    /**
     * Parent id plus a -t suffix; for example id abc gives abc-t.
     */
    fun getSubmissionTag(submissionParent: SubmissionParent): String {
        return "${submissionParent.id}-t"
    }

    companion object {
        /**
         * Shared by the upload parent and every progress child so they stack as one group.
         */
        private const val GROUP_ID = "upload_group"
    }
}
