package com.caltavik.android.parser.dwo.coaching

import com.caltavik.android.parser.dwo.module.Children

/**
Representation of session data received from DWO. It is present inside node list of DWO.
Fields :
type - type of node present. Refer coaching/Constants for all types
id - id
children - children of that node. List of gameId of last nodes present in local[DB]
gameId - gameId of coaching session.
version - version of that node.
 */
data class Node(
    var type: Int,
    var id: String,
    var children: List<Children>,
    var gameId: String,
    var version: Int
)
