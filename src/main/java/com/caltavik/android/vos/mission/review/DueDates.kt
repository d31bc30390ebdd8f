package com.caltavik.android.vos.mission.review

import java.util.Date

/** The due date that falls the given number of minutes after the start date. */
fun getMinutesAfterDueDate(start: Date, minutes: Long): Date = Date(start.time + minutes * 60_000L)
