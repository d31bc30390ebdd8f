/*
 * Gives callers access to certifications by delegating to a CertificationRepository that the model
 * creates for itself, passing ActionId.empty() on every call. Both read methods return the
 * repository's flows converted to CFlow through wrap(). fetchCertificates is a suspending call
 * that returns the repository's Result unchanged.
 */
package com.caltavik.felix.readiness.models

import com.caltavik.felix.BaseModel
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.core.CFlow
import com.caltavik.felix.core.wrap
import com.caltavik.felix.readiness.beans.program.CertificationDetails
import com.caltavik.felix.readiness.beans.program.CertificationList
import com.caltavik.felix.readiness.repo.CertificationRepository
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.map

class CertificationModel : BaseModel() {

    private val certificationRepository = CertificationRepository()

    /**
     * Both ids are forwarded as given, and the returned flow emits the details of the single
     * matching certificate.
     */
    fun certificateWithCriteria(
        ruleId: String,
        certificateId: String
    ): CFlow<CertificationDetails.Certificate> {
        return certificationRepository
            .certificateWithCriteria(ruleId, certificateId, ActionId.empty()).wrap()
    }

    fun certificatesByResourceId(resourceId: String): CFlow<List<CertificationList.Certificate>> {
        return certificationRepository.certificatesByResourceId(resourceId, ActionId.empty())
            .map {
                it
            }.wrap()
    }

    suspend fun fetchCertificates(resourceId: String): Result<Boolean> {
        return certificationRepository.fetchCertificates(resourceId, ActionId.empty())
    }
}
