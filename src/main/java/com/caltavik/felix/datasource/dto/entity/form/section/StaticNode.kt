/*
 * Serializable record pairing a type code and id with one StaticSection.
 */
package com.caltavik.felix.datasource.dto.entity.form.section

import kotlinx.serialization.Serializable

@Serializable
data class StaticNode(
    val type: Int,
    val id: String,
    val obj: StaticSection
)
