/*
 * Serializable record of one user's entity in a series, carrying its lock state, invite type, due
 * and invite timestamps, and display order.
 */
package com.caltavik.felix.content.beans.dtos.entity

import com.caltavik.felix.beans.enums.InviteType
import kotlinx.serialization.Serializable

@Serializable
data class UserSeriesEntityDTO(
    val locked: Boolean,
    val entityId: String,
    val inviteType: InviteType,
    val dueOn: Long,
    val invitedOn: Long,
    val series: String,
    val displayOrder: Long,
    val exist: Boolean
)
