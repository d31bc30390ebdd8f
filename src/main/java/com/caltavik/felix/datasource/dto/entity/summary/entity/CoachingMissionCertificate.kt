/*
 * Holds a nullable certificate path, filled from the serialized key signedCertPath rather than
 * from the property name.
 */
package com.caltavik.felix.datasource.dto.entity.summary.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CoachingMissionCertificate(
    @SerialName("signedCertPath") val path: String?
)
