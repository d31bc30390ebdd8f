/*
 * Binds an encoded relationship state, a sync time and a variable-length list of encoded entity
 * types to a state-update statement. Its parameter count therefore depends on the size of the
 * list.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement as SqlBinder
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState

internal class ReviewerLearnerRelationshipUpdateAssociationStateByTimeBinder(private val state: RelationshipState?, private val syncTime: Long, private val entityTypes: Collection<EntityType>, private val impl: ReviewerLearnerRelationshipQueriesImpl) : Function1<SqlBinder, Unit> {
  override fun invoke(execute: SqlBinder) {
    
      execute.bindString(1, if (state != null)impl.database.ReviewerLearnerRelationshipAdapter.stateAdapter.encode(state)  else null)
      // The two fixed values take positions 1 and 2, so two entity types land at 3 and 4, and an
      // empty collection binds nothing after the sync time.
      execute.bindLong(2, syncTime)
      // Entity types fill the IN list that follows the two fixed parameters
      entityTypes.forEachIndexed { index, entityType ->
    execute.bindString(3 + index, impl.database.ReviewerLearnerRelationshipAdapter.entityTypeAdapter.encode(entityType)
        )
  }
  }
}
