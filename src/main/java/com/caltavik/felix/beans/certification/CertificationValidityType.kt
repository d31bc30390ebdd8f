/*
 * Kinds of certification validity: none, unlimited, relative or absolute expiry.
 */
package com.caltavik.felix.beans.certification

enum class CertificationValidityType {
    NONE,
    ALWAYS_VALID,
    RELATIVE,
    ABSOLUTE
}
