/*
 * Adds a paging entry point to ReceivedReviewModel, turning a received feedback request into a
 * Flow of PagingData sessions built by its repository.
 */
package com.caltavik.felix.coaching.dashboard.models

import androidx.paging.PagingData
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews
import com.caltavik.felix.coaching.dashboard.datasource.reviews.coachingSessionsAsPageData
import com.caltavik.felix.coaching.dashboard.model.receivedreviews.ReceivedReviewModel
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow

fun ReceivedReviewModel.coachingSessionsAsPageData(request : ReceivedFeedbackReviews.Request) : Flow<PagingData<ReceivedFeedbackReviews.Session>>{
        // The paged flow is returned untouched, and an empty ActionId is passed just as the
        // model's other repository calls pass one.
        return this.repository.coachingSessionsAsPageData(request, ActionId.empty())
}
