/*
 * Self-review screen actions: none, or a fetch carrying a SelfReviews request.
 */
package com.caltavik.android.reviewer.coaching.allsession.selfreview

import com.caltavik.felix.coaching.dashboard.beans.SelfReviews

sealed class SelfReviewAction {
    object Idle : SelfReviewAction()

    data class FetchData(val request: SelfReviews.Request) : SelfReviewAction()
}
