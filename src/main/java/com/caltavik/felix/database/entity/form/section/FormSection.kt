/*
 * Holds one form section row: its tree position through parentId and sectionOrder, a children
 * list, optional maxScore and desc, a display flag, and the entity and static ids and versions it
 * belongs to.
 */
package com.caltavik.felix.database.entity.form.section

import com.caltavik.felix.beans.enity.Children
import com.squareup.sqldelight.ColumnAdapter

data class FormSection(
  val id: String,
  val type: Int,
  val children: List<Children>,
  val entityVersion: Int,
  val entityId: String,
  val maxScore: Int?,
  val parentId: String?,
  val sectionOrder: Int,
  val staticType: Int,
  val staticId: String,
  val name: String,
  val desc: String?,
  val showSection: Boolean,
  val staticVersion: Int
) {
  /**
   * trimMargin cuts each line up to its leading bar, so the text starts at "FormSection ["
   * whatever the source indentation.
   */
  override fun toString(): String = """
  |FormSection [
  |  id: $id
  |  type: $type
  |  children: $children
  |  entityVersion: $entityVersion
  |  entityId: $entityId
  |  maxScore: $maxScore
  |  parentId: $parentId
  |  sectionOrder: $sectionOrder
  |  staticType: $staticType
  |  staticId: $staticId
  |  name: $name
  |  desc: $desc
  |  showSection: $showSection
  |  staticVersion: $staticVersion
  |]
  """.trimMargin()

  /**
   * Supplies the converter that stores the children list as one String column.
   */
  class Adapter(
    val childrenAdapter: ColumnAdapter<List<Children>, String>
  )
}
