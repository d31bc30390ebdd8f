/*
 * Decodes one 39-column row from a SqlCursor and spreads the values, in column order, into the
 * vararg mapper it was given. Stored strings for enums and objects are decoded by adapters reached
 * through impl.database. Integer columns arrive as Long and are narrowed to Int or turned into
 * flags. Column index i must match argument slot i of the factory behind mapper, since position is
 * the only link between them.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.ReviewerSettings
import com.caltavik.felix.beans.enity.CompletionCriteria
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.ReviewerState
import com.squareup.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.FunctionN

/**
 * mapper turns the values into the result object, and impl provides the database that owns the
 * column adapters.
 */
internal class RecentlyReviewedCoachingSessionsMapper(
    private val mapper: FunctionN<Any>,
    private val impl: ReceivedReviewsCoachingQueriesImpl
) : Function1<SqlCursor, Any> {
    /**
     * The spread operator passes the 39 values as separate vararg arguments, so the factory sees
     * args.size of 39. A NULL in any !! column, such as 6 or 29, throws here. toInt keeps only the
     * low 32 bits of a Long, and a flag is true only when the column holds exactly 1L.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(*arrayOf(
        cursor.getString(0)!!, 
        cursor.getString(1)!!, 
        impl.database.EntityLearnerAdapter.stateAdapter.decode(cursor.getString(2)!!) as EntityState, 
        cursor.getLong(3)?.toInt() as Int?, 
        cursor.getString(4)?.let { impl.database.ReviewerLearnerRelationshipAdapter.entityStateAdapter.decode(it) } as EntityState?, 
        cursor.getLong(5)?.toInt() as Int?, 
        cursor.getString(6)!!, 
        cursor.getLong(7), 
        cursor.getLong(8)?.toInt() as Int?, 
        cursor.getLong(9)?.toInt() as Int?, 
        cursor.getLong(10), 
        cursor.getLong(11), 
        cursor.getLong(12), 
        cursor.getLong(13), 
        cursor.getLong(14), 
        cursor.getString(15)?.let { impl.database.ReviewerSessionSummaryAdapter.reviewerStateAdapter.decode(it) } as ReviewerState?, 
        cursor.getLong(16), 
        cursor.getLong(17)?.toInt() as Int?, 
        cursor.getLong(18)?.toInt() as Int?, 
        cursor.getString(19), 
        cursor.getString(20)!!, 
        cursor.getString(21)!!, 
        cursor.getString(22), 
        cursor.getString(23), 
        cursor.getString(24)!!, 
        cursor.getString(25)?.let { impl.database.EntityStaticAdapter.reviewerSettingsAdapter.decode(it) } as ReviewerSettings?, 
        cursor.getString(26)?.let { impl.database.EntityStaticAdapter.coachingSessionsTypeAdapter.decode(it) } as CoachingSessionType?, 
        impl.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(27)!!) as EntityType, 
        cursor.getLong(28)?.let {  it == 1L} as Boolean?, 
        cursor.getString(29)!!, 
        cursor.getString(30)?.let { impl.database.EntityVersionDataAdapter.completionCriteriaAdapter.decode(it) } as CompletionCriteria?, 
        cursor.getLong(31)?.let {  it == 1L} as Boolean?, 
        cursor.getLong(32), 
        cursor.getString(33)?.let { impl.database.ReviewerFormSubmissionMetaAdapter.formActionAdapter.decode(it) } as ReviewerState?, 
        cursor.getLong(34)?.let {  it == 1L} as Boolean?, 
        cursor.getLong(35), 
        cursor.getLong(36)?.toInt() as Int?, 
        cursor.getLong(37)?.toInt() as Int?, 
        cursor.getLong(38)!!
    ))
}
