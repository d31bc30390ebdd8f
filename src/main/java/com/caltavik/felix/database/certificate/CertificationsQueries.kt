/*
 * Declares the certification table operations: one insert, two selects that each come in two
 * forms, a delete by a set of ids, and a per-resource check. Selects return SQLDelight Query
 * objects, so rows are read only when the caller executes or observes the query. Extending
 * Transacter lets a caller wrap several inserts and deletes in one transaction.
 */
package com.caltavik.felix.database.certificate

import com.caltavik.felix.beans.certification.CertificationAwarded
import com.caltavik.felix.beans.certification.CertificationState
import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.certification.CertificationValidity
import com.caltavik.felix.beans.time.DateRange
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CertificationsQueries : Transacter {
    fun insert(certificationDBO: CertificationDBO)

    fun certificateWithCriteria(criteria: String): Query<CertificationDBO>

    /**
     * Passes each row's fifteen decoded columns to mapper in the same order as the
     * CertificationDBO constructor, so that constructor fits as the mapper. The form without a
     * mapper yields CertificationDBO rows.
     */
    fun <R : Any> certificateWithCriteria(
        criteria: String,
        mapper: (
            _id: String,
            resourceId: String,
            name: String,
            description: String?,
            certificateMediaTemplateUrl: String?,
            validity: CertificationValidity?,
            state: CertificationState,
            ruleId: String?,
            certificateMediaUrl: String?,
            userStatus: CertificationStatus,
            isRecertificationEnabled: Boolean?,
            awarded: CertificationAwarded?,
            expirationDate: Long?,
            recertificationRange: DateRange?,
            userCertificateId: String?
        ) -> R
    ): Query<R>


    fun certificatesByResourceId(resourceId: String): Query<CertificationDBO>

    /**
     * Takes a whole collection of ids, so several certifications can be removed in one call.
     */
    fun deleteCertificate(ids: Collection<String>)

    fun <R : Any> certificatesByResourceId(
        resourceId: String,
        mapper: (
            _id: String,
            resourceId: String,
            name: String,
            description: String?,
            certificateMediaTemplateUrl: String?,
            validity: CertificationValidity?,
            state: CertificationState,
            ruleId: String?,
            certificateMediaUrl: String?,
            userStatus: CertificationStatus,
            isRecertificationEnabled: Boolean?,
            awarded: CertificationAwarded?,
            expirationDate: Long?,
            recertificationRange: DateRange?,
            userCertificateId: String?
        ) -> R
    ): Query<R>

    /**
     * Yields a Long rather than a Boolean, so the caller decides what number counts as having
     * certificates.
     */
    fun hasCertificates(resourceId: String): Query<Long>
}
