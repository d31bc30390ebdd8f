/*
 * Plain value holder for whether top submissions are enabled and which display criteria applies,
 * with equality and hashCode taken over both fields. Unlike its neighbours it is not Parcelable.
 */
package com.caltavik.android.parser.dwo.module.base

import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria

class TopSubmissionSettings(
        val enabled: Boolean,
        val displayCriteria: TopSubmissionDisplayCriteria) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopSubmissionSettings) return false

        if (enabled != other.enabled) return false
        if (displayCriteria != other.displayCriteria) return false

        return true
    }

    override fun hashCode(): Int {
        // When enabled is true the hash is 31 plus the criteria's hash, and when it is false the
        // hash is just the criteria's hash.
        var result = if (enabled) 1 else 0
        result = 31 * result + displayCriteria.hashCode()
        return result
    }

    override fun toString(): String {
        return "TopSubmissionSettings(enabled=$enabled, displayCriteria=$displayCriteria)"
    }
}
