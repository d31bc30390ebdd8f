/*
 * Form field kinds keyed by integer type code, with checks for which kinds carry a score and which
 * take free text.
 */
package com.caltavik.android.database.enums

enum class FormItemType(val type: Int) {
    TEXT(1060),
    SLIDER(1061),
    YES_NO(1063),
    OVERALL_FEEDBACK(1064),
    TEXT_ALPHA(1065),
    TEXT_NUMERIC(1066),
    TEXT_DATE(1067),
    MULTI_SELECT(1068),
    SECTION(4),
    NONE(100);

    fun isScorable(): Boolean {
        return when (this) {
            SLIDER -> true
            YES_NO -> true
            else -> false
        }
    }

    fun isText(): Boolean {
        return when (this) {
            TEXT -> true
            TEXT_ALPHA -> true
            TEXT_NUMERIC -> true
            TEXT_DATE -> true
            else -> false
        }
    }

    companion object {
        /**
         * Unknown codes fall back to TEXT rather than NONE, so from(9999) returns TEXT.
         */
        fun from(type: Int) = values().find { it.type == type } ?: TEXT
    }
}
