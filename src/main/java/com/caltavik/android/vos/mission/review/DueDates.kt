package com.caltavik.android.vos.mission.review

import app.coaching.form2.FormBindings
import com.caltavik.felix.beans.enums.DueDateType
import java.util.Date

/** The due date that falls the given number of minutes after the start date. */
fun getMinutesAfterDueDate(start: Date, minutes: Long): Date = Date(start.time + minutes * 60_000L)

/**
 * The due date of a review of a session submitted at submittedOn; null unless the due date is
 * enabled.
 */
fun DueDateType?.getDueDate(enabled: Boolean?, value: Long?, submittedOn: Date?): Date? =
    FormBindings.computeDueDate(this, value, submittedOn, enabled)
