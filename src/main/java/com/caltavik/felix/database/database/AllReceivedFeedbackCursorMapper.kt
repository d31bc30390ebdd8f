/*
 * Turns one row of the received-feedback query into a value. It decodes each column, using the
 * column adapters reached through the queries object's database, and hands the results to a
 * FunctionN mapper. That mapper's 39 parameters must match these columns in position and runtime
 * type, as ReceivedFeedbackFactory's do. The result is typed Any?, so callers cast it.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.coaching.dashboard.recivedreviews.ReceivedFeedback
import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

// Reads the 39 columns of a received feedback row and hands them to the mapper in column order.
internal class AllReceivedFeedbackCursorMapper(
    private val mapper: FunctionN<ReceivedFeedback>,
    private val queries: ReceivedReviewsCoachingQueriesImpl
) : (SqlCursor) -> Any? {
    /**
     * A column read with !! must be non-null, or a NullPointerException is thrown before the
     * mapper runs. Nullable text columns are decoded only when present, through let, so a null
     * stays null and never reaches an adapter. Integer columns arrive as Long and are narrowed
     * with toInt where the mapper expects Int. Columns 28, 31 and 34 become true only for exactly
     * 1: 0 or 2 gives false, and null stays null.
     */
    override fun invoke(cursor: SqlCursor): Any? = mapper.invoke (
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            queries.database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!),
            cursor.getLong(3)?.toInt(),
            cursor.getString(4)?.let { queries.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) },
            cursor.getLong(5)?.toInt(),
            cursor.getString(6)!!,
            cursor.getLong(7),
            cursor.getLong(8)?.toInt(),
            cursor.getLong(9)?.toInt(),
            cursor.getLong(10),
            cursor.getLong(11),
            cursor.getLong(12),
            cursor.getLong(13),
            cursor.getLong(14),
            cursor.getString(15)?.let { queries.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) },
            cursor.getLong(16),
            cursor.getLong(17)?.toInt(),
            cursor.getLong(18)?.toInt(),
            cursor.getString(19),
            cursor.getString(20)!!,
            cursor.getString(21)!!,
            cursor.getString(22),
            cursor.getString(23),
            cursor.getString(24)!!,
            cursor.getString(25)?.let { queries.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) },
            cursor.getString(26)?.let { queries.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) },
            queries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(27)!!),
            cursor.getLong(28)?.let { it == 1L },
            cursor.getString(29)!!,
            cursor.getString(30)?.let { queries.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) },
            cursor.getLong(31)?.let { it == 1L },
            cursor.getLong(32),
            cursor.getString(33)?.let { queries.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) },
            cursor.getLong(34)?.let { it == 1L },
            cursor.getLong(35),
            cursor.getLong(36)?.toInt(),
            cursor.getLong(37)?.toInt(),
            cursor.getLong(38)!!
    )
}
