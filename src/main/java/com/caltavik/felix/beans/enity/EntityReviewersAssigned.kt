/*
 * Holds the RLR records assigned to an entity, defaulting to none.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.datasource.dto.entity.RLRDto

data class EntityReviewersAssigned(
    val rlrs : List<RLRDto> = emptyList()
)
