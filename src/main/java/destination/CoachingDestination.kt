/*
 * Maps the dashboards' call parameters onto the constructors of
 * app.coaching.destination.CoachingDestination, imported as Destination. Most functions pass their
 * arguments on unchanged. CoachingFormUi reorders them by position, ScheduleSessionUi uses named
 * arguments, and EntityDetailsViewDestination does not pass trackAttemptId or entityType on.
 */
package destination

import app.coaching.destination.CoachingDestination as Destination
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession

/**
 * The coaching dashboards' names for the destinations they open; each builds the event of
 * app.coaching.destination.CoachingDestination that SessionNavigationHandler takes.
 */
@Suppress("FunctionName")
object CoachingDestination {

    /**
     * Arguments go by position in the order of Destination.CoachingForm, not this one: fromScreen
     * comes before openSpecificSession, and receivedReviewSessionNo moves last. Swapping two Int?
     * or Boolean arguments here still compiles but sends wrong values.
     */
    fun CoachingFormUi(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        entityVersion: Int,
        reviewVersion: Int,
        isCoachingSessionActive: Boolean,
        isSingleSessionTypeReopened: Boolean,
        openSpecificSession: Boolean,
        receivedReviewSessionNo: Int?,
        reviewerSessionNo: Int?,
        selfReviewSessionNo: Int?,
        fromScreen: String,
    ) = Destination.CoachingForm(
        reviewerId, learnerId, entityId, entityVersion, reviewVersion, isCoachingSessionActive,
        isSingleSessionTypeReopened, fromScreen, openSpecificSession, reviewerSessionNo, selfReviewSessionNo,
        receivedReviewSessionNo
    )

    /**
     * The three session-list functions differ only in the destination type they build.
     */
    fun SessionListGiveFeedBackViewDestination(
        reviewType: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType,
        fromScreen: String,
    ) = Destination.SessionListGiveFeedback(reviewType, widgetType, fromScreen)

    fun SessionListReceivedReviewViewDestination(
        reviewType: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType,
        fromScreen: String,
    ) = Destination.SessionListReceivedReview(reviewType, widgetType, fromScreen)

    fun SessionListSelfReviewViewDestination(
        reviewType: CoachingSession.ReviewType,
        widgetType: CoachingSession.WidgetType,
        fromScreen: String,
    ) = Destination.SessionListSelfReview(reviewType, widgetType, fromScreen)

    fun SeeAllSessionsViewDestination(reviewType: CoachingSession.ReviewType, fromScreen: String) =
        Destination.SeeAllSessions(reviewType, fromScreen)

    /**
     * Named arguments tie each value to its parameter by name, so the two parameter orders cannot
     * misplace one.
     */
    fun ScheduleSessionUi(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        sessionNo: Int?,
        isReviewer: Boolean,
        entityType: String?,
        fromScreen: String,
    ) = Destination.ScheduleSession(
        reviewerId = reviewerId, learnerId = learnerId, entityId = entityId, sessionNo = sessionNo,
        isReviewer = isReviewer, entityType = entityType, fromScreen = fromScreen
    )

    /** The module's screen; [section] is the tab it opens on. */
    fun EntityDetailsViewDestination(
        trackAttemptId: String,
        entityId: String,
        entityType: EntityType,
        section: Int,
        openReviewerTab: Boolean,
        fromScreen: String,
    ) = Destination.EntityDetails(entityId, "", openReviewerTab, section, fromScreen)
}
