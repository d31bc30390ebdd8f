/*
 * Turns stored certification rows into UI models, either one detailed certificate with a timeline
 * or a list of lighter summaries. Both paths use getPreviewUrl, which picks the template or the
 * user's own media by status. The detail timeline branches on whether the certificate is in its
 * recertification period, which CertificationUtils works out from the enabled flag, the range and
 * the user status.
 */
package com.caltavik.felix.readiness.mapper

import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.database.certificate.CertificationDBO
import com.caltavik.felix.readiness.beans.program.CertificationDetails
import com.caltavik.felix.readiness.beans.program.CertificationList
import com.caltavik.felix.readiness.beans.program.CertificationUtils

fun CertificationDBO.toCertificationDetail(ruleWrapper: CertificationDetails.RuleWrapper) =
    CertificationDetails.Certificate(
        id,
        userCertificateId,
        name,
        description,
        state,
        validity,
        isRecertificationEnabled,
        recertificationRange,
        userStatus,
        awarded?.awardedOn,
        expirationDate,
        getPreviewUrl(),
        ruleWrapper,
        timeLine(
            CertificationUtils.isInRecertificationPeriod(
                isRecertificationEnabled,
                recertificationRange,
                userStatus
            )
        )
    )

/**
 * The when is used as a value, so it must cover every status, and adding a status will not compile
 * until it is handled here.
 */
private fun CertificationDBO.getPreviewUrl(): String? {
    return when (userStatus) {
        CertificationStatus.AVAILABLE -> certificateMediaTemplateUrl
        CertificationStatus.AWARDED,
        CertificationStatus.EXPIRED,
        CertificationStatus.RESCINDED,
        CertificationStatus.RE_AWARDED -> {
            certificateMediaUrl
        }
        CertificationStatus.NONE -> null
    }
}

/**
 * Entries are appended in display order: the award date first, then either the recertification
 * start, expiry and end, or a single expiry or validity entry. Each missing date just skips its
 * entry, so the list can be empty.
 */
private fun CertificationDBO.timeLine(isInRecertificationPeriod: Boolean) =
    ArrayList<CertificationDetails.Timeline>().apply {
        // The double null check lets the later !! calls read the mutable-looking property without
        // a smart cast.
        if (awarded != null && awarded?.awardedOn != null) {
            add(CertificationDetails.Timeline.Awarded(awarded!!.awardedOn!!))
        }
        if (isInRecertificationPeriod) {
            recertificationRange?.start?.let {
                add(
                    CertificationDetails.Timeline.RecertificationPeriodStarted(
                        it
                    )
                )
            }
            expirationDate?.let { add(CertificationDetails.Timeline.CertificateExpire(it)) }
            recertificationRange?.end?.let {
                add(
                    CertificationDetails.Timeline.RecertificationPeriodEnd(
                        it
                    )
                )
            }
        } else {
            // Outside the recertification period, an expired certificate shows only its expiry
            // date. Any other status shows its validity type, whose expirationDate may be null.
            if (userStatus == CertificationStatus.EXPIRED) {
                expirationDate?.let { add(CertificationDetails.Timeline.CertificateExpire(it)) }
            } else {
                validity?.let {
                    add(
                        CertificationDetails.Timeline.Validity(
                            expirationDate,
                            it.validityType
                        )
                    )
                }
            }
        }
    }

/**
 * The list form leaves out description and timeline, but carries ruleId, which the detail form
 * does not.
 */
fun List<CertificationDBO>.toCertificationList() = map {
    CertificationList.Certificate(
        it.id,
        it.userCertificateId,
        it.name,
        it.state,
        it.validity,
        it.ruleId,
        it.userStatus,
        it.awarded?.awardedOn,
        it.expirationDate,
        it.getPreviewUrl(),
        it.isRecertificationEnabled,
        it.recertificationRange
    )
}
