package com.caltavik.android.beans.responses.login

import kl.c_2

/**
 * Either list may be null. Lists compare element by element in order, so the same tabs in a
 * different order are not equal.
 */
class MobileTab(
    @field:c_2("primaryTabs") val primaryTabs: List<Tab>?,
    @field:c_2("secondaryTabs") val secondaryTabs: List<Tab>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MobileTab) return false

        if (primaryTabs != other.primaryTabs) return false
        if (secondaryTabs != other.secondaryTabs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = primaryTabs?.hashCode() ?: 0
        result = 31 * result + (secondaryTabs?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MobileTab(primaryTabs=$primaryTabs, secondaryTabs=$secondaryTabs)"
    }
}
