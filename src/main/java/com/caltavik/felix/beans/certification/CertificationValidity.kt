/*
 * Serializable validity rule for a certification: a type plus optional relative or absolute
 * expiry, all nullable.
 */
package com.caltavik.felix.beans.certification

import com.caltavik.felix.beans.enity.TargetRangeValue
import kotlinx.serialization.Serializable

@Serializable
data class CertificationValidity(
    val validityType: CertificationValidityType?,
    val relativeExpiryTime: TargetRangeValue?,
    val absoluteExpiryTime: Long?
)
