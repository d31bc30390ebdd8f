/*
 * Binds one FormEvalParmaUser to the 14 placeholders of an insert statement, numbered from 1. The
 * type is bound as a raw string and isDirty as 1 or 0. The two evaluation values become strings
 * through the FormEvalParmaUserAdapter encoders, which the cursor mappers here use to decode them.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.squareup.sqldelight.db.SqlPreparedStatement

private class EvalParamsUserInsertBinder(
    private val user: FormEvalParmaUser,
    private val impl: EvalParamsQueriesImpl
) :
        Function1<SqlPreparedStatement, Unit> {
    override fun invoke(binder: SqlPreparedStatement) {
        binder.bindString(1, user.id)
        binder.bindString(2, user.userId)
        binder.bindString(3, user.entityId)
        binder.bindString(4, user.reviewerId)
        binder.bindLong(5, user.sessionNo.toLong())
        binder.bindLong(6, user.entityVersion.toLong())
        binder.bindString(7, user.type)
        // Score and maxScore keep only their Int value. A null in either of them, or in either
        // evaluation value, binds NULL.
        binder.bindLong(8, user.score?.toInt()?.toLong())
        binder.bindLong(9, user.maxScore?.toInt()?.toLong())
        binder.bindString(
                10,
                user.reviewerEvaluationVo?.let {
                    impl.database.FormEvalParmaUserAdapter.reviewerEvaluationVoAdapter.encode(
                            it
                    )
                }
        )
        binder.bindString(
                11,
                user.draftReviewerEvaluationVo?.let {
                    impl.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.encode(
                            it
                    )
                }
        )
        binder.bindLong(12, if (user.isDirty) 1L else 0L)
        binder.bindLong(13, user.syncedAt)
        binder.bindLong(14, user.updatedAt)
    }
}
