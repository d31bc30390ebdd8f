/*
 * Restores the stored reviewer evaluation onto each listed evaluation parameter for one user,
 * entity, reviewer and session. It first reuses the shared database, or creates one and stores it,
 * and then works through the parameters one by one. For each parameter it reads the user data row
 * and writes its reviewer value object back through saveEvaluationVo.
 */
package com.caltavik.felix.datasource.local.reviewer.details

import kotlinx.datetime.Clock
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId

internal fun removeEvalParmaEvaluation(
    actionId: ActionId,
    evalParmaIds: Array<String>,
    userId: String,
    entityId: String,
    reviewerId: String,
    sessionNo: Int
) {
    // This timestamp is taken once before the loop, so every parameter written by this call gets
    // the same last-updated value.
    val lastUpdatedMillis = Clock.System.now().toEpochMilliseconds()

    (globalDatabase.get()
    ?: Database(createDriverInternal())
        .also {
            // The new instance is stored so that later calls reuse it instead of opening another
            // driver.
            globalDatabase.set(it)
        })
        .database
        .run {
            // The reads and writes for all parameters run inside a single traced transaction named
            // for this operation.
            evalParamsQueries.transactionTraced(
                actionId,
                "reviewEvalParamEvaluationReviewerForDetails"
            ) {
                // Restores each parameter's evaluation from the reviewer's saved evaluation
                evalParmaIds.forEach { evalParmaId ->
                    val evalParamData =
                        evalParamsQueries.evalParamUserData(
                            evalParmaId,
                            userId,
                            entityId,
                            reviewerId,
                            sessionNo
                        ).executeAsOneOrNull(actionId)

                    // If no row is found or the reviewer value object is null, null is saved and
                    // the flag argument is false.
                    val evalParamEvaluationVo =  evalParamData?.reviewerEvaluationVo
                        evalParamsQueries.saveEvaluationVo(
                            evalParamEvaluationVo,
                            evalParamEvaluationVo != null,
                            lastUpdatedMillis,
                            evalParmaId,
                            userId,
                            entityId,
                            reviewerId,
                            sessionNo
                        )
                    }
            }
        }
}
