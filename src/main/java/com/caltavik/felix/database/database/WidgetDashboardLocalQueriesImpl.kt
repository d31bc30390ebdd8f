/*
 * Reads and writes rows of the WidgetDashboardLocal table through a SqlDriver, turning cursor
 * columns into typed values and back. Two lists, widgets and widgetById, hold the live queries
 * built by the read methods. Every write calls notifyQueries with both lists, so observers of
 * either query re-run. Booleans are stored as 1/0 integers, and null passes through unchanged. The
 * read methods take a mapper, and the overloads without one build WidgetDashboardLocal.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.caltavik.felix.database.widget.WidgetDashboardLocal
import com.caltavik.felix.database.widget.WidgetDashboardLocalQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl

internal class WidgetDashboardLocalQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), WidgetDashboardLocalQueries {
  /**
   * Listeners for queries from widgets(); the list is copy-on-write, so adding or removing a
   * listener does not disturb a notification already iterating it.
   */
  internal val widgets: MutableList<Query<*>> = copyOnWriteList()

  internal val widgetById: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> widgets(mapper: (
    id: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?,
  ) -> T): Query<T> = Query(1635423960, widgets, driver, "WidgetDashboardLocal.sq", "widgets", "SELECT * FROM WidgetDashboardLocal") {
    mapper(
      it.getString(0)!!,
      it.getString(1)!!,
      it.getLong(2)!!.toInt(),
      it.getString(3),
      it.getLong(4)?.let { it == 1L }
    )
  }

  override fun widgets(): Query<WidgetDashboardLocal> =
      widgets { id, data_, updatedAt, error, isLoading -> WidgetDashboardLocal(id, data_, updatedAt, error, isLoading) }

  override fun <T : Any> widgetById(id: String, mapper: (
    id: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?,
  ) -> T): Query<T> = WidgetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!.toInt(),
      cursor.getString(3),
      cursor.getLong(4)?.let { it == 1L }
    )
  }

  override fun widgetById(id: String): Query<WidgetDashboardLocal> =
      widgetById(id) { id_, data_, updatedAt, error, isLoading ->
    WidgetDashboardLocal(
      id_,
      data_,
      updatedAt,
      error,
      isLoading
    )
  }

  override fun deleteById(id: Collection<String>) {
    // One placeholder per id, e.g. three ids give "(?, ?, ?)"; an empty collection yields an empty
    // list.
    val idIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with the id count, so one cached
    // statement cannot serve every call.
    driver.execute(null, "DELETE FROM WidgetDashboardLocal WHERE id IN $idIndexes", id.size) {
      // SQL bind indexes start at 1, hence index + 1.
      id.forEachIndexed { index, id_ ->
        bindString(index + 1, id_)
      }
    }
    notifyQueries(876643156) { database.widgetDashboardLocalQueries.widgetById + database.widgetDashboardLocalQueries.widgets }
  }

  override fun updateWidgetError(
    error: String?,
    isLoading: Boolean?,
    key: String,
  ) {
    driver.execute(-6102396, """UPDATE WidgetDashboardLocal SET error = ? ,isLoading = ?  WHERE id = ?""", 3) {
      bindString(1, error)
      bindLong(2, isLoading?.let { if (it) 1L else 0L })
      bindString(3, key)
    }
    notifyQueries(-6102396) { database.widgetDashboardLocalQueries.widgetById + database.widgetDashboardLocalQueries.widgets }
  }

  override fun updateWidgetLoadingState(value: Boolean?, key: String) {
    driver.execute(-2017459015, """UPDATE WidgetDashboardLocal SET isLoading = ? WHERE id = ?""", 2) {
      bindLong(1, value?.let { if (it) 1L else 0L })
      bindString(2, key)
    }
    notifyQueries(-2017459015) { database.widgetDashboardLocalQueries.widgetById + database.widgetDashboardLocalQueries.widgets }
  }

  override fun insertWidget(local: WidgetDashboardLocal) {
    // Values are positional, so bind order must match the table's column order; a row conflicting
    // on a unique key is replaced.
    driver.execute(-1553112108, """INSERT OR REPLACE INTO WidgetDashboardLocal VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, local.id)
      bindString(2, local.data_)
      bindLong(3, local.updatedAt.toLong())
      bindString(4, local.error)
      bindLong(5, local.isLoading?.let { if (it) 1L else 0L })
    }
    notifyQueries(-1553112108) { database.widgetDashboardLocalQueries.widgetById + database.widgetDashboardLocalQueries.widgets }
  }

  /**
   * Keeps the id so every re-execution after a notification binds the same key again.
   */
  private inner class WidgetByIdQuery<out T : Any>(
    public val id: String,
    mapper: (com.squareup.sqldelight.db.SqlCursor) -> T,
  ) : Query<T>(widgetById, mapper) {
    override fun execute(): com.squareup.sqldelight.db.SqlCursor = driver.executeQuery(-1195154579, """SELECT * FROM WidgetDashboardLocal WHERE id = ?""", 1) {
      bindString(1, id)
    }

    override fun toString(): String = "WidgetDashboardLocal.sq:widgetById"
  }
}
