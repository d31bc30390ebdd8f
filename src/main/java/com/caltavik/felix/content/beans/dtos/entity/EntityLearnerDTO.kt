/*
 * Holds one learner's record for one entity as a kotlinx-serializable value, with version, state,
 * due-date and lock details, session state and e-sign status.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.ExpiryAction
import com.caltavik.felix.beans.enums.ModuleRelevance
import com.caltavik.felix.beans.enums.SessionState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized names differ for two fields: learnerEntityId is id and learnerId is userId. Most
 * nullable fields default to null, moduleRelevance defaults to NONE, and entityUserESignStatus has
 * no default.
 */
@Serializable
data class EntityLearnerDTO(
    val entityId: String,
    @SerialName("id")
    val learnerEntityId: String? = null,
    @SerialName("userId")
    val learnerId: String,
    val entityVersion: Long,
    var entityType: String,
    val entityState: EntityState,
    val addedOn: Long,
    val dueOn: Long? = null,
    val dueDateAction: ExpiryAction? = null,
    val dueDate: Long? = null,
    val locked: Boolean? = null,
    var sessionStateCurrent: SessionState? = null,
    val entityUserESignStatus: EntityUserESignStatusDTO?,
    val moduleRelevance: ModuleRelevance? = ModuleRelevance.NONE
)
