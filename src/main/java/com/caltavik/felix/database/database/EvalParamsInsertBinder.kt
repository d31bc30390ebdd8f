/*
 * Binds every field of one FormEvalParams to the 25 placeholders of an insert statement, numbered
 * from 1. Flags become 1 or 0, and typed values, lists and maps become strings through the
 * FormEvalParamsAdapter encoders. The placeholder order differs from the column order
 * EvalParamsCursorMapper reads, so each index must be checked against the statement.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.entity.form.evalparams.FormEvalParams
import com.squareup.sqldelight.db.SqlPreparedStatement

private class EvalParamsInsertBinder(
    private val params: FormEvalParams,
    private val impl: EvalParamsQueriesImpl
) :
        Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(1, params.id)
        binder.bindLong(2, params.entityVersion.toLong())
        binder.bindString(
                3,
                impl.database.FormEvalParamsAdapter.typeAdapter.encode(params.type)
        )
        // Whatever type low and high hold, only their Int value is stored, and a null binds SQL
        // NULL. The same holds for staticVersion.
        binder.bindLong(4, params.low?.toInt()?.toLong())
        binder.bindLong(5, params.high?.toInt()?.toLong())
        binder.bindString(6, params.entityId)
        // EvalParamsCursorMapper reads a flag back as true only when it equals 1, so this 1 or 0
        // encoding must stay.
        binder.bindLong(7, if (params.mandatory) 1L else 0L)
        binder.bindLong(8, if (params.allowNA) 1L else 0L)
        binder.bindLong(9, params.maxScore.toLong())
        binder.bindString(10, params.parentId)
        binder.bindLong(11, params.evalParamsOrder.toLong())
        // Options, keywords, guidance and remediations are encoded only when non-null. A missing
        // list or map is therefore stored as NULL, not as an encoded empty value.
        binder.bindString(
                12,
                params.options?.let {
                    impl.database.FormEvalParamsAdapter.optionsAdapter.encode(it)
                }
        )
        binder.bindLong(13, if (params.isScoring) 1L else 0L)
        binder.bindString(
                14,
                impl.database.FormEvalParamsAdapter.staticTypeAdapter.encode(params.staticType)
        )
        binder.bindLong(15, params.staticVersion?.toInt()?.toLong())
        binder.bindString(16, params.staticId)
        binder.bindString(17, params.name)
        binder.bindString(18, params.desc)
        binder.bindLong(19, if (params.allowRemediations) 1L else 0L)
        binder.bindLong(20, if (params.allowComments) 1L else 0L)
        binder.bindLong(21, if (params.guidanceEnabled) 1L else 0L)
        binder.bindString(22, params.guidanceDesc)
        binder.bindString(
                23,
                params.keywords?.let {
                    impl.database.FormEvalParamsAdapter.keywordsAdapter.encode(it)
                }
        )
        binder.bindString(
                24,
                params.guidance?.let {
                    impl.database.FormEvalParamsAdapter.guidanceAdapter.encode(it)
                }
        )
        binder.bindString(
                25,
                params.remediations?.let {
                    impl.database.FormEvalParamsAdapter.remediationsAdapter.encode(
                            it
                    )
                }
        )
    }
}
