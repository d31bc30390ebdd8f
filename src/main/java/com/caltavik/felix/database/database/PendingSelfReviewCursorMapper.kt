/*
 * Reads nine columns of one pending self-review row, in the same way as
 * PendingReviewerCursorMapper, and passes them in order to a caller-supplied mapper whose result
 * it returns. PendingSelfReviewRowMapper matches that signature. The evaluation columns are
 * decoded only when present, and the entity type is decoded through EntityStaticAdapter.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityType
import com.squareup.sqldelight.db.SqlCursor

private class PendingSelfReviewCursorMapper(
    private val mapper: (
        String,
        EvalParamEvaluationVo?,
        Int,
        EvalParamEvaluationVo?,
        String,
        String,
        Int,
        String,
        EntityType
    ) -> Any?,
    private val impl: EvalParamsQueriesImpl
) :
        Function1<SqlCursor, Any?> {
    override fun invoke(cursor: SqlCursor): Any? {
        // Columns 0, 2 and 4 to 8 are unwrapped with !!, so a NULL in any of them throws. Column 2
        // and column 6 are narrowed with toInt.
        return mapper(
                cursor.getString(0)!!,
                cursor.getString(1)?.let {
                    impl.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it)
                },
                cursor.getLong(2)!!.toInt(),
                cursor.getString(3)?.let {
                    impl.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(
                            it
                    )
                },
                cursor.getString(4)!!,
                cursor.getString(5)!!,
                cursor.getLong(6)!!.toInt(),
                cursor.getString(7)!!,
                impl.database.EntityStaticAdapter.typeAdapter.decode(cursor.getString(8)!!)
        )
    }
}
