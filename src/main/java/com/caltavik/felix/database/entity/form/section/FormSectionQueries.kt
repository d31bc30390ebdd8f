/*
 * Declares section lookups for one session, reviewer and user within an entity version, plus
 * inserts for section rows and for per-user section scores.
 */
package com.caltavik.felix.database.entity.form.section

import com.caltavik.felix.beans.enity.Children
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FormSectionQueries: Transacter {
  fun section(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int
  ): Query<Section>

  /**
   * Same lookup, but each result row goes through mapper; score, sessionNo and maxScore_ arrive as
   * nullable values beside the section's own fields.
   */
  fun <T : Any> section(
    sessionNo: Int,
    reviewerId: String,
    userId: String,
    entityId: String,
    entityVersion: Int,
    mapper: (
      id: String,
      staticType: Int,
      children: List<Children>,
      maxScore: Int?,
      parentId: String?,
      sectionOrder: Int,
      name: String,
      desc: String?,
      showSection: Boolean,
      score: Int?,
      sessionNo: Int?,
      maxScore_: Int?
    ) -> T
  ): Query<T>

  fun insertSection(FormSection: FormSection)

  fun insertSectionUser(FormSectionUser: FormSectionUser)
}
