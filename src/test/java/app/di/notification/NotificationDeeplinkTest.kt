/*
 * Turns notifications into intents through NotificationVo.createIntent and checks the deep link
 * each one carries: action, push flag, path and query parameters. notification builds a FEEDBACK
 * notification with id n1 and series s1, varying the sub-type, the entity id and the
 * NotificationData. open passes true, a fresh DeeplinkUrlBuilder and viewer as the current user.
 */
package app.di.notification

import android.app.Application
import android.content.Intent
import app.error.state.DeeplinkUrlBuilder
import com.caltavik.android.database.entities.notification.NotificationData
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A push notification opens the page it is about, through the intent NotificationHelper
 * puts in its PendingIntent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationDeeplinkTest {

    private fun notification(subType: NotificationSubType, entityId: String?, data: NotificationData) =
        NotificationVo("n1", "alert", NotificationType.FEEDBACK, subType, entityId, "s1", 0L,
            NotificationState.UNREAD, data, null, null, null, null)

    /**
     * viewer, the current user passed here, is what appears as reviewerId in a reviewer's link.
     */
    private fun open(vo: NotificationVo) = vo.createIntent(true, DeeplinkUrlBuilder(), "viewer")

    @Test
    fun learnerFeedbackOpensTheModuleOnTheReviewerTab() {
        val intent = open(notification(NotificationSubType.REVIEWER_SUBMIT_FEEDBACK, "e1",
            NotificationData(entityType = EntityType.ONE_TO_ONE_COACHING, sessionNo = 3)))

        val uri = intent.data!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.getBooleanExtra("via_push_notification", false))
        assertEquals("/readiness/program/module/details", uri.path)
        assertEquals("e1", uri.getQueryParameter("entityId"))
        assertEquals("s1", uri.getQueryParameter("seriesId"))
        // For a reviewer's feedback, the session number goes into reviewerSessionNo. The
        // self-review case below puts it in sessionNo instead.
        assertEquals("3", uri.getQueryParameter("reviewerSessionNo"))
        // Uri.getQueryParameter returns an empty string for a key that is present with no value,
        // and null for a missing key. These checks therefore also prove the key is written.
        assertEquals("", uri.getQueryParameter("sessionNo"))
        assertEquals("true", uri.getQueryParameter("openReviewerTab"))
    }

    @Test
    fun selfReviewFeedbackOpensTheLearnersOwnSession() {
        val uri = open(notification(NotificationSubType.SELF_REVIEW_SUBMIT_FEEDBACK, "e1",
            NotificationData(entityType = EntityType.ONE_TO_ONE_COACHING, sessionNo = 3))).data!!

        assertEquals("3", uri.getQueryParameter("sessionNo"))
        assertEquals("", uri.getQueryParameter("reviewerSessionNo"))
        assertEquals("false", uri.getQueryParameter("openReviewerTab"))
    }

    @Test
    fun reviewerOpensTheLearnersCoachingSession() {
        val uri = open(notification(NotificationSubType.REVIEW_ASSIGNMENT, "e1",
            NotificationData(entityType = EntityType.ONE_TO_ONE_COACHING, learnerId = "l1", sessionNo = 2))).data!!

        // A review assignment for a single entity opens the review details, carrying the
        // notification's learner, the viewer as reviewer and the session number as sessionId.
        assertEquals("/coachingReviewDetails", uri.path)
        assertEquals("l1", uri.getQueryParameter("learnerId"))
        assertEquals("viewer", uri.getQueryParameter("reviewerId"))
        assertEquals("2", uri.getQueryParameter("sessionId"))
        assertEquals("PUSH_NOTIFICATION", uri.getQueryParameter("fromScreen"))
    }

    @Test
    fun reviewerOfSeveralModulesLandsOnTheDashboard() {
        // A comma in the entity id marks several modules. In that case the path is a dashboard
        // chosen by entity type, coaching or mission, and the mission link also carries the
        // notification id.
        val coaching = open(notification(NotificationSubType.REVIEW_ASSIGNMENT, "e1,e2",
            NotificationData(entityType = EntityType.ONE_TO_ONE_COACHING, learnerId = "l1"))).data!!
        val mission = open(notification(NotificationSubType.REVIEW_ASSIGNMENT, "e1,e2",
            NotificationData(entityType = EntityType.OLD_MISSION, learnerId = "l1"))).data!!

        assertEquals("/coachingDashboard", coaching.path)
        assertEquals("/missionDashboard", mission.path)
        assertEquals("n1", mission.getQueryParameter("notificationId"))
    }

    @Test
    fun seriesNotificationOpensTheProgram() {
        val uri = open(notification(NotificationSubType.SERIES_INVITATION, "e1",
            NotificationData(entityType = EntityType.SERIES))).data!!

        assertEquals("/readiness/program/details", uri.path)
        // The program link is keyed by the notification's series id, not its entity id.
        assertEquals("s1", uri.getQueryParameter("seriesId"))
    }
}
