/*
 * Reads and writes rows of the WidgetPaginatedData table through an SQLDelight SqlDriver, and
 * returns observable Query objects for reads. Each read method has a generic form that maps the
 * six cursor columns through a caller-supplied lambda, and a convenience form that builds
 * WidgetPaginatedData with that lambda. Each Query keeps its listeners in one of four
 * copy-on-write lists held here. Every write method runs its statement and then calls
 * notifyQueries with all four lists, so any observed query on this table re-executes after an
 * insert, update or delete. Booleans are stored as SQLite integers 1 and 0, and null stays null.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.widget.WidgetPaginatedData
import com.caltavik.felix.database.widget.WidgetPaginatedDataQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl so that the write methods can call notifyQueries. The database field is
 * used only to reach the listener lists when notifying.
 */
internal class WidgetPaginatedDataQueriesImpl(
    private val database: com.caltavik.felix.database.database.CaltavikImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), WidgetPaginatedDataQueries {
  /**
   * Each list collects the observed Query instances of one read method. Copy-on-write lets a
   * listener be added or removed while a notification is going through the list.
   */
  internal val widgets: MutableList<Query<*>> = copyOnWriteList()

  internal val widgetById: MutableList<Query<*>> = copyOnWriteList()

  internal val widgetPageDataById: MutableList<Query<*>> = copyOnWriteList()

  internal val widgetPageDataCountById: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position, which matches SELECT * only while the table's columns stay in
   * the order id, pageId, data_, updatedAt, error, isLoading. Each !! throws if that column holds
   * NULL. updatedAt is narrowed from Long to Int. isLoading maps 1L to true, any other number to
   * false and NULL to null.
   */
  override fun <T : Any> widgets(mapper: (
    id: String,
    pageId: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?
  ) -> T): Query<T> = Query(-249653796, widgets, driver,
      "WidgetPaginatedData.sq", "widgets", "SELECT * FROM WidgetPaginatedData") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.let { it == 1L }
    )
  }

  /**
   * Convenience overload that passes the row values straight into WidgetPaginatedData.
   */
  override fun widgets(): Query<WidgetPaginatedData> = widgets { id, pageId, data_, updatedAt, error,
      isLoading ->
    WidgetPaginatedData(
      id,
      pageId,
      data_,
      updatedAt,
      error,
      isLoading
    )
  }

  /**
   * Uses the same column mapping as widgets, but returns a WidgetByIdQuery that binds id on every
   * execution and registers in widgetById.
   */
  override fun <T : Any> widgetById(id: String, mapper: (
    id: String,
    pageId: String,
    data_: String,
    updatedAt: Int,
    error: String?,
    isLoading: Boolean?
  ) -> T): Query<T> = WidgetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.let { it == 1L }
    )
  }

  override fun widgetById(id: String): Query<WidgetPaginatedData> = widgetById(id) { id_, pageId,
      data_, updatedAt, error, isLoading ->
    WidgetPaginatedData(
      id_,
      pageId,
      data_,
      updatedAt,
      error,
      isLoading
    )
  }

  /**
   * key is matched against the id column and pageId against the pageId column. Listeners register
   * in widgetPageDataById.
   */
  override fun <T : Any> widgetPageDataById(
    key: String,
    pageId: String,
    mapper: (
      id: String,
      pageId: String,
      data_: String,
      updatedAt: Int,
      error: String?,
      isLoading: Boolean?
    ) -> T
  ): Query<T> = WidgetPageDataByIdQuery(key, pageId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.let { it == 1L }
    )
  }

  override fun widgetPageDataById(key: String, pageId: String): Query<WidgetPaginatedData> =
      widgetPageDataById(key, pageId) { id, pageId_, data_, updatedAt, error, isLoading ->
    WidgetPaginatedData(
      id,
      pageId_,
      data_,
      updatedAt,
      error,
      isLoading
    )
  }

  /**
   * Runs the same SQL as widgetPageDataById and maps whole rows the same way. Only the listener
   * list it registers in differs.
   */
  override fun <T : Any> widgetPageDataCountById(
    key: String,
    pageId: String,
    mapper: (
      id: String,
      pageId: String,
      data_: String,
      updatedAt: Int,
      error: String?,
      isLoading: Boolean?
    ) -> T
  ): Query<T> = WidgetPageDataCountByIdQuery(key, pageId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!.toInt(),
      cursor.getString(4),
      cursor.getLong(5)?.let { it == 1L }
    )
  }

  override fun widgetPageDataCountById(key: String, pageId: String): Query<WidgetPaginatedData> =
      widgetPageDataCountById(key, pageId) { id, pageId_, data_, updatedAt, error, isLoading ->
    WidgetPaginatedData(
      id,
      pageId_,
      data_,
      updatedAt,
      error,
      isLoading
    )
  }

  /**
   * All six values are bound by position, so this order must match the table's column order. With
   * OR REPLACE, a row that would break a uniqueness constraint replaces the existing row instead
   * of failing.
   */
  override fun insertWidget(data: WidgetPaginatedData) {
    driver.execute(-1941690544, """
        |INSERT OR REPLACE INTO WidgetPaginatedData VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
      bindString(1, data.id)
      bindString(2, data.pageId)
      bindString(3, data.data_)
      bindLong(4, data.updatedAt.toLong())
      bindString(5, data.error)
      // true becomes 1L and false becomes 0L, while null is bound as SQL NULL. This mirrors how
      // the readers decode the column.
      bindLong(6, data.isLoading?.let { if(it) 1L else 0L })
    }
    // Notifies every query on the table, not only the id-based ones, because any of them may now
    // return different rows.
    notifyQueries(-1941690544) {
      database.widgetPaginatedDataQueries.widgetPageDataCountById +
          database.widgetPaginatedDataQueries.widgets +
          database.widgetPaginatedDataQueries.widgetById +
          database.widgetPaginatedDataQueries.widgetPageDataById
    }
  }

  /**
   * Changes only the row whose id equals key and whose pageId matches. If no row matches, nothing
   * changes, but listeners are still notified.
   */
  override fun updateWidgetLoadingState(
    value: Boolean?,
    key: String,
    pageId: String
  ) {
    driver.execute(889286197,
        """UPDATE WidgetPaginatedData SET isLoading = ? WHERE id = ? AND pageId = ?""", 3) {
      bindLong(1, value?.let { if(it) 1L else 0L })
      bindString(2, key)
      bindString(3, pageId)
    }
    notifyQueries(889286197) {
      database.widgetPaginatedDataQueries.widgetPageDataCountById +
          database.widgetPaginatedDataQueries.widgets +
          database.widgetPaginatedDataQueries.widgetById +
          database.widgetPaginatedDataQueries.widgetPageDataById
    }
  }

  /**
   * error and isLoading are set together in one statement, so no reader sees one updated without
   * the other. NULL is bound for whichever value is null.
   */
  override fun updateWidgetError(
    error: String?,
    isLoading: Boolean?,
    key: String,
    pageId: String
  ) {
    driver.execute(-1054413688,
        """UPDATE WidgetPaginatedData SET error = ? ,isLoading = ?  WHERE id = ? AND pageId = ?""",
        4) {
      bindString(1, error)
      bindLong(2, isLoading?.let { if(it) 1L else 0L })
      bindString(3, key)
      bindString(4, pageId)
    }
    notifyQueries(-1054413688) {
      database.widgetPaginatedDataQueries.widgetPageDataCountById +
          database.widgetPaginatedDataQueries.widgets +
          database.widgetPaginatedDataQueries.widgetById +
          database.widgetPaginatedDataQueries.widgetPageDataById
    }
  }

  override fun deleteById(id: Collection<String>) {
    // createArguments builds one placeholder per id; for example, three ids give "(?, ?, ?)".
    val idIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with the number of ids. Parameters are
    // 1-based, so ids ["a", "b"] bind "a" at 1 and "b" at 2.
    driver.execute(null, """DELETE FROM WidgetPaginatedData WHERE id IN $idIndexes""", id.size) {
          id.forEachIndexed { index, id_ ->
      bindString(index + 1, id_)
    }
    }
    notifyQueries(-777390640) {
      database.widgetPaginatedDataQueries.widgetPageDataCountById +
          database.widgetPaginatedDataQueries.widgets +
          database.widgetPaginatedDataQueries.widgetById +
          database.widgetPaginatedDataQueries.widgetPageDataById
    }
  }

  /**
   * Holds the bound id so that execute can run the lookup again each time a notification makes the
   * query re-run. It registers in widgetById.
   */
  private inner class WidgetByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(widgetById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1445778921, """SELECT * FROM WidgetPaginatedData WHERE id = ?""",
        1) {
      bindString(1, id)
    }

    override fun toString(): String = "WidgetPaginatedData.sq:widgetById"
  }

  /**
   * Binds key to the id column and pageId to the pageId column on each execution.
   */
  private inner class WidgetPageDataByIdQuery<out T : Any>(
    val key: String,
    val pageId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(widgetPageDataById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(1718359394,
        """SELECT * FROM WidgetPaginatedData WHERE id = ? AND pageId = ?""", 2) {
      bindString(1, key)
      bindString(2, pageId)
    }

    override fun toString(): String = "WidgetPaginatedData.sq:widgetPageDataById"
  }

  /**
   * Uses the same SQL and bindings as WidgetPageDataByIdQuery, but its listeners are tracked in
   * widgetPageDataCountById.
   */
  private inner class WidgetPageDataCountByIdQuery<out T : Any>(
    val key: String,
    val pageId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(widgetPageDataCountById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-290340367,
        """SELECT * FROM WidgetPaginatedData WHERE id = ? AND pageId = ?""", 2) {
      bindString(1, key)
      bindString(2, pageId)
    }

    override fun toString(): String = "WidgetPaginatedData.sq:widgetPageDataCountById"
  }
}
