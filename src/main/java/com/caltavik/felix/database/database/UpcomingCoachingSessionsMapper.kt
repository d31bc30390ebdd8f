/*
 * Turns one cursor row into whatever the supplied FunctionN builds, without knowing the result
 * type. Each column is read by index in a fixed order. Adapter-backed columns are decoded through
 * the adapters held on queries.database. The column order must therefore match both the SELECT and
 * the argument order that the mapper expects, as in UpcomingCoachingSessionsRowFactory.
 */
package com.caltavik.felix.database.database

import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.FunctionN

/**
 * Reads one row of the upcoming coaching sessions query, decoding adapted columns,
 * and passes the 36 column values to [mapper].
 */
internal class UpcomingCoachingSessionsMapper(
      private val mapper: FunctionN<Any>,
      private val queries: FeedbackCoachingQueriesImpl
    ) : Function1<SqlCursor, Any> {
      /**
       * Columns read with !! must not be null, or a NullPointerException is thrown. Nullable
       * columns pass null through and skip their adapter. Integer columns arrive as Long and are
       * narrowed with toInt(). Columns 31 and 34 become true only when they equal 1L, so 0 gives
       * false. Column 20 is always decoded and must be present.
       */
      override operator fun invoke(cursor: SqlCursor): Any = mapper.invoke(
        cursor.getLong(0)?.toInt(),
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getLong(4)?.toInt(),
        cursor.getLong(5)!!.toInt(),
        cursor.getString(6)?.let { databaseValue ->
          queries.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(databaseValue)
        },
        cursor.getString(7)?.let { databaseValue ->
          queries.database.ReviewerLearnerRelationshipAdapter.stateAdapter.decode(databaseValue)
        },
        cursor.getLong(8),
        cursor.getLong(9)?.toInt(),
        cursor.getLong(10)?.toInt(),
        cursor.getLong(11),
        cursor.getLong(12),
        cursor.getLong(13)?.toInt(),
        cursor.getString(14)!!,
        cursor.getString(15)!!,
        cursor.getLong(16)!!.toInt(),
        cursor.getString(17)!!,
        cursor.getString(18)?.let { databaseValue ->
          queries.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(databaseValue)
        },
        cursor.getString(19)?.let { databaseValue ->
          queries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(databaseValue)
        },
        queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(20)!!),
        cursor.getLong(21),
        cursor.getLong(22)?.toInt(),
        cursor.getLong(23)?.toInt(),
        cursor.getLong(24),
        cursor.getLong(25),
        cursor.getLong(26),
        cursor.getString(27)?.let { databaseValue ->
          queries.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(databaseValue)
        },
        cursor.getString(28),
        cursor.getString(29)!!,
        cursor.getString(30)?.let { databaseValue ->
          queries.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(databaseValue)
        },
        cursor.getLong(31)?.let { it == 1L },
        cursor.getLong(32),
        cursor.getString(33)?.let { databaseValue ->
          queries.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(databaseValue)
        },
        cursor.getLong(34)?.let { it == 1L },
        cursor.getLong(35)!!
      )
    }
