/*
 * Asset file types parsed from strings.
 */
package com.caltavik.felix.beans.quaranex

enum class AssetFileType {
    FILE,
    PAGE,
    UNKNOWN;

    companion object {
        /**
         * Case-sensitive match on name; null or unmatched input returns UNKNOWN.
         */
        fun of(s: String?): AssetFileType {
            values().forEach {
                if (it.name == s) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
