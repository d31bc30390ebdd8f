/*
 * Binds the reviewers statement for a learner's received coaching sessions. The learner id goes in
 * slot 1, and each EntityType is encoded through the database's type adapter and bound from slot 2
 * on. requireCompletedSessions then fills the next two slots; with three types it lands in slots 5
 * and 6.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class AllReviwersForReceivedCoachingSessionsBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.AllReviwersForReceivedCoachingSessionsQuery,
    private val impl: ReceivedReviewsCoachingQueriesImpl
) : (SqlBinder) -> Unit {
  public override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.learnerId)
    var index_0 = 0
    val _type = query.type
    for (_item_0 in _type) {
      val index_1 = index_0++
      if (index_1 < 0) {
        throw ArithmeticException("Index overflow has happened.")
      }
      val item: EntityType = _item_0
      val _encoded_0 = impl.database.EntityStaticAdapter.typeAdapter.encode(item)
      binder.bindString(2 + index_1, _encoded_0)
    }
    binder.bindLong(2 + query.type.size, query.requireCompletedSessions)
    binder.bindLong(3 + query.type.size, query.requireCompletedSessions)
  }
}
