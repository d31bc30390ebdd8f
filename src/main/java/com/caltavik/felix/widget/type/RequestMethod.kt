/*
 * Maps the schema enum RequestMethod to Kotlin constants. UNKNOWN__ absorbs any raw string outside
 * POST and GET, while type and knownValues list only those two.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.EnumType

enum class RequestMethod(val rawValue: String) {
    POST("POST"),
    GET("GET"),
    /**
     * Constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__"),
    ;

    companion object {
        val type: EnumType = EnumType("RequestMethod", listOf("POST", "GET"))

        fun knownValues(): Array<RequestMethod> {
            return arrayOf(POST, GET)
        }

        /**
         * The match is exact and case-sensitive, so "post" yields UNKNOWN__ instead of throwing as
         * valueOf would.
         */
        fun safeValueOf(rawValue: String): RequestMethod {
            return values().find { it.rawValue == rawValue } ?: UNKNOWN__
        }
    }
}
