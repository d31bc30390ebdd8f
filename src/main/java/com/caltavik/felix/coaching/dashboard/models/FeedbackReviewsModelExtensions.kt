/*
 * Adds a paging entry point to FeedbackReviewsModel, turning a feedback review request into a Flow
 * of PagingData sessions built by its repository.
 */
package com.caltavik.felix.coaching.dashboard.models

import androidx.paging.PagingData
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews
import com.caltavik.felix.coaching.dashboard.datasource.feedback.coachingSessionsAsPageData
import com.caltavik.felix.coaching.dashboard.model.feedback.FeedbackReviewsModel
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow

fun FeedbackReviewsModel.coachingSessionsAsPagingData(request: FeedbackReviews.Request):Flow<PagingData<FeedbackReviews.Session>>{
    // Same delegation shape as the model's other calls, with an empty ActionId and no extra
    // mapping of the paged sessions.
    return this.repository.coachingSessionsAsPageData(
        request,
        ActionId.empty()
    )
}
