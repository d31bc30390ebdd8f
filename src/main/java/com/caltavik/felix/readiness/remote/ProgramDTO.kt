/*
 * Holds one program as read from remote data through kotlinx.serialization, with flat fields plus
 * nested section and rating DTOs.
 */
package com.caltavik.felix.readiness.remote

import com.caltavik.felix.beans.program.ProgramAccessType
import com.caltavik.felix.beans.program.ProgramInviteType
import com.caltavik.felix.beans.program.ProgramVisibility
import com.caltavik.felix.beans.program.SectionsDefaultView
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so by default each key must be present in the input; only mediaUrl
 * and the sections list accept null, and the JSON keys "milestones" and "rating" fill sectionDTOS
 * and ratingDTO.
 */
@Serializable
internal data class ProgramDTO(
    val id: String,
    val name: String,
    val desc: String,
    val sequentialUnlockingEnabled: Boolean,
    val visibility: ProgramVisibility,
    val inviteType: ProgramInviteType,
    val sectionsDefaultView: SectionsDefaultView,
    val state: String,
    val elementsCount: Int,
    val mediaUrl: String?,
    @SerialName("milestones")
    val sectionDTOS: List<SectionDTO>?,
    val pinned: Boolean,
    val entityCount: Int,
    val completedEntityCount: Int,
    val inProgressEntityCount: Int,
    val addedOn: Long,
    @SerialName("rating")
    val ratingDTO: RatingDTO,
    val accessType: ProgramAccessType
)
