/*
 * Serializable reference whose entityType and title map to the keys mtEntityType and mtEntityName;
 * title defaults to null.
 */
package com.caltavik.felix.beans.enity.form

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Remediation(
    val entityId: String,
    val seriesId: String,
    @SerialName("mtEntityType")
    val entityType: Int,
    @SerialName("mtEntityName")
    val title: String? = null
)
