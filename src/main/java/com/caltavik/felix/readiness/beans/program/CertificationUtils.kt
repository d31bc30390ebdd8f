/*
 * Decides whether recertification is open right now by checking the status, the enabled flag and
 * the current time against the period.
 */
package com.caltavik.felix.readiness.beans.program

import com.caltavik.felix.beans.certification.CertificationStatus
import com.caltavik.felix.beans.time.DateRange
import time.TimeProvider

object CertificationUtils {
    fun isInRecertificationPeriod(
        isRecertificationEnabled: Boolean?,
        recertificationPeriod: DateRange?,
        userStatus: CertificationStatus
    ): Boolean {
        if (recertificationPeriod == null) {
            return false
        }
        val currentTime = TimeProvider.instance().currentTimeMs()
        // Both bounds are inclusive, so for a period of 100..200 a time of 200 returns true; a
        // null flag counts as disabled.
        return userStatus.reCertificationApplicable() && isRecertificationEnabled == true &&
                (currentTime >= recertificationPeriod.start && currentTime <= recertificationPeriod.end)
    }
}
