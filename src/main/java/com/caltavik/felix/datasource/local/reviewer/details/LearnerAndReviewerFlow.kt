/*
 * Exposes a flow of User queries as a Flow of User lists. Each collect call subscribes upstream
 * through a new LearnerAndReviewerCollector, so every query the upstream emits reaches the
 * collector as one executed list.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.user.User
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LearnerAndReviewerFlow(
    private val upstream: Flow<Query<User>>,
    private val actionId: ActionId
) : Flow<List<User>> {
    override suspend fun collect(collector: FlowCollector<List<User>>) {
        upstream.collect(
            LearnerAndReviewerCollector(
                downstream = collector,
                actionId = actionId
            )
        )
    }
}
