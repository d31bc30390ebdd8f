/*
 * Pairs a module's entity id and name with its entity type.
 */
package com.caltavik.felix.beans.enity

import com.caltavik.felix.beans.enums.EntityType

data class ReviewerModulesMeta(
        val entityId: String,
        val name: String,
        val type: EntityType
)
