package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState

/**
 * The user id positions depend on entityTypes.size. For example, with one type at position 3,
 * userId binds at 4 and 5. With no types, userId binds at 3 and 4.
 */
internal class ReviewerLearnerRelationshipUpdateReviwerSessionAssociationStateByTimeBinder(private val state: RelationshipState?, private val syncTime: Long, private val entityTypes: Collection<EntityType>, private val userId: String, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
  override fun invoke(execute: SqlBinder) {
    
      execute.bindString(1, if (state != null)impl.database.ReviewerLearnerRelationshipAdapter.stateAdapter.encode(state)  else null)
      execute.bindLong(2, syncTime)
      // Entity types fill the IN list that follows the two fixed parameters
      entityTypes.forEachIndexed { index, entityType ->
    execute.bindString(3 + index, impl.database.ReviewerLearnerRelationshipAdapter.entityTypeAdapter.encode(entityType)
        )
  }
    // The user id is bound to both parameters after the IN list
    execute.bindString(3+entityTypes.size, userId)
    execute.bindString(4+entityTypes.size, userId)
  }
}
