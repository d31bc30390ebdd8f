/*
 * Models a coaching mission form with its required and optional child lists, an optional maximum
 * score and a section flag, and FormQueries.insertForm takes it for writing.
 */
package com.caltavik.felix.database.entity.form

import com.caltavik.felix.beans.enity.Children
import com.squareup.sqldelight.ColumnAdapter

data class CoachingMissionForm(
    val id: String,
    val type: Int,
    val children: List<Children>,
    val optionalChildren: List<Children>,
    val entityVersion: Int,
    val entityId: String,
    val maxScore: Int?,
    val showSection: Boolean
) {
    override fun toString(): String = """
  |CoachingMissionForm [
  |  id: $id
  |  type: $type
  |  children: $children
  |  optionalChildren: $optionalChildren
  |  entityVersion: $entityVersion
  |  entityId: $entityId
  |  maxScore: $maxScore
  |  showSection: $showSection
  |]
  """.trimMargin()

    /**
     * Each list gets its own ColumnAdapter that converts a List<Children> to and from a String, so
     * the two list columns are encoded separately as text.
     */
    class Adapter(
        val childrenAdapter: ColumnAdapter<List<Children>, String>,
        val optionalChildrenAdapter: ColumnAdapter<List<Children>, String>
    )
}
