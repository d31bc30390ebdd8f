package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState

/**
 * Every position after the IN list shifts with its size. With two entity types at 3 and 4, the
 * user id goes to 5 and 6, so the total is four plus the type count.
 */
internal class ReviewerLearnerRelationshipUpdateLearnerSessionAssociationStateByTimeBinder(private val state: RelationshipState?, private val syncTime: Long, private val entityTypes: Collection<EntityType>, private val userId: String, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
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
