/*
 * Holds the dashboard landing settings that Gson fills from the keys view, allowLearnersToSwitch
 * and web_view_ttl. Equality, hash and text cover all three fields, and the companion object
 * supplies a default.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

class DashboardPageSettings(
    @field:SerializedName("view") var view: DashboardViewType,
    @field:SerializedName("allowLearnersToSwitch")
    private val allowLearnersToSwitch: Boolean,
    @field:SerializedName("web_view_ttl") val webViewTtl: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DashboardPageSettings) return false

        if (view != other.view) return false
        if (allowLearnersToSwitch != other.allowLearnersToSwitch) return false
        if (webViewTtl != other.webViewTtl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        // The Boolean adds 1 or 0, and a null TTL adds 0, so two instances that are equal under
        // equals always hash alike.
        result = 31 * result + (if (allowLearnersToSwitch) 1 else 0)
        result = 31 * result + (webViewTtl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DashboardPageSettings(view=$view, allowLearnersToSwitch=$allowLearnersToSwitch, " +
            "webViewTtl=$webViewTtl)"
    }

    companion object {
        /**
         * Used as a fallback: OLD view, learners may not switch, and a TTL of 240 in whatever unit
         * its readers apply.
         */
        fun getDefaultSettings(): DashboardPageSettings {
            return DashboardPageSettings(
                DashboardViewType.OLD,
                false,
                240
            )
        }
    }
}
