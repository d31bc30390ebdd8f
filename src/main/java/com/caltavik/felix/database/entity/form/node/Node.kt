/*
 * Holds one node row, with its own id, a child id, its type, and the entity id and version it
 * belongs to, and prints as labelled lines.
 */
package com.caltavik.felix.database.entity.form.node

import com.caltavik.felix.beans.enums.NodeType
import com.squareup.sqldelight.ColumnAdapter

data class Node(
    val id: String,
    val child: String,
    val type: NodeType,
    val entityVersion: Int,
    val entityId: String
) {
    override fun toString(): String = """
  |Node [
  |  id: $id
  |  child: $child
  |  type: $type
  |  entityVersion: $entityVersion
  |  entityId: $entityId
  |]
  """.trimMargin()

    /**
     * Carries the converter that turns NodeType to and from its String column value.
     */
    class Adapter(val typeAdapter: ColumnAdapter<NodeType, String>)
}
