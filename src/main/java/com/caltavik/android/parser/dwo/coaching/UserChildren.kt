/*
 * Wraps a node id and a type string, both private, and bases equality, hash and text form on that
 * pair alone.
 */
package com.caltavik.android.parser.dwo.coaching

class UserChildren {
    /**
     * Both fields start empty and this class offers no way to set them, so instances made by the
     * no-argument constructor all compare equal.
     */
    private var nodeId: String = ""
    private var type: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserChildren) return false

        if (nodeId != other.nodeId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nodeId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserChildren(nodeId=$nodeId, type=$type)"
    }
}
