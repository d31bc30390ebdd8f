/*
 * Gathers a module's remote data through network API functions, with results wrapped in Arrow
 * Either values. fetchModule chains two dependent requests, resolving a playable id from the
 * entity before asking for coaching nodes. fetchModuleDetailsData runs the module, summary and
 * session requests concurrently and merges them into one tuple.
 */
package com.caltavik.felix.datasource.remote

import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.invalidError
import com.caltavik.felix.content.network.apis.fetchSingleEntity
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.datasource.request.EntitySessionRequestData
import com.caltavik.felix.datasource.request.EntitySummaryRequestData
import com.caltavik.felix.network.apis.fetchCoachingNodes
import com.caltavik.felix.network.apis.fetchEntitySession
import com.caltavik.felix.network.apis.fetchEntitySummary
import com.caltavik.felix.network.apis.fetchUserEvalParamDto
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import arrow.core.continuations.either

internal class ModuleRemoteDatasource {

  suspend fun fetchEntitySummary(
    entityId: String,
    userId: String
  ) =
    fetchEntitySummary(EntitySummaryRequestData(entityId, userId))

  suspend fun fetchModule(
    entityId: String,
    entityVersion: Int,
  ) = either {
    // A blank id or a version below 1 ends the block with an Unknown error before any request is
    // made.
    if (entityId.isBlank() || entityVersion < 1) shift<Unit>(invalidError(ErrorType.Unknown))
    val entityResponse = fetchSingleEntity(entityId).bind()
    // Takes the first game data entry whose version matches; if none matches, the block ends with
    // an Unknown error and nodes are never requested.
    val playableId = (entityResponse.gameData.firstOrNull { it.entityVersion == entityVersion }
      ?: shift(invalidError(ErrorType.Unknown))).playableId
    val nodesResponse = fetchCoachingNodes(entityId, playableId, entityVersion).bind()
    Pair(entityResponse, nodesResponse)
  }

  suspend fun fetchModuleDetailsData(
    entityId: String,
    entityVersion: Int,
    learnerId: String,
    sessionNo: Int
  ) = coroutineScope {
    either {
      // Module, summary and session are requested concurrently.
      val entityAsync = async { fetchModule(entityId, entityVersion) }
      val entitySummaryAsync = async {
        fetchEntitySummary(EntitySummaryRequestData(entityId, learnerId))
      }
      val entitySessionAsync = async {
        fetchEntitySession(EntitySessionRequestData(entityId, learnerId, sessionNo))
      }
      // Results are awaited in this order, so when several calls fail, the module's error is the
      // one returned.
      val (entityResponse, nodesResponse) = entityAsync.await().bind()
      val summaryResponse = entitySummaryAsync.await().bind()
      val sessionResponse = entitySessionAsync.await().bind()
      // The tuple order is entity, summary, nodes, session, unlike the pair order above.
      NTuple4(entityResponse, summaryResponse, nodesResponse, sessionResponse)
    }
  }

  internal suspend fun fetchUserEvalParamDto(
    entityId: String,
    learnerId: String,
    sessionNo: Int
  ) = fetchUserEvalParamDto(EntitySessionRequestData(entityId, learnerId, sessionNo))
}
