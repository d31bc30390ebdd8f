/*
 * Saves a batch of eval-param evaluations, keyed by eval param id, for one user, entity, reviewer
 * and session inside one traced transaction. If no user row matches an id, it reads the param
 * definition for entityVersion and inserts a new user row. Otherwise it overwrites the stored
 * draft evaluation. The edit flag decides whether written rows are marked as needing sync, and
 * every row in the batch gets the same timestamp.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.beans.enity.form.EvalParamEvaluationVo
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.entity.form.evalparams.FormEvalParmaUser
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.datetime.Clock

internal fun persistEvalParamEvaluation(
    actionId: ActionId,
    isInEditFlow: Boolean,
    evalParamEvaluationVoMap: Map<String, EvalParamEvaluationVo>,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int,
    entityVersion: Int,
) {
    // A Database is built and registered only when none is held yet, so later calls reuse it.
    var database = globalDatabase.get()
    if (database == null) {
        val driver = createDriverInternal()
        database = Database(driver)
        globalDatabase.set(database)
    }
    val db = database.database
    db.evalParamsQueries.transactionTraced(actionId, "persistEvalParamEvaluation") {
        // Rows written in the edit flow get false here; all other writes are marked dirty.
        val isSyncRequired = isInEditFlow.not()
        // Taken once, so inserted and updated rows in this batch carry the same time value.
        val time = Clock.System.now().toEpochMilliseconds()
        evalParamEvaluationVoMap.forEach { (id, vo) ->
            var evalParamEvaluationVo = vo
            // Looked up by all five keys; null means this user has no row for the param in this
            // session yet.
            val evalParamsUserData = db.evalParamsQueries.evalParamUserData(
                id = id,
                userId = userId,
                entityId = entityId,
                reviewerId = reviewerId,
                sessionNo = sessionNo,
            ).executeAsOneOrNull(actionId)
            if (evalParamsUserData == null) {
                // executeAsOne is used because a definition must exist for this id at
                // entityVersion, and the new row takes its entityId and entityVersion from that
                // definition rather than from the arguments.
                val evalParam = db.evalParamsQueries.evalParam(id, entityVersion)
                    .executeAsOne(actionId)
                // The type is stored with a USER_ prefix, the score comes from the submitted
                // evaluation and maxScore from the definition, and the time value fills both
                // timestamp slots.
                db.evalParamsQueries.insertUserData(
                    FormEvalParmaUser(
                        evalParam.id,
                        userId,
                        evalParam.entityId,
                        reviewerId,
                        sessionNo,
                        evalParam.entityVersion,
                        "USER_" + evalParam.type,
                        evalParamEvaluationVo.score,
                        evalParam.maxScore,
                        null,
                        evalParamEvaluationVo,
                        isSyncRequired,
                        time,
                        time,
                    ),
                )
                Logger.i(
                    "ReviewerFormDetailsLocalDatasource",
                    "inserted FormEvalParmaUser for id $evalParam",
                )
            } else {
                // Clearing N/A brings back the previous draft evaluation with N/A unset
                if (evalParamEvaluationVo.isNA == false &&
                    evalParamsUserData.draftReviewerEvaluationVo?.isNA == true
                ) {
                    // Example: the stored draft has isNA true and score 4, and the submitted
                    // evaluation has isNA false. The saved evaluation is then the stored draft
                    // with isNA set to false, so score 4 comes back and the submitted fields are
                    // dropped.
                    evalParamEvaluationVo =
                        evalParamsUserData.draftReviewerEvaluationVo?.copy(
                            isNA = false,
                        ) ?: evalParamEvaluationVo
                }
                // Only the draft evaluation, dirty flag and updatedAt are written here, and score
                // and maxScore are left as they are.
                db.evalParamsQueries.saveEvaluationVo(
                    draftReviewerEvaluationVo = evalParamEvaluationVo,
                    isDirty = isSyncRequired,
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
}
