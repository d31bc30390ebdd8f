/*
 * Holds one reviewer search's text, reviewer, user filter and entity types, defaulting to
 * missions.
 */
package com.caltavik.felix.models.search

import com.caltavik.felix.beans.enums.EntityType

data class ReviewerSearchRequest(
    val searchString: String,
    val reviewerId: String,
    val userIds: List<String> = listOf(),
    val entityTypes: List<EntityType> = EntityType.missions()
)
