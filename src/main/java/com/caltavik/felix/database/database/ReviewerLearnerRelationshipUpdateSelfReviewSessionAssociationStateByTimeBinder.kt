package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState

/**
 * The statement needs 4 + entityTypes.size parameters. For example, three types take positions 3
 * to 5 and userId then fills positions 6 and 7. Reordering these binds breaks the mapping.
 */
internal class ReviewerLearnerRelationshipUpdateSelfReviewSessionAssociationStateByTimeBinder(private val state: RelationshipState?, private val syncTime: Long, private val entityTypes: Collection<EntityType>, private val userId: String, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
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
