/*
 * Immutable data holders describe a user's status in a certification program, the certification's
 * definition and validity rules, and an optional issued certificate with award and recertification
 * details.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.CertificationState
import com.caltavik.felix.readiness.type.CertificationValidityType
import com.caltavik.felix.readiness.type.TimeUnit
import com.caltavik.felix.readiness.type.UserCertificationStatus

data class ProgramCertificate(
	val id: String,
	val status: UserCertificationStatus,
	val certification: Certification,
	val certificate: Certificate?,
) {
	data class Certification(
		val id: String,
		val name: String,
		val description: String,
		val state: CertificationState,
		val validity: Validity,
		val recertificationEnabled: Boolean,
		val ruleId: String?,
		val certificatePreviewUrl: String?,
	)

	/**
	 * Both expiry forms are nullable and the class does not tie either one to validityType.
	 */
	data class Validity(
		val validityType: CertificationValidityType,
		val relativeExpiryTime: RelativeExpiryTime?,
		val absoluteExpiryTime: Long?,
	)

	data class RelativeExpiryTime(
		val unit: TimeUnit,
		val value: Int,
	)

	/**
	 * Each field is nullable, so a certificate may lack an award, expiration date or
	 * recertification period.
	 */
	data class Certificate(
		val awarded: Awarded?,
		val expirationDate: Long?,
		val recertificationPeriod: RecertificationPeriod?,
	)

	data class Awarded(val date: Long, val signedMediaUrl: String)

	data class RecertificationPeriod(val start: Long, val end: Long)
}
