/*
 * Stores string preferences in the PreferencesDBO table through a SQLDelight driver. Reads go
 * through GetValueByKeyQuery, which registers in the shared getValueByKey list. The insert and
 * update methods write through the driver and then notify that list, so any query already handed
 * out runs again and sees the new value.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.user.GetValueByKey
import com.caltavik.felix.database.user.PreferencesDBO
import com.caltavik.felix.database.user.PreferencesQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.internal.copyOnWriteList
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class PreferencesQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver),
    PreferencesQueries {
  /**
   * Shared listener list for every query this class returns; notifyQueries uses it to refresh them
   * after a write.
   */
  internal val getValueByKey: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column 0 is the selected value, which may be null, so the mapper takes a String?.
   */
  override fun <T : Any> getValueByKey(key: String, mapper: (String?) -> T): Query<T>
      = GetValueByKeyQuery(key) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  override fun getValueByKey(key: String): Query<GetValueByKey> = getValueByKey(key)
      { value_ ->
    GetValueByKey(
      value_
    )
  }

  override fun insert(PreferencesDBO: PreferencesDBO) {
    // INSERT OR REPLACE means a second insert with the same key overwrites that row.
    driver.execute(396173528, """INSERT OR REPLACE INTO PreferencesDBO VALUES (?, ?)""", 2) {
          bindString(1, PreferencesDBO.key)
          bindString(2, PreferencesDBO.value_)
      }
    notifyQueries(396173528, {database.preferencesQueries.getValueByKey})
  }

  override fun updateValueByKey(value_: String?, key: String) {
    // If no row has this key, nothing changes and no row is created.
    driver.execute(-1003432801, """UPDATE PreferencesDBO SET value = ? WHERE key = ?""", 2) {
          bindString(1, value_)
          bindString(2, key)
      }
    notifyQueries(-1003432801, {database.preferencesQueries.getValueByKey})
  }

  private inner class GetValueByKeyQuery<out T : Any>(
    public val key: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getValueByKey, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(
      identifier = 1099361422,
      sql = """SELECT value FROM PreferencesDBO WHERE key = ?""",
      parameters = 1
    ) {
          // The key is bound again on each execute, including re-runs after a notify.
          bindString(1, key)
      }

    override fun toString(): String = "preferences.sq:getValueByKey"
  }
}
