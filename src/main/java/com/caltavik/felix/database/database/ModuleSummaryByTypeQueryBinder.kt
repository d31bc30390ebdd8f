/*
 * Binds a ModuleSummaryByTypeQuery with the reviewer id first and then its types, each encoded to
 * stored text.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

internal class ModuleSummaryByTypeQueryBinder(
  private val query: ReviewerDashboardQueriesImpl.ModuleSummaryByTypeQuery<*>,
  private val `impl`: ReviewerDashboardQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    binder.bindString(1, query.reviewerId)
    // Type i goes to index i + 2, so three types fill indices 2, 3 and 4.
    query.type.forEachIndexed { index, element ->
      binder.bindString(index + 2, `impl`.database.EntityStaticAdapter.typeAdapter.encode(element))
    }
  }
}
