/*
 * Maps numeric section codes to section kinds; from returns the matching constant and falls back
 * to NORMAL for any unknown code.
 */
package com.caltavik.felix.beans.enity.form

enum class SectionType(val type: Int) {
    NORMAL(1044),
    OVERALL(1064);

    companion object {
        fun from(findValue: Int): SectionType {
            for (cardType in values()) {
                if (cardType.type == findValue) {
                    return cardType
                }
            }
            return NORMAL
        }
    }
}
