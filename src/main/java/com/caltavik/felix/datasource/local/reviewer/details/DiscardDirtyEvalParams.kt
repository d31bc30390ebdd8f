/*
 * Reverts the eval params of one entity version, session, user and reviewer to the reviewer's
 * saved evaluation. It takes one timestamp and reuses or creates the shared database. It collects
 * the matching eval param ids first. Then, inside one traced transaction, it reads each param's
 * user data and writes the reviewer value back through saveEvaluationVo.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.datasource.local.evalParams
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import kotlinx.datetime.Clock

class DiscardDirtyEvalParams(
    private val entityId: String,
    private val entityVersion: Int,
    private val sessionNo: Int,
    private val userId: String,
    private val reviewerId: String,
    private val actionId: ActionId
) {

    operator fun invoke() {

        // Taken once before the transaction, so every row written in this call gets the same
        // timestamp.
        val now = Clock.System.now().toEpochMilliseconds()
        // Uses the process-wide database held in globalDatabase, and creates and stores one only
        // when none is set yet.
        val db = globalDatabase.get() ?: Database(createDriverInternal()).also {
            globalDatabase.set(it)
        }

        val database = db.database

        // The ids are gathered before the transaction opens; if nothing matches, the list is empty
        // and the transaction writes no rows.
        val ids = evalParams(
            entityId,
            entityVersion,
            sessionNo,
            userId,
            reviewerId
        )
            .executeAsList(
                actionId
            ).map {
                it.id
            }

        database.evalParamsQueries.transactionTraced(
            actionId,
            "discardDirtyEvalParams"
        ) {
            // Restore each eval param from the reviewer's saved evaluation and clear its edited flag
            ids.forEach { evalParamId ->

                val userData = database.evalParamsQueries.evalParamUserData(
                    evalParamId,
                    userId,
                    entityId,
                    reviewerId,
                    sessionNo
                ).executeAsOneOrNull(actionId)

                // When no user data row exists, this is null, and null is then saved as the
                // evaluation instead of the old value being kept.
                val reviewerEvaluationVo = userData?.reviewerEvaluationVo

                database.evalParamsQueries.saveEvaluationVo(
                    reviewerEvaluationVo,
                    false,
                    now,
                    evalParamId,
                    userId,
                    entityId,
                    reviewerId,
                    sessionNo
                )
            }
        }


    }

}
