/*
 * Lists the certification states a user can have, available through awarded, expired and
 * re-awarded, with UNKNOWN__ as the fallback.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.EnumType


enum class UserCertificationStatus(val rawValue: String) {
    AVAILABLE("AVAILABLE"),
    AWARDED("AWARDED"),
    EXPIRED("EXPIRED"),
    RE_AWARDED("RE_AWARDED"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("UserCertificationStatus", listOf(
                "AVAILABLE", 
                "AWARDED", 
                "EXPIRED", 
                "RE_AWARDED"))

        fun knownValues(): Array<UserCertificationStatus> = arrayOf(
            AVAILABLE,
            AWARDED,
            EXPIRED,
            RE_AWARDED)

        /**
         * Exact match over all constants; "REVOKED" or any lowercase spelling returns UNKNOWN__,
         * which knownValues never includes.
         */
        fun safeValueOf(rawValue: String): UserCertificationStatus = values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
    }
}
