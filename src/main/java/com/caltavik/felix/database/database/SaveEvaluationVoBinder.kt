/*
 * Fills the eight placeholders of the saveEvaluationVo statement from values captured at
 * construction. In order, these are the encoded draft evaluation, the dirty flag, the update time,
 * then id, userId, entityId, reviewerId and sessionNo.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.squareup.sqldelight.db.SqlPreparedStatement

// Binds the arguments of the saveEvaluationVo statement; statement indices start at 1.
private class SaveEvaluationVoBinder(
    private val draftReviewerEvaluationVo: EvalParamEvaluationVo?,
    private val isDirty: Boolean,
    private val updatedAt: Long,
    private val id: String,
    private val userId: String,
    private val entityId: String,
    private val reviewerId: String,
    private val sessionNo: Int,
    private val evalParamsQueries: EvalParamsQueriesImpl
) : Function1<SqlPreparedStatement, Unit> {

    override fun invoke(binder: SqlPreparedStatement) {

        // A null draft binds SQL NULL and the encode adapter is not called.
        binder.bindString(
            1,
            draftReviewerEvaluationVo?.let {
                evalParamsQueries.database.FormEvalParmaUserAdapter.draftReviewerEvaluationVoAdapter.encode(
                    it
                )
            }
        )
        // The flag is stored as 1 or 0, which matches the row mapper that reads is_dirty back as
        // true only for 1.
        binder.bindLong(2, if (isDirty) 1L else 0L)
        binder.bindLong(3, updatedAt)
        binder.bindString(4, id)
        binder.bindString(5, userId)
        binder.bindString(6, entityId)
        binder.bindString(7, reviewerId)
        // Widening the Int to Long is lossless, so every sessionNo binds unchanged.
        binder.bindLong(8, sessionNo.toLong())

    }

}
