/*
 * Holds one dashboard row of active, closed and total counts, printed as a multi-line block by
 * toString.
 */
package com.caltavik.felix.database.coaching.dashboard

data class DashboardMetaDBO(
  val dashboardType: String,
  val active: Int,
  val closed: Int,
  val total: Int
) {
  override fun toString(): String = """
  |DashboardMetaDBO [
  |  dashboardType: $dashboardType
  |  active: $active
  |  closed: $closed
  |  total: $total
  |]
  """.trimMargin()
}
