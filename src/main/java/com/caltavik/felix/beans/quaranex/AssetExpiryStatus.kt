/*
 * Asset expiry statuses parsed leniently from strings.
 */
package com.caltavik.felix.beans.quaranex

public enum class AssetExpiryStatus {
    EXPIRED,
    EXPIRING_SOON,
    UNKNOWN;

    companion object {
        /**
         * Exact, case-sensitive name match, so null or unmatched input such as "expired" yields
         * UNKNOWN.
         */
        fun of(expiryStatus: String?): AssetExpiryStatus {
            values().forEach {
                if (it.name == expiryStatus) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
