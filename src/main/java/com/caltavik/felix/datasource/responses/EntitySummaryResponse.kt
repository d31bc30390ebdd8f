/*
 * Decodes an entity summary response whose fields use upper-case JSON keys, and exposes each list
 * converted to database objects through toDBO.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.database.entity.summary.EntitySummary
import com.caltavik.felix.database.entity.summary.ReviewerSummary
import com.caltavik.felix.database.user.User
import com.caltavik.felix.datasource.dto.UserDto
import com.caltavik.felix.datasource.dto.entity.summary.entity.EntitySummaryDto
import com.caltavik.felix.datasource.dto.entity.summary.reviewer.ReviewerSummaryDto
import com.caltavik.felix.datasource.mappers.toDBO
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class EntitySummaryResponse(
    @SerialName("USER_REVIEWER_COACHING_ENTITY")
    val userReviewerCoachingEntity: List<ReviewerSummaryDto>,
    @SerialName("USERS")
    val users: List<UserDto>,
    @SerialName("USER_COACHING_ENTITY")
    val userCoachingEntity: List<EntitySummaryDto>? = null
) {
    /**
     * A getter, so every read maps the whole list again and returns a new list.
     */
    val reviewerSummaryList: List<ReviewerSummary> get() = userReviewerCoachingEntity.map { it.toDBO() }

    /**
     * The coaching-entity list may be absent from the JSON; it then defaults to null and this
     * yields an empty list.
     */
    internal val summaryList: List<EntitySummary> get() = userCoachingEntity?.map { it.toDBO() } ?: emptyList()

    val usersList: List<User> get() = users.map { it.toDBO() }
}
