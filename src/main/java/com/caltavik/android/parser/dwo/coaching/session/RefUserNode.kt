/*
 * Refers to a node by an id and a type string, both fixed at construction, and treats two
 * references with the same pair as equal with equal hashes, so they act as one key in hash-based
 * collections.
 */
package com.caltavik.android.parser.dwo.coaching.session

class RefUserNode(val nodeId: String, val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefUserNode) return false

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
        return "RefUserNode(nodeId=$nodeId, type=$type)"
    }
}
