/*
 * Adds a paging entry point to SelfReviewModel, turning a self-review request into a Flow of
 * PagingData sessions.
 */
package com.caltavik.felix.coaching.dashboard.models

import androidx.paging.PagingData
import com.caltavik.felix.coaching.dashboard.beans.SelfReviews
import com.caltavik.felix.coaching.dashboard.datasource.selfreview.coachingSessionsAsPageData
import com.caltavik.felix.coaching.dashboard.model.selfreview.SelfReviewModel
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow

fun SelfReviewModel.coachingSessionsAsPageData(request :SelfReviews.Request ) : Flow<PagingData<SelfReviews.Session>>{
        // Reaches the model's internal repository, which this extension shares a module with, and
        // passes an empty ActionId.
        return this.repository.coachingSessionsAsPageData(request, ActionId.empty())
}
