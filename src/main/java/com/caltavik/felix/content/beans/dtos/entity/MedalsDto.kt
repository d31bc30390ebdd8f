/*
 * Serializable wrapper for a Badge list; a missing list decodes as empty.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class MedalsDto(
    val badgeList: List<Badge> = emptyList(),
)
