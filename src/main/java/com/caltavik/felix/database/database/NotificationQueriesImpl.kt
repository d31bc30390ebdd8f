/*
 * Reads and writes notification rows in the NotificationDBO table through an SqlDriver. Each read
 * method returns a Query object. The query runs its SQL only when executed, and its mapper turns
 * each cursor row into a value, decoding the type, subType and notificationState columns through
 * the adapters held by database. Every query joins one of four listener lists according to its
 * kind. The two writes, insert and notificationState, run their statements directly and then pass
 * all four lists to notifyQueries, so live queries of every kind are told to re-run. The mappers
 * read columns by position 0 to 7, which must match the table's column order used by SELECT * and
 * by the INSERT VALUES list.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.felix.beans.notification.NotificationSubType
import com.caltavik.felix.beans.notification.NotificationType
import com.caltavik.felix.database.notification.NotificationDBO
import com.caltavik.felix.database.notification.NotificationQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class NotificationQueriesImpl(
  private val database: CaltavikImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NotificationQueries {
  /**
   * Listener list shared by every UserNotificationQuery; the other three lists below play the same
   * role for their own query kind.
   */
  internal val userNotification: MutableList<Query<*>> = copyOnWriteList()

  internal val notificationCountByState: MutableList<Query<*>> = copyOnWriteList()

  internal val firstUnReadNotification: MutableList<Query<*>> = copyOnWriteList()

  internal val dirtyNotificationIDS: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Returns the ids of rows in the given state whose isDirty matches; a null isDirty selects rows
   * whose isDirty is NULL. The non-null assertion on column 0 assumes id is never NULL.
   */
  public override fun dirtyNotificationIDS(notificationState: NotificationState,
      isDirty: Boolean?): Query<String> = DirtyNotificationIDSQuery(notificationState, isDirty) {
      cursor -> cursor.getString(0)!!
  }

  /**
   * Columns 2, 3 and 5 pass through the adapters, so a stored string the adapter cannot decode
   * fails while mapping. isDirty is stored as an integer: 1 maps to true, any other non-null value
   * (0, 2) to false, and NULL stays null.
   */
  public override fun <T : Any> firstUnReadNotification(notificationState: NotificationState,
      type: NotificationType, mapper: (
    id: kotlin.String,
    alert: kotlin.String,
    type: NotificationType,
    subType: NotificationSubType,
    createdAt: kotlin.Long?,
    notificationState: NotificationState,
    customData: kotlin.String?,
    isDirty: kotlin.Boolean?
  ) -> T): Query<T> = FirstUnReadNotificationQuery(notificationState, type) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.NotificationDBOAdapter.typeAdapter.decode(cursor.getString(2)!!),
      database.NotificationDBOAdapter.subTypeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      database.NotificationDBOAdapter.notificationStateAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getLong(7)?.let { it == 1L }
    )
  }

  public override fun insert(notificationDBO: NotificationDBO) {
    // A row that conflicts on a unique constraint is replaced instead of rejected. The eight
    // placeholders are bound in column order, and the fixed first argument lets the driver reuse
    // the prepared statement.
    driver.execute(-927200487, """INSERT OR REPLACE INTO NotificationDBO VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
    bindString(1, notificationDBO.id)
    bindString(2, notificationDBO.alert)
    bindString(3, database.NotificationDBOAdapter.typeAdapter.encode(notificationDBO.type))
    bindString(4, database.NotificationDBOAdapter.subTypeAdapter.encode(notificationDBO.subType))
    bindLong(5, notificationDBO.createdAt)
    bindString(6,
        database.NotificationDBOAdapter.notificationStateAdapter.encode(notificationDBO.notificationState))
    bindString(7, notificationDBO.customData)
    // Booleans are stored as 1 or 0; a null isDirty is bound as NULL.
    bindLong(8, notificationDBO.isDirty?.let { if (it) 1L else 0L })
  }
    // An inserted or replaced row can change the result of any of the four reads, so all four
    // lists are notified.
    notifyQueries(-927200487, {database.notificationQueries.notificationCountByState +
        database.notificationQueries.userNotification + database.notificationQueries.firstUnReadNotification + database.notificationQueries.dirtyNotificationIDS })
  }

  public override fun notificationCountByState(notificationState: NotificationState): Query<Long> =
      NotificationCountByStateQuery(notificationState) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Sets state and isDirty on every row whose id is in the collection.
   */
  public override fun notificationState(
    notificationState: NotificationState,
    isDirty: Boolean?,
    id: Collection<String>
  ) {
    // For two ids this builds a two-placeholder list. The state binds at 1, isDirty at 2 and the
    // ids at 3 and 4, for four arguments in all.
    val idIndexes = createArguments(count = id.size)
    // No statement identifier is passed, as the SQL text changes with the number of ids.
    driver.execute(null, """UPDATE NotificationDBO SET notificationState = ?,isDirty = ? WHERE id IN $idIndexes""", id.size + 2) {
      bindString(1,
          database.NotificationDBOAdapter.notificationStateAdapter.encode(notificationState))
      bindLong(2, isDirty?.let { if (it) 1L else 0L })
      id.forEachIndexed { index, id ->
        bindString(index + 3, id)
      }
    }
    notifyQueries(2124079622, {database.notificationQueries.notificationCountByState +
        database.notificationQueries.userNotification + database.notificationQueries.firstUnReadNotification + database.notificationQueries.dirtyNotificationIDS })
  }

  public override fun <T : Any> userNotification(size: Long, mapper: (
    id: kotlin.String,
    alert: kotlin.String,
    type: NotificationType,
    subType: NotificationSubType,
    createdAt: kotlin.Long?,
    notificationState: NotificationState,
    customData: kotlin.String?,
    isDirty: kotlin.Boolean?
  ) -> T): Query<T> = UserNotificationQuery(size) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.NotificationDBOAdapter.typeAdapter.decode(cursor.getString(2)!!),
      database.NotificationDBOAdapter.subTypeAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4),
      database.NotificationDBOAdapter.notificationStateAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6),
      cursor.getLong(7)?.let { it == 1L }
    )
  }

  /**
   * Overload that maps the row into a NotificationDBO. The trailing underscores keep the lambda
   * parameters from clashing with the method's own parameters.
   */
  public override fun firstUnReadNotification(notificationState: NotificationState,
      type: NotificationType): Query<NotificationDBO> =
      firstUnReadNotification(notificationState, type) { id, alert, type_, subType, createdAt,
      notificationState_, customData, isDirty ->
    NotificationDBO(
      id,
      alert,
      type_,
      subType,
      createdAt,
      notificationState_,
      customData,
      isDirty
    )
  }

  /**
   * Same mapping into NotificationDBO for the newest-rows query.
   */
  public override fun userNotification(size: Long): Query<NotificationDBO> = userNotification(size)
      { id, alert, type, subType, createdAt, notificationState, customData, isDirty ->
    NotificationDBO(
      id,
      alert,
      type,
      subType,
      createdAt,
      notificationState,
      customData,
      isDirty
    )
  }

  /**
   * Query for dirtyNotificationIDS; it keeps its arguments so that each re-run binds the same
   * values.
   */
  private inner class DirtyNotificationIDSQuery<out T : Any>(
    public val notificationState: NotificationState,
    public val isDirty: Boolean?,
    mapper: (SqlCursor) -> T
  ) : Query<T>(dirtyNotificationIDS, mapper) {
    /**
     * In SQL, NULL = NULL is never true, so a null isDirty switches the operator to IS and binds
     * NULL; true or false use = with 1 or 0. Because the text varies, no identifier is given.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(null, """SELECT id FROM NotificationDBO WHERE notificationState = ? AND isDirty ${ if (isDirty == null) "IS" else "=" } ?""", 2) {
    bindString(1,
        database.NotificationDBOAdapter.notificationStateAdapter.encode(notificationState))
    bindLong(2, isDirty?.let { if (it) 1L else 0L })
  }

    override fun toString(): String = "notification.sq:dirtyNotificationIDS"
  }

  private inner class FirstUnReadNotificationQuery<out T : Any>(
    public val notificationState: NotificationState,
    public val type: NotificationType,
    mapper: (SqlCursor) -> T
  ) : Query<T>(firstUnReadNotification, mapper) {
    /**
     * Sorts the matching rows by createdAt, newest first, and LIMIT 1 keeps at most one of them.
     * The unread condition comes only from the state the caller passes.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-180794166, """SELECT * FROM NotificationDBO WHERE notificationState=? AND type = ? ORDER BY createdAt DESC LIMIT 1""", 2) {
    bindString(1,
        database.NotificationDBOAdapter.notificationStateAdapter.encode(notificationState))
    bindString(2, database.NotificationDBOAdapter.typeAdapter.encode(type))
  }

    override fun toString(): String = "notification.sq:firstUnReadNotification"
  }

  private inner class NotificationCountByStateQuery<out T : Any>(
    public val notificationState: NotificationState,
    mapper: (SqlCursor) -> T
  ) : Query<T>(notificationCountByState, mapper) {
    /**
     * count(*) always yields exactly one row, 0 when nothing matches, which the non-null read of
     * column 0 relies on.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1100385450, """SELECT count(*) FROM NotificationDBO WHERE notificationState = ?""", 1) {
    bindString(1,
        database.NotificationDBOAdapter.notificationStateAdapter.encode(notificationState))
  }

    override fun toString(): String = "notification.sq:notificationCountByState"
  }

  private inner class UserNotificationQuery<out T : Any>(
    public val size: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(userNotification, mapper) {
    /**
     * Returns the newest rows by createdAt, with size bound as the LIMIT; for example, size 20
     * yields at most 20 rows.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-890322762, """SELECT * FROM NotificationDBO ORDER BY createdAt DESC LIMIT ?""", 1) {
    bindLong(1, size)
  }

    override fun toString(): String = "notification.sq:userNotification"
  }
}
