/*
 * Writes one EntityLearner row into a prepared statement: invoked with the statement, the binder
 * fills parameters 1 to 8 in column order, turning state values into strings through the
 * database's learner adapters.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.database.entity.EntityLearner
import kotlin.jvm.internal.Lambda

/** Binds the columns of an [EntityLearner] row to the insert statement. */
private class EntityLearnerBinder(private val entityLearner: EntityLearner,
                                  private val entityQueries: EntityQueriesImpl) : Lambda<Unit>(1),
  (SqlBinder) -> Unit {
  override fun invoke(execute: SqlBinder) {
    with(entityLearner) {
      execute.bindString(1,entityId)
      execute.bindString(2,learnerId)
      execute.bindLong(3,(entityVersion.toLong()))
      execute.bindLong(4,(addedOn))
      execute.bindLong(5,(dueOn))
      execute.bindString(6,moduleRelevance)
      execute.bindString(7,entityQueries.database.EntityLearnerAdapter.stateAdapter.encode(state))
      // A null sessionState binds SQL null and skips the adapter, while state at parameter 7 has
      // no null guard and is always encoded.
      execute.bindString(8,sessionState?.let { entityQueries.database.EntityLearnerAdapter.sessionStateAdapter.encode(it) })
    }
  }
}
