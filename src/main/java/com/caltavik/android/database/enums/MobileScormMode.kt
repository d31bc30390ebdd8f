/*
 * Parses a mode name case-sensitively; a null or unknown name gives NONE.
 */
package com.caltavik.android.database.enums

enum class MobileScormMode {
    INLINE,
    DISABLED,
    NONE;

    companion object {
        fun from(value: String?): MobileScormMode {
            return values().firstOrNull { it.name == value } ?: NONE
        }
    }
}
