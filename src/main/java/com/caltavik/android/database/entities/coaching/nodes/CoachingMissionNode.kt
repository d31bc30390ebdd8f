/*
 * Pairs a parsed node's id with one child's id, and converts the node's raw type through
 * CoachingMissionNodeType.from.
 */
package com.caltavik.android.database.entities.coaching.nodes

import com.caltavik.android.database.enums.CoachingMissionNodeType
import com.caltavik.android.parser.dwo.module.Children
import com.caltavik.android.parser.dwo.coaching.Node

data class CoachingMissionNode(
    val id: String,
    val child: String,
    val type: CoachingMissionNodeType
) {
    /**
     * Each child of a node produces its own record.
     */
    constructor(
        node: Node,
        child: Children
    ) : this (node.id, child.id, CoachingMissionNodeType.from(node.type))
}
