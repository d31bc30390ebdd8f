/*
 * Turns a flow of User queries into lists: each Query that arrives is run right away with the
 * action id, and its rows are emitted downstream.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.user.User
import com.caltavik.felix.executeAsList
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.FlowCollector

class LearnerAndReviewerCollector(
    private val downstream: FlowCollector<List<User>>,
    private val actionId: ActionId
) : FlowCollector<Query<User>> {
    override suspend fun emit(value: Query<User>) {
        val result = value.executeAsList(actionId)
        downstream.emit(result)
    }
}
