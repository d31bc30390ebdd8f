/*
 * Binds the parameters of the count statement for received-feedback coaching sessions. Its slot
 * layout is identical to AllReceivedFeedbackCoachingSessionsBinder up to the second search-string
 * slot, and it binds no sort, size or offset slots. The learner id is in slot 1, and the encoded
 * entity types, coaching ids and user ids are expanded in place. Each scalar that follows a list
 * is shifted by the sizes of the lists before it.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder

internal class AllReceivedFeedbackCoachingSessionsCountBinder(
    private val query: ReceivedReviewsCoachingQueriesImpl.AllReceivedFeedbackCoachingSessionsCountQuery,
    private val impl: ReceivedReviewsCoachingQueriesImpl
) : (SqlBinder) -> Unit {
  public override fun invoke(binder: SqlBinder) {
    binder.bindString(1, query.learnerId)
    var index_0 = 0
    val _type = query.entityTypes
    for (_item_0 in _type) {
      // The old counter value becomes the slot offset; a negative value means the Int wrapped, and
      // binding stops with an ArithmeticException.
      val index_1 = index_0++
      if (index_1 < 0) {
        throw ArithmeticException("Index overflow has happened.")
      }
      val item: EntityType = _item_0
      // Entity types go through the type adapter of impl's database, while the coaching and user
      // id strings are bound unchanged.
      val _encoded_0 = impl.database.EntityStaticAdapter.typeAdapter.encode(item)
      binder.bindString(2 + index_1, _encoded_0)
    }
    binder.bindLong(2 + query.entityTypes.size, query.filterByType)
    var index_2 = 0
    val _coachingIds = query.coachingIds
    for (_item_1 in _coachingIds) {
      val index_3 = index_2++
      if (index_3 < 0) {
        throw ArithmeticException("Index overflow has happened.")
      }
      val item: String = _item_1
      val _encoded_1 = item
      binder.bindString(3 + query.entityTypes.size + index_3, _encoded_1)
    }
    var index_4 = 0
    val _userIds = query.userIds
    for (_item_2 in _userIds) {
      val index_5 = index_4++
      if (index_5 < 0) {
        throw ArithmeticException("Index overflow has happened.")
      }
      val item: String = _item_2
      val _encoded_2 = item
      binder.bindString(3 + query.entityTypes.size + query.coachingIds.size + index_5, _encoded_2)
    }
    // Remaining parameter slots shift by the sizes of the expanded list arguments.
    binder.bindLong(3 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.filterUsers)
    // requireCompletedSessions fills two adjacent slots, so the statement holds two placeholders
    // for it.
    binder.bindLong(4 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.requireCompletedSessions)
    binder.bindLong(5 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.requireCompletedSessions)
    binder.bindLong(6 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.unscheduledSession)
    binder.bindLong(7 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.scheduleRangeFilter)
    binder.bindLong(8 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.startDate)
    binder.bindLong(9 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.endDate)
    // searchString also fills two slots and is the last parameter; with all three lists empty it
    // lands at slots 10 and 11.
    binder.bindString(10 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.searchString)
    binder.bindString(11 + query.entityTypes.size + query.coachingIds.size + query.userIds.size,
        query.searchString)
  }
}
