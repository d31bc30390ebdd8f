package com.caltavik.android.reviewer.coaching.allsession.feedback

import androidx.paging.PagingData
import app.coaching.filter.CoachingSessionFilters
import app.feedback.FeedbackSessionItem
import com.caltavik.android.widgets.filter.FilterValue
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews

/** The list's request: none yet, or the sessions to page through. */
sealed class SessionsState {
    object Initial : SessionsState()
    data class Request(val request: FeedbackReviews.Request) : SessionsState()
}

/** The list's rows: none yet, or the pages of the latest request. */
sealed class SessionListState {
    object Initial : SessionListState()
    data class Loaded(val pagingData: PagingData<FeedbackSessionItem>) : SessionListState()
}

/** The values the filters offer: the coaching sessions, the competency assessments and the learners. */
object FiltersState {
    class Loaded(
        activeSessions: ArrayList<FilterValue>,
        practiceSessions: ArrayList<FilterValue> = arrayListOf(),
        learners: ArrayList<FilterValue> = arrayListOf()
    ) : CoachingSessionFilters.FilterValueGroup(activeSessions, practiceSessions, learners)
}
