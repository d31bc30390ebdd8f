/*
 * Maps integer type codes to form item kinds, with unknown codes falling back to NONE, and groups
 * the kinds into scorable, text and date sets.
 */
package com.caltavik.felix.beans.enity.form

enum class FormItemType(val type: Int) {
    TEXT(1060),
    TEXT_NUMERIC(1066),
    TEXT_DATE(1067),
    TEXT_ALPHA(1065),
    MCQ(1063),
    MCQ_MS(1068),
    SLIDER(1061),
    OVERALL_FEEDBACK(1064),
    SECTION(4),
    NONE(100);

    companion object {
        fun from(type: Int): FormItemType {
            return FormItemType.values().firstOrNull {
                it.type == type
            } ?: NONE
        }
    }

    fun isScorable() = this == MCQ || this == SLIDER || this == MCQ_MS
    /**
     * TEXT_DATE is not counted here; isDate covers it.
     */
    fun isText() =
        this == TEXT || this == TEXT_ALPHA || this == TEXT_NUMERIC

    fun isDate() =
        this == TEXT_DATE
}
