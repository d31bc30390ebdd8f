/*
 * Models one stored certification row of fifteen columns and groups the adapters that store its
 * five bean-typed fields as String columns. Because Adapter gathers them in one place, reads and
 * writes convert the same fields the same way.
 */
package com.caltavik.felix.database.certificate

import com.caltavik.felix.beans.certification.CertificationAwarded
import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.time.DateRange
import com.squareup.sqldelight.ColumnAdapter

data class CertificationDBO(
    val id: String,
    val resourceId: String,
    val name: String,
    val description: String?,
    val certificateMediaTemplateUrl: String?,
    val validity: CertificationValidity?,
    val state: CertificationState,
    val ruleId: String?,
    val certificateMediaUrl: String?,
    val userStatus: CertificationStatus,
    val isRecertificationEnabled: Boolean?,
    val awarded: CertificationAwarded?,
    val expirationDate: Long?,
    val recertificationRange: DateRange?,
    val userCertificateId: String?
) {
    /**
     * Replaces the data class default with one field per line. trimMargin strips each line's
     * leading spaces and the bar, and null fields print as null.
     */
    override fun toString(): String = """
  |CertificationDBO [
  |  id: $id
  |  resourceId: $resourceId
  |  name: $name
  |  description: $description
  |  certificateMediaTemplateUrl: $certificateMediaTemplateUrl
  |  validity: $validity
  |  state: $state
  |  ruleId: $ruleId
  |  certificateMediaUrl: $certificateMediaUrl
  |  userStatus: $userStatus
  |  isRecertificationEnabled: $isRecertificationEnabled
  |  awarded: $awarded
  |  expirationDate: $expirationDate
  |  recertificationRange: $recertificationRange
  |  userCertificateId: $userCertificateId
  |]
  """.trimMargin()

    /**
     * Holds one adapter for each bean-typed column: validity, state, userStatus, awarded and
     * recertificationRange each encode to a String and decode back. The plain strings, the Boolean
     * and the Long expirationDate need no adapter.
     */
    class Adapter(
        val validityAdapter: ColumnAdapter<CertificationValidity, String>,
        val stateAdapter: ColumnAdapter<CertificationState, String>,
        val userStatusAdapter: ColumnAdapter<CertificationStatus, String>,
        val awardedAdapter: ColumnAdapter<CertificationAwarded, String>,
        val recertificationRangeAdapter: ColumnAdapter<DateRange, String>
    )
}
