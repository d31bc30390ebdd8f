/*
 * Declares operations on dashboard count rows: insert, overwrite a total by dashboardType, test
 * presence, and read all rows as DashboardMetaDBO or via a mapper.
 */
package com.caltavik.felix.database.coaching.dashboard

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface DashboardMetaQueries : Transacter {

  fun insert(DashboardMeta: DashboardMetaDBO)

  fun updateToatlCount(
    total: Int,
    dashboardType: String
  )

  fun isPresent(dashboardType: String): Query<String>

  fun allAvailable(): Query<DashboardMetaDBO>

  fun <T : Any> allAvailable(
    mapper: (
      dashboardType: String,
      active: Int,
      closed: Int,
      total: Int
    ) -> T
  ): Query<T>

}
