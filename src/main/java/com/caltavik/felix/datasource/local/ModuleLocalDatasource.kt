/*
 * Stores module-related server responses in the shared SQLDelight database and exposes a live view
 * of an entity's activity details together with its supported documents. Each write gets the
 * database through getOrCreateMTDatabase, then runs its inserts inside one transactionTraced block
 * tagged with the caller's ActionId and a label naming the operation. The read path turns two
 * queries into flows and merges them, so observers get a new pair whenever either table changes.
 */
package com.caltavik.felix.datasource.local

import com.caltavik.felix.content.datasource.local.saveEntityData
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.database.entity.LearnerSession
import com.caltavik.felix.database.entity.ReviewerLearnerRelationship
import com.caltavik.felix.database.media.SupportedDocument
import com.caltavik.felix.database.reviewer.EntityActivityDetails
import com.caltavik.felix.datasource.responses.EntitySummaryResponse
import com.caltavik.felix.datasource.responses.NodeResponse
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.executeAsListFlow
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

// Returns the shared database, creating and registering it on first use.
private fun getOrCreateMTDatabase(): Database {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(createDriverInternal())
        globalDatabase.set(database)
    }
    return database
}

internal class ModuleLocalDatasource {
    internal val TAG: String = "ReviewerFormDetailsLocalDatasource"

    /**
     * Saves the four parts in a fixed order: entity data, summary, node hierarchy, then session
     * attempts. Each part is written by a helper on the same database.
     */
    fun saveModuleDetails(
        tupple: NTuple4<EntityDataResponse, EntitySummaryResponse, NodeResponse,
            SessionResponse>, syncTime: Long, actionId: ActionId
    ) {
        Logger.i(
            tag = TAG,
            message = "Saving mission details data"
        )
        val entityData = tupple.component1()
        val missionSummary = tupple.component2()
        val missionHierarchy = tupple.component3()
        val missionAttempts = tupple.component4()

        val database = getOrCreateMTDatabase()
        // All four saves share one traced transaction. Its label, saveModuleDetailsTuple, tells it
        // apart in traces from the pair overload below.
        database.database.transactionTraced(actionId, "saveModuleDetailsTuple") {
            saveEntityData(entityData, actionId)
            database.database.saveSummaryData(missionSummary, actionId)
            saveNodeData(database.database, missionHierarchy)
            // Sessions also receive syncTime and a false flag; the other three saves do not take
            // either value.
            database.database.saveSessionData(missionAttempts, false, syncTime, actionId)
        }
    }

    /**
     * The details value is null when no row matches both entityId and missionVersion. The document
     * list is looked up by entityId alone.
     */
    fun activityDetailsWithMedia(
        entityId: String,
        missionVersion: Int,
        actionId: ActionId
    ): Flow<Pair<EntityActivityDetails?, List<SupportedDocument>>> {
        val database = getOrCreateMTDatabase()
        val missionDetails = database.database.reviewerModuleDetailsQueries.entityActivityDetails(
            entityId,
            missionVersion
        ).asFlow()
        val supportedDocument = database.database.mediaQueries.supportedDocument(entityId)
            .executeAsListFlow(actionId)
        // combine emits only after both flows have produced a value, then re-emits with the latest
        // of each on every change. distinctUntilChanged drops a pair equal to the previous one,
        // for example when a table change re-runs the query but returns the same row and list.
        return combine(
            missionDetails.map { it.executeAsOneOrNull(actionId) },
            supportedDocument
        ) { entityDetails, documentlist ->
            return@combine Pair(entityDetails, documentlist)
        }.distinctUntilChanged()
    }

    /**
     * Inserts each relationship in list order within one transaction. An empty list still opens a
     * transaction but inserts nothing.
     */
    suspend fun saveRLR(
        list: List<ReviewerLearnerRelationship>,actionId: ActionId
    ) {
        // Any exception is caught and rethrown, so callers see when nothing was written.
        runCatching {
            val database = getOrCreateMTDatabase()
            coroutineScope {
                database.database.transactionTraced(actionId,"saveRLRList") {
                    list.forEach { rlr ->
                        database.database.reviewerLearnerRelationshipQueries
                            .insert(rlr)
                    }
                }
            }
        }.getOrThrow()
    }

   /**
    * Same pattern as saveRLR, but for learner sessions, using insertLearnerSession for each item.
    */
   suspend internal fun saveLearnerSession(
        list: List<LearnerSession>,
       actionId: ActionId
    ) {
       // As in saveRLR, failures are caught and rethrown, so callers get a signal that the write
       // failed.
       runCatching {
           val database = getOrCreateMTDatabase()
           coroutineScope {
               database.database.transactionTraced(actionId,"saveLearnerSessionList") {
                   list.forEach { learnerSession ->
                       database.database.learnerSessionQueries
                           .insertLearnerSession(learnerSession)
                   }
               }
           }
       }.getOrThrow()
    }

    /**
     * Lighter overload that writes only entity and node data. Summary and session tables are left
     * untouched.
     */
    fun saveModuleDetails(
        pair: Pair<EntityDataResponse, NodeResponse>,
        actionId: ActionId
    ) {
        val (entity, node) = pair
        val database = getOrCreateMTDatabase()
        database.database.transactionTraced(actionId,"saveModuleDetailsPair") {
            saveEntityData(entity, actionId)
            saveNodeData(database.database, node)
        }
    }

}
