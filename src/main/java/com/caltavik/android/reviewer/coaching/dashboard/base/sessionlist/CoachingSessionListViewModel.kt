/*
 * Base for the list of coaching sessions behind one dashboard widget. It reads the widget type,
 * the review type and the calling screen from the SavedStateHandle, maps the widget type to a row
 * layout in viewType, and serves as the SessionRowSource for its rows. Taps on rows become
 * CoachingDestination values sent to navigationEvents, each tagged with this screen's page name.
 * The list starts in its loading state through initialize or initState, and the model passed in at
 * construction is cleared when the ViewModel is cleared.
 */
package com.caltavik.android.reviewer.coaching.dashboard.base.sessionlist

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.enums.EntityType
import com.caltavik.felix.BaseModel
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import destination.CoachingDestination
import coaching.dashboard.sessionlist.SessionRowSource
import coaching.dashboard.widgets.RowItem
import coaching.dashboard.widgets.WidgetViewType

abstract class CoachingSessionListViewModel<DATA : RowItem, MODEL : BaseModel>(
    private val handle: SavedStateHandle,
    open val baseModel: MODEL
) :
    BaseNavigatorViewModel(), SessionRowSource<DATA, MODEL> {
    /**
     * Read on first use and then cached. The saved value must be a WidgetType, because a missing
     * key casts null to a non-null type and throws.
     */
    private val widgetTypeLazy = lazy {
        handle.get<Any>(COACHING_SESSION_WIDGET_TYPE) as CoachingSession.WidgetType
    }
    /**
     * SessionRowSource gets the calling screen's name from fromScreen.
     */
    override fun getFromScreen(): String = fromScreen
    val fromScreen: String
        @JvmName("fromScreenValue") get() = handle.get<String?>(FROM_SCREEN) ?: ""
    val viewType: WidgetViewType
        get() = when (widgetType) {
            CoachingSession.WidgetType.RECENTLY_ASSIGNED_SESSIONS -> WidgetViewType.RECENTLY_ASSIGNED_VIEW
            CoachingSession.WidgetType.UPCOMING_SESSIONS -> WidgetViewType.UPCOMING_SESSION_VIEW
            CoachingSession.WidgetType.PENDING_SESSIONS -> WidgetViewType.RESUME_SESSION_VIEW
            CoachingSession.WidgetType.RECENTLY_REVIEWED_SESSIONS -> WidgetViewType.RECENTLY_REVIEWED_VIEW
            CoachingSession.WidgetType.ALL_SESSIONS -> WidgetViewType.TITLE_VIEW
        }
    val reviewType: CoachingSession.ReviewType
        get() {
            return reviewTypeLazy.value
        }
    /**
     * The same read-once cast as widgetTypeLazy, applied to the review type. It is declared after
     * reviewType without harm, because that getter reads it only when called.
     */
    private val reviewTypeLazy = lazy {
        handle.get<Any>(COACHING_SESSION_REVIEW_TYPE) as CoachingSession.ReviewType
    }
    val widgetType: CoachingSession.WidgetType
        get() {
            return widgetTypeLazy.value
        }
    open fun openReviewScreen(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        version: Int,
        reviewVersion: Int,
        isCoachingSessionActive: Boolean,
        isSingleSessionTypeReopened: Boolean = false,
        openSpecificSession: Boolean = false,
        reviewerSessionNo: Int? = null,
        selfReviewSessionNo: Int? = null,
        receivedReviewSessionNo: Int? = null
    ) {
        // Builds the same destination as the dashboard's openReviewScreen, tagged instead with
        // this list's page name.
        navigator.accept(
            CoachingDestination.CoachingFormUi(
                reviewerId = reviewerId,
                learnerId = learnerId,
                entityId = entityId,
                entityVersion = version,
                reviewVersion = reviewVersion,
                isCoachingSessionActive = isCoachingSessionActive,
                isSingleSessionTypeReopened = isSingleSessionTypeReopened,
                openSpecificSession = openSpecificSession,
                receivedReviewSessionNo = receivedReviewSessionNo,
                reviewerSessionNo = reviewerSessionNo,
                selfReviewSessionNo = selfReviewSessionNo,
                fromScreen = trackingPageName
            )
        )
    }
    fun openLearnerSession(
        reviewerId: String,
        learnerId: String,
        entityId: String,
        sessionNo: Int?,
        isReviewer: Boolean,
        entityType: String?
    ) {
        navigator.accept(
            CoachingDestination.ScheduleSessionUi(
                reviewerId = reviewerId,
                learnerId = learnerId,
                entityId = entityId,
                sessionNo = sessionNo,
                isReviewer = isReviewer,
                entityType = entityType,
                fromScreen = trackingPageName
            )
        )
    }
    fun openEntityDetail(entityId: String, entityType: EntityType, openReviewerTab: Boolean) {
        navigator.accept(
                CoachingDestination.EntityDetailsViewDestination(
                    trackAttemptId = "",
                    entityId = entityId,
                    entityType = entityType,
                    7,
                    openReviewerTab = openReviewerTab,
                    fromScreen = trackingPageName
                )
        )
    }
    /** Where the list's destinations go. */
    val navigator get() = navigationEvents

    private val trackingPageName: String
        /**
         * Renamed on the JVM for the same reason as fromScreen, to avoid a clash with the
         * inherited getTrackingPageName().
         */
        @JvmName("trackingPageNameValue") get() = getTrackingPageName()

    /** A list starts out loading its rows. */
    fun initialize() = showLoading()

    /** The same start, as the self-review list calls it. */
    fun initState() = initialize()

    /**
     * Clears the model passed in at construction once this ViewModel is cleared, after the base
     * class has done its own cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        baseModel.clear()
    }

    companion object {
        /**
         * Keys under which the caller saves the arguments read above; the values stored under the
         * two type keys must be a WidgetType and a ReviewType.
         */
        private const val COACHING_SESSION_WIDGET_TYPE = "coachingSessionWidgetType"
        private const val COACHING_SESSION_REVIEW_TYPE = "coachingSessionReviewType"
        private const val FROM_SCREEN = "fromScreen"
    }
}
