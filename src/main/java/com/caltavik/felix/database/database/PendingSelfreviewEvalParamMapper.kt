/*
 * Converts the current row of a SqlCursor by reading nine columns by position. The two evaluation
 * columns and the entity type are decoded through adapters reached via evalParamsQueries.database,
 * and the results go to the supplied mapper. The cursor must already sit on a row, because this
 * class never advances it.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.entity.form.evalparams.PendingEvalParam
import com.squareup.sqldelight.db.SqlCursor

// Reads one row of the pending self-review query and hands its columns to the mapper.
private class PendingSelfreviewEvalParamMapper(
    private val mapper: (
        id: String,
        reviewer_evaluation_vo: EvalParamEvaluationVo?,
        score: Int,
        draft_reviewer_evaluation_vo: EvalParamEvaluationVo?,
        reviewerId: String,
        userId: String,
        number: Int,
        entityId: String,
        entityType: EntityType
    ) -> PendingEvalParam,
    private val evalParamsQueries: EvalParamsQueriesImpl
) :
    (SqlCursor) -> Any {

    /**
     * Positions 0 to 8 must follow the SELECT column order. A NULL in any column forced with !!
     * throws NullPointerException. A NULL in column 1 or 3 skips decoding and yields a null
     * evaluation. Integer columns arrive as Long and are narrowed with toInt, so a stored value
     * above Int.MAX_VALUE would wrap to a wrong number.
     */
    override fun invoke(cursor: SqlCursor): Any {
        return mapper(
            cursor.getString(0)!!,
            cursor.getString(1)?.let { evalParamsQueries.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it) },
            cursor.getLong(2)!!.toInt(),
            cursor.getString(3)?.let { evalParamsQueries.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(it) },
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getLong(6)!!.toInt(),
            cursor.getString(7)!!,
            evalParamsQueries.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
        )
    }

}
