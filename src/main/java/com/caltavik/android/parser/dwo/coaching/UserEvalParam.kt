/*
 * Holds the settings of one evaluation parameter: ids for the game, the item and its parent, an
 * order, optional low and high limits, flags, a maximum score, a static node, optional options and
 * child entries. Each property has a private setter and a default, so outside code only reads it.
 * Equals, hashCode and toString each cover all fourteen properties.
 */
package com.caltavik.android.parser.dwo.coaching

import com.caltavik.android.parser.dwo.module.Children

class UserEvalParam {
    var gameId: String = ""
        private set
    var type: Int = 0
        private set
    var id: String = ""
        private set
    var parentId: String? = null
        private set
    var order: Int = 0
        private set
    var mandatory: Boolean = false
        private set
    /**
     * The hash folds a null low or high to 0, so a null bound and a bound of 0 hash the same while
     * equals still tells them apart.
     */
    var low: Int? = null
        private set
    var high: Int? = null
        private set
    var allowNA: Boolean = false
        private set
    var maxScore: Int = 0
        private set
    /**
     * Defaults to a node of type 0 with an empty id rather than null, so equality and hashing on
     * staticNode never meet null.
     */
    var staticNode: StaticNode = StaticNode(0, "")
        private set
    var isScoring: Boolean = false
        private set
    /**
     * Options stays null until assigned, unlike children, which defaults to an empty list; equals
     * treats a null list and an empty one as different.
     */
    var options: List<EvalParamOption>? = null
        private set
    var children: List<Children> = emptyList()
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserEvalParam) return false

        if (type != other.type) return false
        if (id != other.id) return false
        if (low != other.low) return false
        if (high != other.high) return false
        // List equality goes element by element in order, so the same children in another order
        // make two params unequal.
        if (children != other.children) return false
        if (gameId != other.gameId) return false
        if (mandatory != other.mandatory) return false
        if (allowNA != other.allowNA) return false
        if (maxScore != other.maxScore) return false
        if (parentId != other.parentId) return false
        if (order != other.order) return false
        if (options != other.options) return false
        if (staticNode != other.staticNode) return false
        if (isScoring != other.isScoring) return false

        return true
    }

    /**
     * Mixes each property in the same order as equals with the multiplier 31. Booleans count as 1
     * or 0 and nullable values as 0 when null, which keeps the hashes of equal objects equal.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + id.hashCode()
        result = 31 * result + (low ?: 0)
        result = 31 * result + (high ?: 0)
        result = 31 * result + children.hashCode()
        result = 31 * result + gameId.hashCode()
        result = 31 * result + (if (mandatory) 1 else 0)
        result = 31 * result + (if (allowNA) 1 else 0)
        result = 31 * result + maxScore
        result = 31 * result + (parentId?.hashCode() ?: 0)
        result = 31 * result + order
        result = 31 * result + (options?.hashCode() ?: 0)
        result = 31 * result + staticNode.hashCode()
        result = 31 * result + (if (isScoring) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UserEvalParam(type=$type, id=$id, low=$low, high=$high, children=$children, gameId=$gameId, " +
                "mandatory=$mandatory, allowNA=$allowNA, maxScore=$maxScore, parentId=$parentId, order=$order, " +
                "options=$options, staticNode=$staticNode, isScoring=$isScoring)"
    }
}
