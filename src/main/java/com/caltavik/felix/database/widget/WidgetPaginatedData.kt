/*
 * Holds one page of a paginated widget's data: id and pageId, data_ text, integer updatedAt, a
 * nullable error and a nullable loading flag.
 */
package com.caltavik.felix.database.widget

data class WidgetPaginatedData(
  val id: String,
  val pageId: String,
  val data_: String,
  val updatedAt: Int,
  val error: String?,
  val isLoading: Boolean?
) {
  override fun toString(): String = """
  |WidgetPaginatedData [
  |  id: $id
  |  pageId: $pageId
  |  data_: $data_
  |  updatedAt: $updatedAt
  |  error: $error
  |  isLoading: $isLoading
  |]
  """.trimMargin()
}
