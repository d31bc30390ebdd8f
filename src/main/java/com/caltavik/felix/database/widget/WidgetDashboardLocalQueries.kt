/*
 * Declares storage operations for dashboard widget rows keyed by id. They insert a row, read one
 * row or all rows, delete a set of ids, and update the error or loading fields.
 */
package com.caltavik.felix.database.widget

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface WidgetDashboardLocalQueries : Transacter {
  fun insertWidget(widget: WidgetDashboardLocal)

  fun <T : Any> widgetById(id: String, mapper: (
    id: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?,
  ) -> T): Query<T>

  fun widgetById(id: String): Query<WidgetDashboardLocal>

  fun <T : Any> widgets(mapper: (
    id: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?,
  ) -> T): Query<T>

  fun widgets(): Query<WidgetDashboardLocal>

  fun deleteById(value_: Collection<String>)

  /**
   * Sets error and isLoading together on the row matching id, whereas updateWidgetLoadingState
   * below changes only isLoading.
   */
  fun updateWidgetError(
    error: String?,
    isLoading: Boolean?,
    id: String,
  )

  fun updateWidgetLoadingState(isLoading: Boolean?, id: String)
}
