/*
 * Turns a notification into a view intent whose URI leads to the screen matching the user's role,
 * the entity type and the notification sub type. createIntent calls buildDeeplink first and then
 * adds extras that tell the receiving screen how it was opened. buildDeeplink starts from the
 * dashboard URI and replaces it only when a reviewer or learner branch finds enough ids, so any
 * case it does not handle falls back to the dashboard.
 */
package app.di.notification

import android.content.Intent
import android.net.Uri
import app.error.state.DeeplinkUrlBuilder
import app.util2.parseIntOrNull
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.android.vos.notification.NotificationVo

/**
 * fromPush is written as its own extra, so a push and a tap inside the app can open the same URI
 * while staying distinguishable.
 */
fun NotificationVo.createIntent(fromPush: Boolean, deeplinkCreator: DeeplinkUrlBuilder, userId: String): Intent {
    val deeplinkUrl = buildDeeplink(deeplinkCreator, userId, "PUSH_NOTIFICATION")
    return Intent(Intent.ACTION_VIEW, deeplinkUrl).apply {
        putExtra("via_notification", true)
        putExtra("via_push_notification", fromPush)
        // Non-reviewers get extra ids only for quest entities, and only when both seriesId and
        // entityId are present.
        if (!this@createIntent.isReviewer()) {
            this@createIntent.customData.entityType?.takeIf { it.isQuest() }?.let {
                this@createIntent.seriesId?.let { seriesId ->
                    this@createIntent.entityId?.let { missionId ->
                        putExtra("seriesId", seriesId)
                        putExtra("entityId", missionId)
                    }
                }
            }
            if (this@createIntent.subType == NotificationSubType.BROADCAST_ANNOUNCEMENT) {
                // The whole notification object is attached, so the announcement screen can read
                // it without going back to the source.
                putExtra("viaAnnouncement", this@createIntent)
            }

        }
    }

}

fun NotificationVo.buildDeeplink(
    deeplinkCreator: DeeplinkUrlBuilder,
    userId: String,
    pageName: String
): Uri {
    // Default result, kept whenever no branch below assigns a more specific URI.
    var uri = deeplinkCreator.buildDashboardUri()
    // Empty strings stand in for missing numbers, because the learner module URI and the attempt
    // parsing below take strings.
    val entityVersion = this.customData.entityVersion?.toString() ?: ""
    val sessionNo = this.customData.sessionNo?.toString() ?: ""

    this.customData.entityType?.let { entityType ->
        if (isReviewer()) {
            // A reviewer notification pointing at several entities, or missing a learner or entity
            // id, cannot open one review, so it opens the dashboard list with the notification id.
            if (hasMultipleEntityIds() || this.customData.learnerId.isNullOrEmpty() || this.entityId.isNullOrEmpty()) {
                uri = if (entityType.isCoaching()) {
                    deeplinkCreator.buildCoachingDashboardUri(id, "PUSH_NOTIFICATION")
                } else {
                    deeplinkCreator.buildMissionDashboardUri(id, "PUSH_NOTIFICATION")
                }
            } else {
                if (entityType.isCompetencyAssessment()) {
                    uri = deeplinkCreator.buildCompetencyReviewDetailsUri(
                        this.entityId ?: "",
                        this.customData.learnerId ?: "",
                        userId,
                        this.customData.entityVersion,
                        this.id,
                        this.customData.sessionNo,
                        "PUSH_NOTIFICATION",
                    )
                } else if (entityType.isCoaching()) {
                    // With sessionNo 3, a self-review notification gives sessionId "3" and
                    // selfReviewSessionNum "", and any other notification gives the reverse, so
                    // only one of the two arguments gets the number.
                    val sessionId =
                        if (isSelfReviewCoachingNotification()) this.customData.sessionNo?.toString() ?: "" else ""
                    val selfReviewSessionNum =
                        if (isSelfReviewCoachingNotification()) "" else this.customData.sessionNo?.toString() ?: ""
                    uri = deeplinkCreator.buildCoachingReviewDetailsUri(
                        entityId = this.entityId ?: "",
                        learnerId = this.customData.learnerId ?: "",
                        reviewerId = userId,
                        entityVersion = this.customData.entityVersion,
                        sessionId = selfReviewSessionNum.parseIntOrNull(),
                        selfReviewSessionId = sessionId.parseIntOrNull(),
                        viaDeeplink = true,
                        notificationId = id,
                        fromScreen = "PUSH_NOTIFICATION"
                    )

                } else {
                    // Review reminders open the review without a specific attempt; the others use
                    // sessionNo as the attempt number.
                    val attemptNo = if (subType == NotificationSubType.REVIEW_REMINDER) null else sessionNo.parseIntOrNull()
                    uri = deeplinkCreator.buildMissionReviewDetailsUri(
                        this.customData.learnerId ?: "",
                        this.entityId ?: "",
                        attemptNo,
                        userId,
                        false,
                        false,
                        this.customData.entityVersion,
                        this.id,
                        true,
                        "PUSH_NOTIFICATION"
                    )
                }
            }

        } else {
            // Learner
            if (subType == NotificationSubType.BROADCAST_ANNOUNCEMENT) {
                uri = deeplinkCreator.buildDashboardUri()
            } else {
                // A series, or a notification covering several entities, opens the program level
                // instead of a single module.
                if (entityType == EntityType.SERIES || hasMultipleEntityIds()) {
                    uri = deeplinkCreator.buildProgramDetailsUri(
                        seriesId = this.seriesId ?: "",
                        true,
                        fromScreen = "PUSH_NOTIFICATION",
                    )
                } else if (entityType != EntityType.SERIES && this.entityId != null) {
                    val sessionId = if (isSelfReviewCoachingNotification()) this.customData.sessionNo?.toString()
                        ?: "" else ""
                    val selfReviewSessionNum =
                        if (isSelfReviewCoachingNotification()) "" else this.customData.sessionNo?.toString() ?: ""

                    // Learners open the reviewer tab when a non-self-review session number exists
                    // or a schedule is active; for example, sessionNo 2 on a regular notification
                    // gives reviewerSessionNo "2" and openReviewerTab true.
                    uri = deeplinkCreator.buildProgramModuleDetailsUri(
                        this.entityId ?: "",
                        true,
                        false,
                        this.seriesId ?: "",
                        false,
                        "",
                        "PUSH_NOTIFICATION",
                        sessionNo = sessionId,
                        reviewerSessionNo = selfReviewSessionNum,
                        reviewerId = this.customData.reviewerId ?: "",
                        entityVersion = entityVersion,
                        openReviewerTab = selfReviewSessionNum.isNotEmpty() || this.customData.scheduleActive == true,
                    )
                }
            }
        }
    } ?: run {
        // Reached only when entityType is null, because the let block returns Unit otherwise; a
        // series id alone is still enough to open the program.
        if (!this.seriesId.isNullOrBlank()) {
            uri = deeplinkCreator.buildProgramDetailsUri(
                seriesId = this.seriesId ?: "",
                true,
                fromScreen = "PUSH_NOTIFICATION",
            )
        }
    }
    return uri
}
