/*
 * Holds one form section as an immutable value: its child items, order, scoring and session
 * fields, plus a readable multi-line dump.
 */
package com.caltavik.felix.database.entity.form.section

import com.caltavik.felix.beans.enity.Children

data class Section(
        val id: String,
        val staticType: Int,
        val children: List<Children>,
        val maxScore: Int?,
        val parentId: String?,
        val sectionOrder: Int,
        val name: String,
        val desc: String?,
        val showSection: Boolean,
        val score: Int?,
        val sessionNo: Int?,
        val maxScore_: Int?
) {
        /**
         * trimMargin drops each line's leading whitespace and '|', giving 'Section [' then
         * two-space indented fields; nulls print as null.
         */
        override fun toString(): String = """
  |Section [
  |  id: $id
  |  staticType: $staticType
  |  children: $children
  |  maxScore: $maxScore
  |  parentId: $parentId
  |  sectionOrder: $sectionOrder
  |  name: $name
  |  desc: $desc
  |  showSection: $showSection
  |  score: $score
  |  sessionNo: $sessionNo
  |  maxScore_: $maxScore_
  |]
  """.trimMargin()
}
