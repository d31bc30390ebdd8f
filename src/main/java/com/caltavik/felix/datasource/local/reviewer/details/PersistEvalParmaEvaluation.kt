/*
 * Writes every submitted evaluation straight through saveEvaluationVo inside one traced
 * transaction, without looking up or inserting user rows. Each write is flagged dirty whatever the
 * flow, and the whole batch shares one timestamp.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.datetime.Clock

internal fun persistEvalParmaEvaluation(
    actionId: ActionId,
    evalParamEvaluationVoMap: Map<String, EvalParamEvaluationVo>,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
) {
    // Read before the database is set up, so the timestamp marks the call and not the start of the
    // transaction.
    val time = Clock.System.now().toEpochMilliseconds()
    var database = globalDatabase.get()
    if (database == null) {
        val driver = createDriverInternal()
        database = Database(driver)
        globalDatabase.set(database)
    }
    val db = database.database
    // Traces appear under this label, not under the function's own name.
    db.evalParamsQueries.transactionTraced(
        actionId,
        "persistEvalParamEvaluationWithoutCheckingUserData",
    ) {
        // An empty map opens the transaction and writes nothing.
        evalParamEvaluationVoMap.forEach { (id, vo) ->
            db.evalParamsQueries.saveEvaluationVo(
                draftReviewerEvaluationVo = vo,
                isDirty = true,
                updatedAt = time,
                id = id,
                userId = userId,
                entityId = entityId,
                reviewerId = reviewerId,
                sessionNo = sessionNo,
            )
        }
    }
}
