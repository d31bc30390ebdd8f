/*
 * Models the coaching dashboard's options and reads a filter list back into query values. Each
 * top-level helper takes the first entry of its Filter subclass and ignores any later ones. When
 * no entry of that kind is present, a helper falls back to an empty list, null,
 * EntityType.coachings() or false. Sorting is chosen through CoachingSessionCombinedSortOrder,
 * which pairs a SortField with a SortOrder.
 */
package com.caltavik.felix.coaching.dashboard.beans

import com.caltavik.felix.beans.enums.EntityType

/**
 * For example, listOf(Coaching(listOf("a")), Coaching(listOf("b"))) yields ["a"]; with no Coaching
 * filter the result is an empty list, not null.
 */
fun List<CoachingSession.Filter>.coachingIds() = filterIsInstance<CoachingSession.Filter.Coaching>().firstOrNull()?.ids  ?: emptyList()

fun List<CoachingSession.Filter>.userIds() = filterIsInstance<CoachingSession.Filter.Users>().firstOrNull()?.ids ?: emptyList()

/**
 * Returns a start-to-end Pair, or null when no DateRange filter exists; start and end are passed
 * through without checking their order.
 */
fun List<CoachingSession.Filter>.getDateRange() = filterIsInstance<CoachingSession.Filter.DateRange>().firstOrNull()?.let { it.start to it.end}

/**
 * If no CoachingType filter is present, the result is whatever EntityType.coachings() returns, not
 * an empty list.
 */
fun List<CoachingSession.Filter>.entityTypes() = filterIsInstance<CoachingSession.Filter.CoachingType>().firstOrNull()?.list ?: EntityType.coachings()

/**
 * Unscheduled carries no data, so its presence in the list is the whole flag.
 */
fun List<CoachingSession.Filter>.isUnscheduledSession() = filterIsInstance<CoachingSession.Filter.Unscheduled>().isNotEmpty()

/**
 * Shared vocabulary of the coaching dashboards: the three review panels (feedback, received and
 * self reviews) nest under it and reuse its filters, widgets and schedule actions.
 */
interface CoachingSession {
    enum class ReviewType { FEEDBACK_REVIEW, RECEIVED_REVIEW, SELF_REVIEW }

    enum class WidgetType {
        UPCOMING_SESSIONS,
        RECENTLY_REVIEWED_SESSIONS,
        RECENTLY_ASSIGNED_SESSIONS,
        PENDING_SESSIONS,
        ALL_SESSIONS
    }

    /**
     * value is the flag the session queries take as requireCompletedSessions: 0 for active sessions, 1 for closed
     * (completed) ones.
     */
    enum class SessionType(val value: Long) {
        ACTIVE(0L),
        CLOSED(1L)
    }

    data class User(val userId: String, val name: String)

    data class Coaching(val id: String, val name: String)

    data class DashboardWidget(val widgetType: WidgetType, val sessionCount: Long)

    // Only EditSchedule and NonEditableSchedule carry a scheduleFrom value; the three objects
    // carry no data.
    sealed class ScheduleAction {
        data class EditSchedule(val scheduleFrom: Long) : ScheduleAction()
        data class NonEditableSchedule(val scheduleFrom: Long) : ScheduleAction()
        object NewSession : ScheduleAction()
        object NotScheduleYet : ScheduleAction()
        object None : ScheduleAction()
    }

    sealed class Filter {
        data class Coaching(val ids: List<String>) : Filter()
        data class Users(val ids: List<String>) : Filter()
        data class DateRange(val start: Long, val end: Long) : Filter()
        data class CoachingType(val list: List<EntityType>) : Filter()
        object Unscheduled : Filter()

        enum class SortField { SessionName, ReviewerName, LearnerName, NextSessionScheduledSate, LastSessionReviewedDate }

        enum class SortOrder { ASC, DESC }

        /**
         * One entry of the sort picker: the field and the order it stands for.
         */
        enum class CoachingSessionCombinedSortOrder(val sortField: SortField, val sortOrder: SortOrder) {
            /**
             * The eight entries pair each of four fields with ASC and DESC; ReviewerName has no
             * entry here.
             */
            SESSION_NAME_ASC(SortField.SessionName, SortOrder.ASC),
            SESSION_NAME_DESC(SortField.SessionName, SortOrder.DESC),
            LEARNER_NAME_ASC(SortField.LearnerName, SortOrder.ASC),
            LEARNER_NAME_DESC(SortField.LearnerName, SortOrder.DESC),
            NEXT_SESSION_SCHEDULED_DATE_OLDEST_FIRST(SortField.NextSessionScheduledSate, SortOrder.ASC),
            NEXT_SESSION_SCHEDULED_DATE_LATEST_FIRST(SortField.NextSessionScheduledSate, SortOrder.DESC),
            /**
             * Both LAST_SESSION_SCHEDULED_DATE entries sort by LastSessionReviewedDate.
             */
            LAST_SESSION_SCHEDULED_DATE_OLDEST_FIRST(SortField.LastSessionReviewedDate, SortOrder.ASC),
            LAST_SESSION_SCHEDULED_DATE_LATEST_FIRST(SortField.LastSessionReviewedDate, SortOrder.DESC)
        }
    }
}
