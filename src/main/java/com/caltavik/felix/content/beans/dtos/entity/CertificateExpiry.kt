/*
 * Module-internal serializable record pairing the beans-package expiry value with a flag for
 * whether to notify the learner about recertification.
 */
package com.caltavik.felix.content.beans.dtos.entity

import kotlinx.serialization.Serializable
import com.caltavik.felix.beans.CertificateExpiry as BeansCertificateExpiry

@Serializable
internal data class CertificateExpiry(
    val expiry: BeansCertificateExpiry,
    val notifyLearnerForRecertification: Boolean
)
