/*
 * Reads the current row of a SqlCursor for the previous-completed-session query and converts each
 * of its 24 columns to the Kotlin type the mapper expects. It then calls the mapper with those
 * values in column order. The two text evaluation columns and the entity state are decoded through
 * adapters on evalParamsQueries.database, so those configured adapters decide how the values are
 * decoded.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.database.entity.form.evalparams.PrevCompletedSessionEvalParamsUserData
import com.squareup.sqldelight.db.SqlCursor

// Reads one row of the previous completed session query and hands its 24 columns to the mapper.
private class PrevCompletedSessionEvalParamsUserDataMapper(
    private val mapper: (
        id: String,
        userId_: String,
        entityId_: String,
        reviewerId_: String,
        session_no: Int,
        entity_id_no: Int,
        type: String,
        start_time: Int?,
        end_time: Int?,
        reviewer_evaluation_vo: EvalParamEvaluationVo?,
        draft_reviewer_evaluation_vo: EvalParamEvaluationVo?,
        is_dirty: Boolean,
        updated_at: Long,
        deleted_at: Long,
        userId__: String,
        entityId__: String,
        reviewerId__: String,
        session_no_Alias: Int,
        session_no_Alias2: Int,
        entityState: EntityState,
        score: Int,
        _id: Long?,
        entity_id_no_Alias: Int?,
        entity_id_Alias2: Int
    ) -> PrevCompletedSessionEvalParamsUserData,
    private val evalParamsQueries: EvalParamsQueriesImpl
) :
    (SqlCursor) -> Any {

    /**
     * Only columns 7, 8, 9, 10, 21 and 22 may be NULL, because every other column is forced with
     * !! and throws when NULL. Column 11 holds is_dirty as an integer and counts as true only when
     * it equals 1, so both 0 and 2 give false. Column 21 stays a Long, while the other integer
     * columns are narrowed with toInt.
     */
    override fun invoke(cursor: SqlCursor): Any = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getLong(4)!!.toInt(),
        cursor.getLong(5)!!.toInt(),
        cursor.getString(6)!!,
        cursor.getLong(7)?.toInt(),
        cursor.getLong(8)?.toInt(),
        cursor.getString(9)?.let {
            // A NULL column never reaches the adapter, because let runs only on a non-null string,
            // so the evaluation stays null.
            evalParamsQueries.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(
                it
            )
        },
        cursor.getString(10)?.let {
            evalParamsQueries.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(
                it
            )
        },
        cursor.getLong(11)!! == 1L,
        cursor.getLong(12)!!,
        cursor.getLong(13)!!,
        cursor.getString(14)!!,
        cursor.getString(15)!!,
        cursor.getString(16)!!,
        cursor.getLong(17)!!.toInt(),
        cursor.getLong(18)!!.toInt(),
        evalParamsQueries.database.ReviewerSummaryAdapter.entityStateAdapter.decode(
            cursor.getString(
                19
            )!!
        ),
        cursor.getLong(20)!!.toInt(),
        cursor.getLong(21),
        cursor.getLong(22)?.toInt(),
        cursor.getLong(23)!!.toInt()
    )

}
