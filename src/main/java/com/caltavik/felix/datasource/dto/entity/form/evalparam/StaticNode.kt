/*
 * Serializable node with an integer type, an id and an optional object.
 */
package com.caltavik.felix.datasource.dto.entity.form.evalparam

import kotlinx.serialization.Serializable

/**
 * Because obj defaults to null, kotlinx serialization accepts input that omits it.
 */
@Serializable
data class StaticNode(
    val type: Int,
    val id: String,
    val obj: StaticObjectNode? = null
)
