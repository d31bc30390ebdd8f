package com.caltavik.felix.datasource.dto.entity.form.section

import com.caltavik.felix.beans.enity.Children
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * entityId is read from the JSON key "gameId". maxScore falls back to 0 and parentId to null when
 * absent, and every other field must be present.
 */
@Serializable
open class FormSectionDto(
    val type: Int,
    val id: String,
    val children: List<Children>,
    val version: Int,
    @SerialName("gameId")
    val entityId: String,
    val maxScore: Int = 0,
    val parentId: String? = null,
    val order: Int,
    val staticNode: StaticNode,
)
