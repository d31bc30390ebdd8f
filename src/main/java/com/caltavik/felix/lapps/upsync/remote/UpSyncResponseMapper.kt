/*
 * Converts a possibly null remote up-sync response into the LOUpSync domain response by copying
 * the scores and turning each keyed data wrapper into response data. Each wrapper maps its entity
 * part and its user part separately, and the user part takes the wrapper's map key as its ID.
 */
package com.caltavik.felix.lapps.upsync.remote

import com.caltavik.felix.beans.enums.EntityState
import com.caltavik.felix.lapps.beans.CompletionState
import com.caltavik.felix.lapps.beans.WelbeTraState
import com.caltavik.felix.lapps.upsync.LOUpSync

internal fun toUpSyncResponse(response: LOUpSyncResponse?): LOUpSync.Response {
    // A null response or null updatedData gives an empty map; otherwise every entry keeps its key,
    // which is also passed down as the user data's ID.
    val updatedData = if (response != null && response.updatedData != null)
        response.updatedData.mapValues { (userLoIdentifier, dataWrapper) ->
            dataWrapper.toUpSyncResponse(userLoIdentifier)
        } else emptyMap()

    // A null response gives 0 for both scores.
    return LOUpSync.Response(
        companyScore = response?.companyScore ?: 0,
        kScore = response?.kScore ?: 0,
        updatedData = updatedData
    )
}

private fun DataWrapper.toUpSyncResponse(key: String) = LOUpSync.ResponseData(
    entityData = entityData?.toUpSyncResponse(),
    userData = userData?.toUpSyncResponse(key),
    errorCode = errorCode
)

private fun EntityData.toUpSyncResponse() = LOUpSync.ResponseEntityData(
    entityState = EntityState.from(state),
    percentageCompletion = percentageCompletion,
    completedOn = completedOn,
    totalScore = totalScore,
    certificateReceived = certificateReceived,
    certificateUrl = certificateUrl
)

/**
 * completionState and playSequence stay null when absent; each play sequence entry is copied by
 * its start and size.
 */
private fun WelbeTraUserData.toUpSyncResponse(key: String) = LOUpSync.ResponseLOData(
    id = key,
    state = WelbeTraState.from(state),
    score = score,
    lifelinesUsed = lifelinesUsed,
    hintUsed = hintUsed,
    likeDislikeState = likeDislikeState,
    completionState = completionState?.let { CompletionState.from(it) },
    playSequence = playSequence?.map { LOUpSync.PlaySequence(it.start, it.size) },
    starred = starred,
    embedLoStatus = embedLoStatus
)
