/*
 * Holds the display form of a coaching session and tests whether a start and end date cover one
 * whole day. isAllDay is a top-level function that compares calendar fields of the two dates.
 * CoachingSessionVo is a data class with only val properties, and allDay defaults to false when no
 * value is passed. Its id, entityVo and userId getters read back sessionNumber, minEntity and
 * revieweeId, so they always match the constructor values.
 */
package com.caltavik.android.vos.coaching.session

import app.util.CalendarHelper
import app.util.runIfBothNonNull
import com.caltavik.android.database.entities.coaching.RLRState
import com.caltavik.android.database.enums.EntityState
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.parser.dwo.module.base.CoachingSessionType
import com.caltavik.android.parser.dwo.module.base.CompletionCriteria
import com.caltavik.android.parser.dwo.module.base.ReviewerSettings
import java.util.Calendar
import java.util.Date

/**
 * The elvis fallback turns a null from runIfBothNonNull into false; otherwise the result is the
 * calendar comparison below.
 */
fun isAllDay(startTimeDate: Date?, endTimeDate: Date?): Boolean =
    runIfBothNonNull(startTimeDate, endTimeDate) { safeStartTimeDate, safeEndTimeDate ->
        val startCalendar = CalendarHelper.createCalendarFromMillis().apply {
            time = startTimeDate
        }
        val endCalendar = CalendarHelper.createCalendarFromMillis().apply {
            time = endTimeDate
        }

        // Hours run from 0 to 23, and minutes and seconds from 0 to 59, so these differences hold
        // only for a start at 00:00:00 and an end at 23:59:59 on the same date. For example,
        // 00:00:00 to 23:59:59 on one day gives true, while an end at 23:59:58 or on the next day
        // gives false; milliseconds are not compared.
        endCalendar.get(Calendar.HOUR_OF_DAY) - startCalendar.get(Calendar.HOUR_OF_DAY) == 23 &&
                endCalendar.get(Calendar.MINUTE) - startCalendar.get(Calendar.MINUTE) == 59 &&
                endCalendar.get(Calendar.SECOND) - startCalendar.get(Calendar.SECOND) == 59 &&
                endCalendar.get(Calendar.DAY_OF_YEAR) == startCalendar.get(Calendar.DAY_OF_YEAR) &&
                endCalendar.get(Calendar.YEAR) == startCalendar.get(Calendar.YEAR)
    } ?: false

/**
 * A coaching session as the session screens show it, built from the form data by
 * toCoachingSessionVo. Dates left unset by the session are null.
 */
data class CoachingSessionVo(
    val sessionNumber: String,
    val sessionRevieweeName: String,
    val sessionRevieweePhoto: String,
    val sessionReviewerName: String,
    val sessionRevieweeInitials: String,
    val sessionRevieweeEmail: String,
    val sessionRevieweeUserName: String,
    val sessionReviewedOn: Date?,
    val sessionScore: Int?,
    val sessionEnabledOn: Date?,
    val reviewerSettings: ReviewerSettings?,
    val minEntity: MinEntityVo,
    val reviewerId: String,
    val revieweeId: String,
    val rlrState: ReviewerState?,
    val rlrActivityStatus: RLRState,
    val coachingSessionType: CoachingSessionType,
    val sessionEntityState: EntityState,
    val frequencyLabel: String,
    val maxScore: Int,
    val isEsrEligible: Boolean,
    val reviewerIndex: Int,
    val viewType: CoachingViewType,
    val scheduledFrom: Date?,
    val scheduledUntil: Date?,
    val closedOn: Date?,
    val completionCriteria: CompletionCriteria?,
    val lastVisibleSession: Int?,
    val reviewerNotes: String,
    val allDay: Boolean = false
) {
    /** The session number, as the session screens read it. */
    val id: String? get() = sessionNumber

    /**
     * Returns the minEntity reference itself.
     */
    val entityVo: MinEntityVo get() = minEntity

    /** The learner the session reviews. */
    val userId: String get() = revieweeId
}
