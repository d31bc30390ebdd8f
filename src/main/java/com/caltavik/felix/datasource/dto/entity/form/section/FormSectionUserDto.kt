/*
 * Describes one user's section record as read by kotlinx.serialization.
 */
package com.caltavik.felix.datasource.dto.entity.form.section

import com.caltavik.felix.beans.enity.UserChildren
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When absent, score and maxScore become null and childrenMap an empty map, which is read from the
 * JSON key "children".
 */
@Serializable
data class FormSectionUserDto(
    val id: String,
    val userId: String,
    val type: String,
    val entityId: String,
    val entityVersion: Int,
    val sessionNo: Int,
    val score: Int? = null,
    val maxScore: Int? = null,
    val reviewerId: String,
    @SerialName("children")
    val childrenMap: Map<String, UserChildren> = emptyMap()
)
