/*
 * Reads one eval-params result row by position, decodes its typed columns through the adapters on
 * impl.database, and passes all 24 values in column order to a caller-supplied mapper whose result
 * it returns. EvalParamsRowMapper has a matching parameter list and builds Evalparams.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enity.form.FormItemType
import com.caltavik.felix.beans.enity.form.Option
import com.caltavik.felix.beans.enity.form.Remediation
import com.caltavik.felix.beans.enums.EvalParamType
import com.squareup.sqldelight.db.SqlCursor

/**
 * The mapper's parameter order is tied to column indices 0 to 23. Reordering the query's columns
 * or this list without the other shifts every later value.
 */
private class EvalParamsCursorMapper(
    private val mapper: (
        String,
        EvalParamType,
        FormItemType,
        Int?,
        Int?,
        Boolean,
        Boolean,
        Int,
        Int,
        List<Option>?,
        Boolean,
        String?,
        String,
        Boolean,
        Boolean,
        String?,
        Boolean,
        Map<String, String>?,
        List<Remediation>?,
        EvalParamEvaluationVo?,
        EvalParamEvaluationVo?,
        String?,
        String?,
        Int?
    ) -> Any?,
    private val impl: EvalParamsQueriesImpl
) :
        Function1<SqlCursor, Any?> {
    override fun invoke(cursor: SqlCursor): Any? {
        // Non-null columns are unwrapped with !!, so a NULL in any of them throws
        // NullPointerException. Flag columns read as true only when the stored value equals 1, so
        // 0 and 2 both give false. Long columns are narrowed with toInt, which keeps only the low
        // 32 bits.
        return mapper(
                cursor.getString(0)!!,
                impl.database.FormEvalParamsAdapter.typeAdapter.decode(cursor.getString(1)!!),
                impl.database.FormEvalParamsAdapter.staticTypeAdapter.decode(cursor.getString(2)!!),
                cursor.getLong(3)?.toInt(),
                cursor.getLong(4)?.toInt(),
                cursor.getLong(5)!! == 1L,
                cursor.getLong(6)!! == 1L,
                cursor.getLong(7)!!.toInt(),
                cursor.getLong(8)!!.toInt(),
                cursor.getString(9)?.let {
                    impl.database.FormEvalParamsAdapter.optionsAdapter.decode(it)
                },
                cursor.getLong(10)!! == 1L,
                cursor.getString(11),
                cursor.getString(12)!!,
                cursor.getLong(13)!! == 1L,
                cursor.getLong(14)!! == 1L,
                cursor.getString(15),
                cursor.getLong(16)!! == 1L,
                cursor.getString(17)?.let {
                    impl.database.FormEvalParamsAdapter.guidanceAdapter.decode(it)
                },
                cursor.getString(18)?.let {
                    impl.database.FormEvalParamsAdapter.remediationsAdapter.decode(it)
                },
                cursor.getString(19)?.let {
                    // Columns 19 and 20 are decoded with the FormEvalParmaUserAdapter adapters,
                    // the ones EvalParamsUserInsertBinder encodes with, not with
                    // FormEvalParamsAdapter.
                    impl.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.decode(it)
                },
                cursor.getString(20)?.let {
                    impl.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.decode(
                            it
                    )
                },
                cursor.getString(21),
                cursor.getString(22),
                cursor.getLong(23)?.toInt()
        )
    }
}
