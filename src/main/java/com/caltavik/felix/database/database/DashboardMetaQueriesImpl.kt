/*
 * Reads and writes dashboard summary rows through a SqlDriver: rows with a positive total, a
 * presence check by dashboard type, an insert-or-replace, and a total update. Each read returns a
 * Query that registers with the allAvailable or isPresent listener list. Each write runs its
 * statement and then notifies both lists, so registered queries re-run.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.coaching.dashboard.DashboardMetaDBO
import com.caltavik.felix.database.coaching.dashboard.DashboardMetaQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class DashboardMetaQueriesImpl(
    private val database: CaltavikImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), DashboardMetaQueries {
    override fun <T : Any> allAvailable(mapper: (dashboardType: String, active: Int, closed: Int, total: Int) -> T): Query<T> {
        return Query(-976308053, allAvailable, driver, "dashboardMeta.sq",
      "allAvailable", "SELECT * FROM DashboardMetaDBO WHERE total > 0") { cursor ->
      mapper(
        cursor.getString(0)!!,
        cursor.getLong(1)!!.toInt(),
        cursor.getLong(2)!!.toInt(),
        cursor.getLong(3)!!.toInt()
      )
    }
    }

    override fun allAvailable(): Query<DashboardMetaDBO> = allAvailable { dashboardType, active, closed, total ->
      DashboardMetaDBO(
    dashboardType = dashboardType, 
    active = active, 
    closed = closed, 
    total = total
    )
  }

    override fun insert(dbo: DashboardMetaDBO) {
    // A row that conflicts on a unique key is replaced rather than rejected.
    driver.execute(-994188420, """INSERT OR REPLACE INTO DashboardMetaDBO VALUES (?, ?, ?, ?)""", 4) {
  bindString(1, dbo.dashboardType)
  bindLong(2, dbo.active.toLong())
  bindLong(3, dbo.closed.toLong())
  bindLong(4, dbo.total.toLong())
}
    // Both lists are notified because a new or replaced row can change the results of either read.
    notifyQueries(-994188420, { database.dashboardMetaQueries.allAvailable + database.dashboardMetaQueries.isPresent })
  }

    internal val allAvailable: MutableList<Query<*>> = copyOnWriteList()

    internal val isPresent: MutableList<Query<*>> = copyOnWriteList()

    /**
     * An empty result means the type is absent; otherwise it holds the matching dashboardType.
     */
    override fun isPresent(dashboardType: String): Query<String> = IsPresentQuery(dashboardType) { cursor ->
      cursor.getString(0)!!
    }

    override fun updateToatlCount(total: Int, dashboardType: String) {
    // If no row matches dashboardType, nothing changes and no error is raised.
    driver.execute(-824330211, """UPDATE DashboardMetaDBO SET total =? WHERE dashboardType = ?""", 2) {
  bindLong(1, total.toLong())
  bindString(2, dashboardType)
}
    notifyQueries(-824330211, { database.dashboardMetaQueries.allAvailable + database.dashboardMetaQueries.isPresent })
  }

    private inner class IsPresentQuery<out T : Any>(
  public val dashboardType: String,
  mapper: (SqlCursor) -> T
) : Query<T>(isPresent, mapper) {

    override fun execute(): SqlCursor {

    // The statement is bound and executed again each time the query is executed or re-run after a
    // notification.
    return driver.executeQuery(-286243698, """SELECT dashboardType FROM DashboardMetaDBO WHERE dashboardType = ?""", 1) {
      bindString(1, dashboardType)
    }
  }

    override fun toString(): String = "dashboardMeta.sq:isPresent"

  }

}
