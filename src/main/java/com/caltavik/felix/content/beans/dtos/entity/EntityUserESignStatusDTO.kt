/*
 * Serializable record of whether a user has e-signed, when, and the certificate URL.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable

@Serializable
data class EntityUserESignStatusDTO(
    val isESigned: Boolean,
    val eSignedOn: Long,
    val eSignCertificateUrl: String,
)
