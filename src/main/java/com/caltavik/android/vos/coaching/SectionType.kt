/*
 * Section kinds mapped to numeric type codes.
 */
package com.caltavik.android.vos.coaching

enum class SectionType(val type: Int) {
    NORMAL(1044),
    OVERALL(1064);

    companion object {
        /**
         * An unknown code returns NORMAL rather than failing.
         */
        fun from(i: Int): SectionType {
            return values().find { it.type == i } ?: NORMAL
        }
    }
}
