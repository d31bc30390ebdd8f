/*
 * Declares storage operations for paginated widget rows, each carrying both an id and a pageId.
 * Reads come in pairs: one overload takes a mapper lambda that receives the six columns and
 * returns Query<T>, and the other returns WidgetPaginatedData rows directly. Writes insert a full
 * row, delete by a collection of ids, or update the error and loading state of one page addressed
 * by id and pageId.
 */
package com.caltavik.felix.database.widget

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface WidgetPaginatedDataQueries : Transacter {
  fun <T : Any> widgets(mapper: (
    id: String,
    pageId: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?,
  ) -> T): Query<T>

  fun widgets(): Query<WidgetPaginatedData>

  fun <T : Any> widgetById(id: String, mapper: (
    id: String,
    pageId: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?,
  ) -> T): Query<T>

  fun widgetById(id: String): Query<WidgetPaginatedData>

  /**
   * Takes the same id, pageId and row mapper parameters as widgetPageDataById below.
   */
  fun <T : Any> widgetPageDataCountById(
    id: String,
    pageId: String,
    mapper: (
      id: String,
      pageId: String,
      data_: String,
      updatedAt: Int,
      error: String?,
      isLoading: Boolean?,
    ) -> T,
  ): Query<T>

  fun widgetPageDataCountById(id: String, pageId: String): Query<WidgetPaginatedData>

  fun <T : Any> widgetPageDataById(
    id: String,
    pageId: String,
    mapper: (
      id: String,
      pageId: String,
      data_: String,
      updatedAt: Int,
      error: String?,
      isLoading: Boolean?,
    ) -> T,
  ): Query<T>

  fun widgetPageDataById(id: String, pageId: String): Query<WidgetPaginatedData>

  fun insertWidget(widget: WidgetPaginatedData)

  /**
   * Takes only ids, with no pageId parameter.
   */
  fun deleteById(value_: Collection<String>)

  fun updateWidgetError(
    error: String?,
    isLoading: Boolean?,
    id: String,
    pageId: String,
  )

  fun updateWidgetLoadingState(
    isLoading: Boolean?,
    id: String,
    pageId: String,
  )
}
