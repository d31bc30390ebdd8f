/*
 * Asset sharing scopes parsed from strings.
 */
package com.caltavik.felix.beans.quaranex

enum class AssetSharingType {
    INTERNAL,
    EXTERNAL,
    UNKNOWN;

    companion object {
        /**
         * Returns the constant whose name equals s exactly, else UNKNOWN, including for null.
         */
        fun of(s: String?): AssetSharingType {
            values().forEach {
                if (it.name == s) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
