package com.caltavik.android.beans.request

/** Body of `POST entity/{id}/markAttendance`: the classroom session's check-in code (typed or scanned). */
data class IltCheckInRequest(val code: String)
