/*
 * Binds a CoachingSessionsQuery in placeholder order. It binds the coaching types encoded through
 * the entity type adapter, then the reviewer id, the competency ids and their filter flag, the
 * coaching ids and their flag, and last the user ids and their flag.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlPreparedStatement

// Bind indices are 1-based and shift by the sizes of the preceding list arguments.
internal class CoachingSessionsQueryBinder(
  private val query: ReviewerDashboardQueriesImpl.CoachingSessionsQuery<*>,
  private val `impl`: ReviewerDashboardQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(binder: SqlPreparedStatement) {
    // Types come first, so even the reviewer id's index shifts with their count, and each type is
    // bound in its encoded text form.
    query.coachingTypes.forEachIndexed { index, element ->
      binder.bindString(index + 1,
          `impl`.database.EntityStaticAdapter.typeAdapter.encode(element))
    }
    binder.bindString(1 + query.coachingTypes.size, query.reviewerId)
    query.competencyIds.forEachIndexed { index, element ->
      binder.bindString(index + 2 + query.coachingTypes.size, element)
    }
    binder.bindLong(2 + query.coachingTypes.size + query.competencyIds.size,
        query.filterCompetency)
    query.coachingIds.forEachIndexed { index, element ->
      binder.bindString(index + 3 + query.coachingTypes.size + query.competencyIds.size, element)
    }
    binder.bindLong(3 + query.coachingTypes.size + query.competencyIds.size + query.coachingIds.size,
        query.filterCoaching)
    query.userIds.forEachIndexed { index, element ->
      binder.bindString(index + 4 + query.coachingTypes.size + query.competencyIds.size +
          query.coachingIds.size, element)
    }
    // With 1 type, 2 competencies, 0 coaching ids and 1 user, the type goes to 1, the reviewer to
    // 2, competencies to 3–4, filterCompetency to 5, filterCoaching to 6, the user to 7 and
    // filterUsers to 8.
    binder.bindLong(4 + query.coachingTypes.size + query.competencyIds.size + query.coachingIds.size
        + query.userIds.size, query.filterUsers)
  }
}
