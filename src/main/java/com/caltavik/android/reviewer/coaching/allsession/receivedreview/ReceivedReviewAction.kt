/*
 * Actions for the received-review list: clear it, or fetch data for a given request.
 */
package com.caltavik.android.reviewer.coaching.allsession.receivedreview

import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews

sealed class ReceivedReviewAction {
    object Reset : ReceivedReviewAction()
    data class FetchData(val request: ReceivedFeedbackReviews.Request) :
        ReceivedReviewAction()
}
