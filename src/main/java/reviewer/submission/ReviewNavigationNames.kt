package reviewer.submission

import android.net.Uri
import app.error.state.DeeplinkUrlBuilder
import app.navigation5.CoachingDestination

/** The coaching reviewer's navigation handler's names for the coaching events' fields and the deep-link builder's arguments. */
internal val CoachingDestination.CoachingForm.isOpenSpecificSession get() = openSpecificSession
internal val CoachingDestination.CoachingForm.isViaDeeplink get() = viaDeeplink
internal val CoachingDestination.CoachingForm.isOpenSelfReviewTab get() = openSelfReviewTab
internal fun CoachingDestination.CoachingForm.getIsForSelfReview() = isForSelfReview
internal val CoachingDestination.CoachingLearner.isViaDeeplink get() = viaDeeplink
internal val CoachingDestination.CoachingLearner.isOpenSelfReviewTab get() = openSelfReviewTab

internal fun DeeplinkUrlBuilder.buildCoachingDashboardUri(userId: String, fromScreen: String): Uri =
    buildCoachingDashboardUri(notificationId = userId, fromScreen = fromScreen)

/** The session list of a learner, reached from a review ([isViaDeeplink] is the list's viaDashboard). */
internal fun DeeplinkUrlBuilder.buildCoachingSessionListUri(
    entityId: String, learnerId: String, reviewerId: String, entityVersion: Int, entityName: String?, entityType: String?,
    sessionId: Int?, isCoachingLearner: Boolean?, isSelfReviewForm: Boolean?, selfReviewSessionId: Int?,
    receivedReviewSessionId: Int?, isViaDeeplink: Boolean, fromScreen: String, seriesId: String?,
): Uri = buildCoachingSessionListUri(
    entityId, learnerId, reviewerId, entityVersion, entityName, entityType, sessionId, isCoachingLearner, isSelfReviewForm,
    selfReviewSessionId, receivedReviewSessionId, viaDashboard = isViaDeeplink, seriesId = seriesId, fromScreen = fromScreen
)

/** A session's review form; [isSelected]: the session was picked, so its number is the one to open. */
internal fun DeeplinkUrlBuilder.buildCoachingReviewDetailsUri(
    entityId: String, learnerId: String, reviewerId: String, entityVersion: Int?, sessionId: Int?, reviewerSessionId: Int?,
    selfReviewSessionId: Int?, receivedReviewSessionId: Int?, openSpecificSession: Boolean, isViaDeeplink: Boolean,
    isOpenSelfReviewTab: Boolean, isForSelfReview: Boolean?, isSelected: Boolean, fromScreen: String,
): Uri = buildCoachingReviewDetailsUri(
    entityId, learnerId, reviewerId, entityVersion, sessionId, reviewerSessionId, selfReviewSessionId, receivedReviewSessionId,
    openSpecificSession, viaDeeplink = isViaDeeplink, openSelfReviewTab = isOpenSelfReviewTab, isSelfReviewForm = isForSelfReview,
    sessionNoSpecified = isSelected, fromScreen = fromScreen
)

/** The learner's coaching module, on the tab of the sessions it opens: the reviewers' unless [isOpenSelfReviewSessions] is false. */
internal fun DeeplinkUrlBuilder.buildProgramModuleDetailsUri(
    entityId: String, isViaDeeplink: Boolean, subProgramActivity: Boolean, seriesId: String, launchEntity: Boolean, fromScreen: String,
    selfReviewSession: String, receivedReviewSession: String, reviewerId: String, version: String, isOpenSelfReviewSessions: Boolean,
): Uri = buildProgramModuleDetailsUri(
    entityId, viaDeeplink = isViaDeeplink, seriesId = seriesId, fromScreen = fromScreen, sessionNo = selfReviewSession,
    reviewerSessionNo = receivedReviewSession, reviewerId = reviewerId, entityVersion = version, openReviewerTab = isOpenSelfReviewSessions
)
