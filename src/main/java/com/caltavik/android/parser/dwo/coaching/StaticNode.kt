/*
 * Holds a type number and an id string and compares by both, so two nodes with the same pair are
 * equal and hash alike, which UserEvalParam relies on in its own equality.
 */
package com.caltavik.android.parser.dwo.coaching

class StaticNode(val type: Int, val id: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticNode) return false

        if (type != other.type) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "StaticNode(type=$type, id=$id)"
    }
}
