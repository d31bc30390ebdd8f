/*
 * Declares the reviewerEntitySearch query in two forms that take the same filter arguments: one
 * hands each row to a caller-supplied mapper and the other returns rows as ReviewerEntitySearch.
 * Extending Transacter lets callers run these queries inside a transaction. Each call returns a
 * SQLDelight Query, which reads rows only when it is executed.
 */
package com.caltavik.felix.database.search

import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.DueDateType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ReviewerState
import com.caltavik.felix.beans.enums.SessionState
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ReviewerEntitySearchQueries : Transacter {
    /**
     * Generic form: each row's 28 columns go to mapper in select order, and mapper's result
     * becomes one element of the Query. The mapper's reviewerId_ and type_ are that row's columns,
     * separate from the reviewerId and type filter arguments.
     */
    fun <T : Any> reviewerEntitySearch(
        type: Collection<EntityType>,
        reviewerId: String,
        searchString: String?,
        userIds: Collection<String>,
        filterUsers: Long,
        mapper: (
            learnerId: String,
            reviewerId_: String,
            entityId: String,
            entityState: EntityState?,
            currentSession: Int?,
            lastCompletedSession: Int?,
            entityVersion: Int,
            entityName: String,
            reviewerDueDateType: DueDateType?,
            reviewerDueDateValue: Long?,
            reviewerDueDateExpiryAction: ExpiryAction?,
            reviewerDueDateEnabled: Boolean?,
            coachingSessionsType: CoachingSessionType?,
            type_: EntityType,
            displayName: String,
            email: String?,
            username: String?,
            pic: String,
            submittedOn: Long?,
            sessionState: SessionState?,
            reviewerState: ReviewerState?,
            reviewedOn: Long?,
            score: Int?,
            maxScore: Int?,
            contentParts: Long?,
            thumbPath: String?,
            thumb: String?,
            docThumbUrl: String?
        ) -> T
    ): Query<T>

    /**
     * Takes the same five arguments as the generic form and gives each row as a
     * ReviewerEntitySearch, whose 28 fields have the same names and types as the mapper's
     * parameters.
     */
    fun reviewerEntitySearch(
        type: Collection<EntityType>,
        reviewerId: String,
        searchString: String?,
        userIds: Collection<String>,
        filterUsers: Long
    ): Query<ReviewerEntitySearch>
}
