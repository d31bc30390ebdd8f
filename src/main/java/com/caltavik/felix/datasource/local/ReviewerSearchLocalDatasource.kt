/*
 * Exposes the reviewer's learner list and entity search results as flows backed by the local
 * database. Both functions fetch the shared database holder and build a query. They wrap the query
 * with asFlow, so a change to the tables it reads runs it again. Each run executes under the given
 * action id, and distinctUntilChanged drops a run that yields a list equal to the previous one.
 */
package com.caltavik.felix.datasource.local

import com.caltavik.felix.beans.enity.ModuleLearners
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.database.search.ReviewerEntitySearch
import com.caltavik.felix.executeAsList
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.runtime.coroutines.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun getLearners(reviewerId:String, actionId: ActionId): Flow<List<ModuleLearners>> {

    // Reuse the shared database, creating it on first use
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    val reviewerDashboardQuery = database.database.reviewerDashboardQueries

    // Coaching and mission types are joined into one list, so learners from both module kinds come
    // back in a single result.
    return reviewerDashboardQuery.learnersByModuleType(
        reviewerId,
        EntityType.coachings()+ EntityType.missions(),
        { id, learnerName, imageUrl, displayName, state ->
            ModuleLearners(id, learnerName, imageUrl, displayName, state)
        }
    ).asFlow().map { it.executeAsList(actionId) }.distinctUntilChanged()
}
fun getResult(reviewerId: String, searchString: String,userIds:List<String>,entityTypes:List<EntityType>,actionId:ActionId): Flow<List<ReviewerEntitySearch>> {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    val caltavik = database.database
    Logger.i("MissionSearchLocalDatasource", "search query initiating")
    // The size of userIds is passed as its own Long argument next to the list itself; for example,
    // three ids give 3L.
    return  caltavik.reviewerEntitySearchQueries.reviewerEntitySearch(entityTypes,reviewerId,searchString,userIds,userIds.size.toLong())
        .asFlow().map { it.executeAsList(actionId) }.distinctUntilChanged()
}
