/*
 * Holds one dashboard widget row keyed by id: data_ text, integer updatedAt, nullable error and
 * nullable loading flag.
 */
package com.caltavik.felix.database.widget

data class WidgetDashboardLocal(
  val id: String,
  val data_: String,
  val updatedAt: Int,
  val error: String?,
  val isLoading: Boolean?
) {
  override fun toString(): String = """
  |WidgetDashboardLocal [
  |  id: $id
  |  data_: $data_
  |  updatedAt: $updatedAt
  |  error: $error
  |  isLoading: $isLoading
  |]
  """.trimMargin()
}
