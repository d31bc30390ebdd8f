/*
 * Plain serializable record of a node's id, children, type, entity and version.
 */
package com.caltavik.felix.datasource.dto.entity.form

import com.caltavik.felix.beans.enity.Children
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key gameId maps to the entityId property.
 */
@Serializable
data class NodeDto(
    val id: String,
    val children: List<Children>,
    val type: Int,
    @SerialName("gameId")
    val entityId: String,
    val version: Int
) {}
