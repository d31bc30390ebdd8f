/*
 * Enumerates three certification states: none, active and inactive.
 */
package com.caltavik.felix.beans.certification

enum class CertificationState {
    NONE,
    ACTIVE,
    INACTIVE
}
