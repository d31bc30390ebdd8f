/*
 * Converts a GraphQL ProgramCertificate fragment into a CertificationDBO row tied to the given
 * resourceId. Enum fields arrive as raw strings and are decoded through EnumColumnAdapter with
 * each enum's NONE passed as the fallback. The optional nested objects (award, recertification
 * period and relative expiry) go through private helpers that return null when the source is
 * absent.
 */
package com.caltavik.felix.readiness.mapper

import com.caltavik.felix.beans.certification.CertificationAwarded
import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.certification.CertificationValidityType
import com.caltavik.felix.beans.enity.TargetRangeValue
import com.caltavik.felix.beans.enums.TimeDateUnitType
import com.caltavik.felix.beans.time.DateRange
import com.caltavik.felix.core.database.adapters.EnumColumnAdapter
import com.caltavik.felix.database.certificate.CertificationDBO
import com.caltavik.felix.readiness.fragment.ProgramCertificate

/**
 * Arguments are positional, so reordering CertificationDBO's constructor parameters could silently
 * swap same-typed strings. The signed media URL is stored twice, directly and inside
 * CertificationAwarded. The last argument is the fragment's own id, which is separate from
 * certification.id in the first slot.
 */
fun ProgramCertificate.toDBO(resourceId: String): CertificationDBO {
    // Validity is read without a null check, unlike certificate, whose fields are all reached
    // through safe calls.
    val validity = certification.validity
    return CertificationDBO(
        certification.id,
        resourceId,
        certification.name,
        certification.description,
        certification.certificatePreviewUrl,
        CertificationValidity(
            EnumColumnAdapter(CertificationValidityType.values()).decode(
                validity.validityType.rawValue,
                CertificationValidityType.NONE
            ),
            getRelativeExpiry(validity.relativeExpiryTime),
            validity.absoluteExpiryTime
        ),
        EnumColumnAdapter(CertificationState.values()).decode(certification.state.rawValue, CertificationState.NONE),
        certification.ruleId,
        certificate?.awarded?.signedMediaUrl,
        EnumColumnAdapter(CertificationStatus.values()).decode(status.rawValue, CertificationStatus.NONE),
        certification.recertificationEnabled,
        getAwarded(certificate?.awarded),
        certificate?.expirationDate,
        getReCertificationRange(certificate?.recertificationPeriod),
        this.id
    )
}

/**
 * Copies the award date and signed media URL, or returns null when nothing was awarded.
 */
private fun getAwarded(
    awarded: ProgramCertificate.Awarded?
) = if (awarded == null) {
    null
} else {
    CertificationAwarded(
        awarded.date,
        awarded.signedMediaUrl
    )
}

/**
 * Either end of the period may itself be whatever the fragment holds. Only a missing period gives
 * null.
 */
private fun getReCertificationRange(
    period: ProgramCertificate.RecertificationPeriod?
) = if (period == null) {
    null
} else {
    DateRange(period.start, period.end)
}

/**
 * The unit decodes with TimeDateUnitType.NONE as the fallback, while the numeric value is copied
 * as is.
 */
private fun getRelativeExpiry(
    time: ProgramCertificate.RelativeExpiryTime?
) = if (time == null) {
    null
} else {
    TargetRangeValue(
        time.value,
        EnumColumnAdapter(TimeDateUnitType.values()).decode(
            time.unit.rawValue,
            TimeDateUnitType.NONE
        )
    )
}
