/*
 * Reads and writes rows of the DirtyEventDBO table through a SQLDelight driver. Each read returns
 * a Query that holds a mapper over the five cursor columns and adds itself to one of three
 * copy-on-write listener lists. Each write runs its statement and then notifies all three lists
 * through the database's galriTiaQueries, so observers of any read re-run after any insert or
 * delete. The typed fetch overloads pass the generic ones a mapper that builds DirtyEventDBO.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.common.DirtyEventDBO
import com.caltavik.felix.database.common.GalriTiaQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class GalriTiaQueriesImpl(
    private val database: CaltavikImpl,
    private val driver: SqlDriver
) : TransacterImpl(driver), GalriTiaQueries {
  /**
   * Listener list for fetchAll queries. It is copy-on-write, so notification can iterate it while
   * listeners are added or removed.
   */
  internal val fetchAll: MutableList<Query<*>> = copyOnWriteList()

  internal val fetchAllForType: MutableList<Query<*>> = copyOnWriteList()

  internal val fetchByIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * returns columns in table order, so positions 0 to 4 map to id, time, parentType,
   * eventType and data_. Each !! throws if that column is null.
   */
  override fun <T : Any> fetchAll(mapper: (
    id: String,
    time: String,
    parentType: String,
    eventType: String,
    data_: String
  ) -> T): Query<T> = Query(1286734939, fetchAll, driver, "galriTia.sq", "fetchAll",
      """SELECT * FROM DirtyEventDBO""") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  override fun fetchAll(): Query<DirtyEventDBO> = fetchAll { id, time, parentType, eventType,
      data_ ->
    DirtyEventDBO(
      id,
      time,
      parentType,
      eventType,
      data_
    )
  }

  override fun <T : Any> fetchAllForType(parentType: String, mapper: (
    id: String,
    time: String,
    parentType: String,
    eventType: String,
    data_: String
  ) -> T): Query<T> = FetchAllForTypeQuery(parentType) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  /**
   * The parentType_ given to the constructor comes from each row, not from the argument, though
   * the WHERE clause makes them equal.
   */
  override fun fetchAllForType(parentType: String): Query<DirtyEventDBO> = fetchAllForType(parentType)
      { id, time, parentType_, eventType, data_ ->
    DirtyEventDBO(
      id,
      time,
      parentType_,
      eventType,
      data_
    )
  }

  override fun <T : Any> fetchByIds(ids: Collection<String>, mapper: (
    id: String,
    time: String,
    parentType: String,
    eventType: String,
    data_: String
  ) -> T): Query<T> = FetchByIdsQuery(ids) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!
    )
  }

  override fun fetchByIds(ids: Collection<String>): Query<DirtyEventDBO> = fetchByIds(ids) { id,
      time, parentType, eventType, data_ ->
    DirtyEventDBO(
      id,
      time,
      parentType,
      eventType,
      data_
    )
  }

  /**
   * Bind indexes are 1-based and follow the table's column order. OR REPLACE swaps out a row that
   * conflicts on a unique constraint instead of failing.
   */
  override fun insert(dbo: DirtyEventDBO) {
    driver.execute(1820648333, """INSERT OR REPLACE INTO DirtyEventDBO VALUES (?, ?, ?, ?, ?)""", 5) {
      bindString(1, dbo.id)
      bindString(2, dbo.time)
      bindString(3, dbo.parentType)
      bindString(4, dbo.eventType)
      bindString(5, dbo.data_)
    }
    notifyQueries(1820648333, { database.galriTiaQueries.fetchByIds +
        database.galriTiaQueries.fetchAllForType + database.galriTiaQueries.fetchAll })
  }

  /**
   * Only rows that match both parentType and eventType are removed.
   */
  override fun deleteAllForType(parentType: String, eventType: String) {
    driver.execute(-1649939807, """DELETE FROM DirtyEventDBO WHERE parentType = ? AND eventType = ?""",
        2) {
      bindString(1, parentType)
      bindString(2, eventType)
    }
    notifyQueries(-1649939807, { database.galriTiaQueries.fetchByIds +
        database.galriTiaQueries.fetchAllForType + database.galriTiaQueries.fetchAll })
  }

  override fun deleteByIds(ids: Collection<String>) {
    // createArguments builds one placeholder per id, so three ids give "(?, ?, ?)". The SQL text
    // varies with the count, which is why the statement identifier passed to execute is null.
    val idsIndexes = createArguments(count = ids.size)
    driver.execute(null, """DELETE FROM DirtyEventDBO WHERE id IN $idsIndexes""", ids.size) {
        ids.forEachIndexed { index, ids_ ->
      bindString(index + 1, ids_)
    }
    }
    // All three query kinds are notified, even fetchAllForType queries whose parentType had no
    // deleted rows.
    notifyQueries(-640761950, { database.galriTiaQueries.fetchByIds +
        database.galriTiaQueries.fetchAllForType + database.galriTiaQueries.fetchAll })
  }

  /**
   * Keeps parentType so that each re-execution after a notification binds the same value. It
   * registers in the fetchAllForType list.
   */
  private inner class FetchAllForTypeQuery<out T : Any>(
    val parentType: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(fetchAllForType, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(328796872,
        """SELECT * FROM DirtyEventDBO WHERE parentType = ?""", 1) {
      bindString(1, parentType)
    }

    override fun toString(): String = "galriTia.sq:fetchAllForType"
  }

  private inner class FetchByIdsQuery<out T : Any>(
    val ids: Collection<String>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(fetchByIds, mapper) {
    /**
     * Placeholders are rebuilt on every execute from the current ids.size. Each id is bound at
     * index + 1, so the first id fills placeholder 1.
     */
    override fun execute(): SqlCursor {
      val idsIndexes = createArguments(count = ids.size)
      return driver.executeQuery(null, """SELECT * FROM DirtyEventDBO WHERE id IN $idsIndexes""",
          ids.size) {
        ids.forEachIndexed { index, ids_ ->
          bindString(index + 1, ids_)
        }
      }
    }

    override fun toString(): String = "galriTia.sq:fetchByIds"
  }
}
