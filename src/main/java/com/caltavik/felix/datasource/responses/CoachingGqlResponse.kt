/*
 * Carries one page of coaching query results as separate lists of entity, summary,
 * reviewer-learner and user records, plus paging fields. Paging follows PaginatedResponse:
 * hasNextPage reports the hasMore flag, and nextPage derives the following offset from the
 * previous PageInfo.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.database.entity.EntityStatic
import com.caltavik.felix.database.entity.EntityVersionData
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.entity.ReviewerLearnerState
import com.caltavik.felix.database.entity.summary.EntitySessionSummary
import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.ReviewerSessionSummary
import com.caltavik.felix.database.user.User
import com.caltavik.felix.responses.PaginatedResponse

data class CoachingGqlResponse(
    val entityStatic: List<EntityStatic>,
    val entityVersionData: List<EntityVersionData>,
    val entitySummary: List<EntitySummary>,
    val entitySessionSummary: List<EntitySessionSummary>,
    val reviewerSessionSummary: List<ReviewerSessionSummary>,
    val reviewerLearnerStateList: List<ReviewerLearnerState>,
    val rlr: List<ReviewerLearnerRelationship>,
    val users: List<User>,
    override val cursor: Int,
    override val hasMore: Boolean,
    override val numTotalObjects: Int,

    ) : PaginatedResponse<Int> {
    override fun hasNextPage(): Boolean = hasMore

    /**
     * Advances the offset by the page size and keeps the other PageInfo fields; for example, from
     * 20 with size 10 gives from 30 with size 10.
     */
    override fun nextPage(prevPage: PageInfo): PageInfo {
        return prevPage.copy(from = prevPage.from + prevPage.size)
    }

}
