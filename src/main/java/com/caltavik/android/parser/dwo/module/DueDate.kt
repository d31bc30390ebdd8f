/*
 * Immutable record of a due-date type name, an integer value and an expiry-action name, with value
 * equality across all three.
 */
package com.caltavik.android.parser.dwo.module

class DueDate(val dueDateType: String,
              val value: Int,
              val dueDateExpiryAction: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DueDate) return false

        if (dueDateType != other.dueDateType) return false
        if (value != other.value) return false
        if (dueDateExpiryAction != other.dueDateExpiryAction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = dueDateType.hashCode()
        // The Int is added as-is because an Int's hash is itself; for example, a type hash h and
        // value 5 give 31*h+5 before the action hash is mixed in.
        result = 31 * result + value
        result = 31 * result + dueDateExpiryAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "DueDate(dueDateType=$dueDateType, value=$value, dueDateExpiryAction=$dueDateExpiryAction)"
    }

}
