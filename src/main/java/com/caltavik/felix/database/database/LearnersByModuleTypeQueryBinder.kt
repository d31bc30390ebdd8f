/*
 * Binds a LearnersByModuleTypeQuery with the reviewer id at index 1 and each requested type,
 * encoded by the entity type adapter, from index 2 on.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class LearnersByModuleTypeQueryBinder(
  private val query: ReviewerDashboardQueriesImpl.LearnersByModuleTypeQuery<*>,
  private val `impl`: ReviewerDashboardQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.reviewerId)
    // An empty type list leaves only the reviewer id bound.
    query.type.forEachIndexed { index, element ->
      binder.bindString(index + 2, `impl`.database.EntityStaticAdapter.typeAdapter.encode(element))
    }
  }
}
