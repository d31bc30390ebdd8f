package com.caltavik.felix.beans

import kotlinx.serialization.Serializable

/**
 * Bean for certificate data
 *
 * @property score certificate score
 * @property enabled certificate enabled flag
 * @property expiry certificate expiry
 * */
@Serializable
data class Certificate(
    val score: Int? = null,
    val enabled: Boolean? = null,
    val expiry: CertificateExpiry? = null
)
