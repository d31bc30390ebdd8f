package com.caltavik.android.parser.dwo.coaching

import com.caltavik.android.parser.dwo.module.Children

/**
Representation of section data received from DWO. It is present inside node list of DWO.
Fields :
type - type of node present. Refer coaching/Constants for all types
id - id of this section
children - children present in this section.
gameId - gameId of coaching session.
maxScore - Sum of scores of all ratings
parentId - Parent of this section [null]
order - order of this section
staticNode - static node of this section
showSection - flag denoting to show/hide this section
 */
data class Section(
        val type: Int,
        val id: String,
        val children: List<Children>,
        val gameId: String,
        val maxScore: Int,
        val parentId: String?,
        val order:Int,
        val staticNode: StaticNode,
        val showSection:Boolean
)
