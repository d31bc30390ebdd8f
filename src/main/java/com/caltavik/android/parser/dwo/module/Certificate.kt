/*
 * Holds a nullable score and enabled flag that any code can read but only the class itself can
 * assign. Equality and hashing are built from these two values, and toString prints them along
 * with a fixed expiry=null.
 */
package com.caltavik.android.parser.dwo.module

class Certificate {
    var score: Int? = null
        private set
    var enabled: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Certificate) return false

        if (score != other.score) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = score?.hashCode() ?: 0
        result = 31 * result + (enabled?.hashCode() ?: 0)
        // expiry is never set, so it adds a hash of 0
        result = 31 * result
        return result
    }

    override fun toString(): String {
        return "Certificate(score=$score, enabled=$enabled, expiry=null)"
    }

}
