/*
 * Serializable pair holding a node id and its type string.
 */
package com.caltavik.felix.datasource.dto.entity.summary.entity

import kotlinx.serialization.Serializable

@Serializable
data class RefUserNode(
    val nodeId : String,
    val type: String
)
