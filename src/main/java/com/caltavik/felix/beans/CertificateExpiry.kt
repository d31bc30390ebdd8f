package com.caltavik.felix.beans

import kotlinx.serialization.Serializable

/**
 * Bean for certificate expiry data
 *
 * @property value certificate expiry value
 * @property unitType certificate expiry unit type
 * */
@Serializable
data class CertificateExpiry(
    val value: Int?,
    val unitType: String?
)
