/*
 * Holds one learner–reviewer association record for an entity as a kotlinx.serialization data
 * class, so it can be converted to and from serialized form.
 */
package com.caltavik.felix.datasource.dto.entity

import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.beans.enums.ReviewType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps several properties to other keys, so reviewerIndex is read from and written to
 * the index key. reviewType and actualActivityOn default to null, so input without them still
 * decodes.
 */
@Serializable
data class RLRDto(
    val entityId: String,
    val learnerId: String,
    val reviewerId: String,
    val associationState:RelationshipState,
    @SerialName("index")
    val reviewerIndex: String,
    @SerialName("moduleState")
    val entityState: String,

    val closedOn: Long?,
    //last Completed Session
    @SerialName("lastSessionNo")
    val lastCompletedSession: Int?,
    //current Session
    @SerialName("currentSessionNo")
    val currentSession: Int?,

    @SerialName("addedOn")
    val assignedOn: String?,
    val closingCriteriaSessionCount: Int?,
    val removedOn: Long?,

    val reviewType: ReviewType? = null,

    val actualActivityOn: Long? = null,
)
