/*
 * Penalty kinds for wrong attempts, parsed by exact name; unknown strings map to NONE.
 */
package com.caltavik.android.database.enums

enum class WrongAttemptPenaltyType {

    NUMBER,
    PERCENT,
    NONE;

    companion object {
        fun from(findValue: String): WrongAttemptPenaltyType = WrongAttemptPenaltyType.values().firstOrNull { v -> v.name == findValue } ?: NONE
    }
}
