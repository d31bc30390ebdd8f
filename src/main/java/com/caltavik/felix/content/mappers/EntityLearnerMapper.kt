/*
 * Converts an EntityLearnerDTO into an EntityLearner database row, narrowing entityVersion to Int,
 * storing a missing dueOn as 0 and storing moduleRelevance by its enum name, or null.
 */
package com.caltavik.felix.content.mappers

import com.caltavik.felix.content.beans.dtos.entity.EntityLearnerDTO
import com.caltavik.felix.database.entity.EntityLearner

fun EntityLearnerDTO.toDBO(): EntityLearner =
    EntityLearner(
            entityId = entityId,
            learnerId = learnerId,
            entityVersion = entityVersion.toInt(),
            addedOn = addedOn,
            dueOn = dueOn ?: 0L,
            moduleRelevance = moduleRelevance?.name,
            state = entityState,
            sessionState = sessionStateCurrent
        )
