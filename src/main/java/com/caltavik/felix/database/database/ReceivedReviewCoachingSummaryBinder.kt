/*
 * Binds the coaching review summary statement with the same layout as the reviewers binder. The
 * learner id goes in slot 1, the encoded entity types from slot 2 on, and requireCompletedSessions
 * in the two slots right after them. An empty type list puts the flag in slots 2 and 3.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class ReceivedReviewCoachingSummaryBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.ReceivedReviewCoachingSummaryQuery,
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
