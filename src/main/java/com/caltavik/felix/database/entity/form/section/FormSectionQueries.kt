package com.caltavik.felix.database.entity.form.section

import com.caltavik.felix.beans.enity.Children
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface FormSectionQueries: Transacter {
  /**
   * Same lookup, with rows mapped to Section.
   */
  fun section(
    type: Int,
    id: String,
    entityVersionId: String,
    staticId: String,
    entityVersion: Int
  ): Query<Section>

  /**
   * The mapper takes twelve columns in the query's order, which is not FormSection's field order;
   * the last two Ints are nullable.
   */
  fun <T : Any> section(
    type: Int,
    id: String,
    entityVersionId: String,
    staticId: String,
    entityVersion: Int,
    mapper: (
      String,
      Int,
      List<Children>,
      Int,
      String,
      Int?,
      String?,
      String,
      Boolean,
      Int,
      Int?,
      Int?
    ) -> T
  ): Query<T>

  fun insertSection(FormSection: FormSection)

  fun insertSectionUser(FormSectionUser: FormSectionUser)
}
