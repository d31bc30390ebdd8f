/*
 * Builds a PrevCompletedSessionEvalParamsUserData from the 24 already-decoded column values of a
 * previous-completed-session row by forwarding them to its constructor by position. Because it is
 * an object with an operator invoke, it can be called like a function and matches the mapper shape
 * that the cursor mapper expects.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.database.entity.form.evalparams.PrevCompletedSessionEvalParamsUserData

// Default mapper that builds a PrevCompletedSessionEvalParamsUserData from the query columns.
private object PrevCompletedSessionEvalParamsUserDataFactory {

    /**
     * The trailing underscores and Alias suffixes keep repeated columns of the joined row apart.
     * Each name has its own fixed position, so reordering parameters here or in the constructor
     * would silently swap values of the same type, for example session_no with session_no_Alias.
     */
    operator fun invoke(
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

    ): PrevCompletedSessionEvalParamsUserData {
        // No checks or conversions happen here. Nullable inputs such as start_time, end_time, _id
        // and entity_id_no_Alias are stored exactly as given.
        return PrevCompletedSessionEvalParamsUserData(
            id,
            userId_,
            entityId_,
            reviewerId_,
            session_no,
            entity_id_no,
            type,
            start_time,
            end_time,
            reviewer_evaluation_vo,
            draft_reviewer_evaluation_vo,
            is_dirty,
            updated_at,
            deleted_at,
            userId__,
            entityId__,
            reviewerId__,
            session_no_Alias,
            session_no_Alias2,
            entityState,
            score,
            _id,
            entity_id_no_Alias,
            entity_id_Alias2
        )
    }

}
