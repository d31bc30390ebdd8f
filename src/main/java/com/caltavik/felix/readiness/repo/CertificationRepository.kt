package com.caltavik.felix.readiness.repo

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.governance.fragment.CertificateModule
import com.caltavik.felix.readiness.beans.program.CertificationDetails

/**
 * The type is carried across as its raw string and resolved through EntityType.from.
 */
fun CertificateModule.toCertificateModule(): CertificationDetails.CertificateModule {
    return CertificationDetails.CertificateModule(
        this.id,
        EntityType.from(this.type.rawValue),
        this.name
    )
}
