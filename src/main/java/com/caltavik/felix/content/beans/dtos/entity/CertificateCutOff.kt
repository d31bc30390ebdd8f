/*
 * Serializable certificate cut-off holding a score and an enabled flag.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class CertificateCutOff(
    val score: Int,
    val enabled: Boolean
)
