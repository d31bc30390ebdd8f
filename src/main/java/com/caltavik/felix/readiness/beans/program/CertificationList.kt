/*
 * Declares an interface with no members of its own that scopes the Certificate data class, which
 * pairs a certification's definition with one user's status, dates and recertification settings.
 */
package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.time.DateRange

interface CertificationList {
    /**
     * The recertification flag, the period and userStatus are the values
     * CertificationUtils.isInRecertificationPeriod takes to decide whether recertification is
     * open.
     */
    data class Certificate(
        val id: String,
        val usercertificateId: String?,
        val name: String,
        val state: CertificationState,
        val validity: CertificationValidity?,
        val ruleId: String?,
        val userStatus: CertificationStatus,
        val awardedDate: Long?,
        val expirationDate: Long?,
        val certificateMediaUrl: String?,
        val isRecertificationEnabled: Boolean?,
        val recertificationPeriod: DateRange?
    )
}
