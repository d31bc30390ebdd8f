/*
 * Serializable award record; awardedOn maps to the "date" key and may be null.
 */
package com.caltavik.felix.beans.certification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CertificationAwarded(
        @SerialName("date") val awardedOn: Long?,
        val signedMediaUrl: String
)
