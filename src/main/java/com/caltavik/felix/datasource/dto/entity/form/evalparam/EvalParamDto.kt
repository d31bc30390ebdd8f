/*
 * Holds one evaluation parameter as a kotlinx-serializable record, with nested children, options
 * and a static node, decoded and encoded as a unit.
 */
package com.caltavik.felix.datasource.dto.entity.form.evalparam

import com.caltavik.felix.beans.enity.Children
import com.caltavik.felix.beans.enity.form.Option
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "gameId" maps to entityId. Fields with defaults may be absent in input, and the
 * nullable ones may also arrive as explicit null; every other field is required when decoding.
 */
@Serializable
data class EvalParamDto(
    val id: String,
    val type: Int,
    val children: List<Children>,
    @SerialName("gameId")
    val entityId: String,
    val maxScore: Int,
    val parentId: String? = null,
    val order: Int,
    val staticNode: StaticNode,
    val allowNA: Boolean? = false,
    val low: Int? = 0,
    val high: Int? = 0,
    val mandatory: Boolean? = false,
    val options: List<Option>? = emptyList(),
    val isScoring: Boolean? = true,
    val version: Int,
)
