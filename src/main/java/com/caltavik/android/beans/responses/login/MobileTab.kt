/*
 * Holds the Gson-mapped primary and secondary tab lists, either of which may be null;
 * defaultMobileTab builds the fallback instance.
 */
package com.caltavik.android.beans.responses.login

import com.google.gson.annotations.SerializedName

class MobileTab(
    @field:SerializedName("primaryTabs") val primaryTabs: List<Tab>?,
    @field:SerializedName("secondaryTabs") val secondaryTabs: List<Tab>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MobileTab) return false

        if (primaryTabs != other.primaryTabs) return false
        if (secondaryTabs != other.secondaryTabs) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list adds 0. Otherwise the list hash, like list equality, depends on the tab
        // order and on Tab's own equals and hashCode.
        var result = primaryTabs?.hashCode() ?: 0
        result = 31 * result + (secondaryTabs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MobileTab(primaryTabs=$primaryTabs, secondaryTabs=$secondaryTabs)"
    }
}
