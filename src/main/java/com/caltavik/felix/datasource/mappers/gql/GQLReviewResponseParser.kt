/*
 * Bundles one page of review query results into a CoachingGqlResponse. The same review list goes
 * to each mapper, and each mapper produces one kind of record from it. The paging values are
 * copied through without change.
 */
package com.caltavik.felix.datasource.mappers.gql

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.datasource.mappers.toRLR
import com.caltavik.felix.datasource.mappers.toUser
import com.caltavik.felix.datasource.mappers.gql.entity.toEntityStaticDBO
import com.caltavik.felix.datasource.mappers.gql.entity.toEntityVersionDataDBO
import com.caltavik.felix.datasource.mappers.gql.summary.toEntitySummary
import com.caltavik.felix.datasource.mappers.gql.summary.toEntitySessionSummary
import com.caltavik.felix.datasource.mappers.gql.summary.toReviewerSessionSummary
import com.caltavik.felix.datasource.mappers.gql.summary.toReviewerLearnerState
import com.caltavik.felix.datasource.responses.CoachingGqlResponse

/**
 * start becomes the cursor, hasMoreItems becomes hasMore, and noOfItems becomes numTotalObjects,
 * with nothing checked or derived. reviewerId is used only for the reviewer learner state records.
 */
fun getCoachingGQlResponse(
    data: List<ListReviewQuery.Review?>,
    start: Int,
    hasMoreItems: Boolean,
    noOfItems: Int,
    reviewerId: String
): CoachingGqlResponse {
    // Each mapper receives the whole list, null entries included.
    return CoachingGqlResponse(
        entityStatic = data.toEntityStaticDBO(),
        entityVersionData = data.toEntityVersionDataDBO(),
        entitySummary = data.toEntitySummary(),
        entitySessionSummary = data.toEntitySessionSummary(),
        reviewerSessionSummary = data.toReviewerSessionSummary(),
        reviewerLearnerStateList = data.toReviewerLearnerState(reviewerId),
        rlr = data.toRLR(),
        users = data.toUser(),
        cursor = start,
        hasMore = hasMoreItems,
        numTotalObjects = noOfItems
    )
}
