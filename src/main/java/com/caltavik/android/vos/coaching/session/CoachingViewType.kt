package com.caltavik.android.vos.coaching.session

/** Whether a coaching session is shown as still open or as closed. */
enum class CoachingViewType {
    SESSION_ACTIVE,
    SESSION_CLOSED
}
