/*
 * Certification statuses, plus predicates grouping them for sharing and re-certification checks.
 */
package com.caltavik.felix.beans.certification

enum class CertificationStatus {
    NONE,
    AVAILABLE,
    AWARDED,
    EXPIRED,
    RE_AWARDED,
    RESCINDED,

    ;

    fun canShareCertificate(): Boolean {
        return this == AWARDED || this == RE_AWARDED
    }

    /**
     * NONE, AWARDED, RE_AWARDED and RESCINDED all count as certified.
     */
    fun isCertified() : Boolean {
        return this != AVAILABLE && this != EXPIRED
    }

    /**
     * Applies to every status except NONE and AVAILABLE.
     */
    fun reCertificationApplicable() : Boolean {
        return this != NONE && this != AVAILABLE
    }
}
