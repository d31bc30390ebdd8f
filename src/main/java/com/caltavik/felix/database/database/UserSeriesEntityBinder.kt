/*
 * Writes one UserSeriesEntity row into a prepared statement, filling parameters 1 to 8 in column
 * order and encoding inviteType through the database's UserSeriesEntityAdapter.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.database.entity.UserSeriesEntity
import kotlin.jvm.internal.Lambda

/** Binds the columns of a [UserSeriesEntity] row to the insert statement, booleans as 1/0. */
private class UserSeriesEntityBinder(private val userSeriesEntity: UserSeriesEntity,
                                     private val entityQueries: EntityQueriesImpl) : Lambda<Unit>(1),
  (SqlBinder) -> Unit {
  override fun invoke(execute: SqlBinder) {
    with(userSeriesEntity) {
      // The nullable locked flag binds 1L, 0L or SQL null, and the same rule applies to exist at
      // parameter 8.
      execute.bindLong(1,(locked?.let { if (it) 1L else 0L }))
      execute.bindString(2,entityId)
      execute.bindString(3,entityQueries.database.UserSeriesEntityAdapter.inviteTypeAdapter.encode(inviteType))
      execute.bindLong(4,(dueOn))
      execute.bindLong(5,(invitedOn))
      execute.bindString(6,series)
      execute.bindLong(7,(displayOrder))
      execute.bindLong(8,(exist?.let { if (it) 1L else 0L }))
    }
  }
}
