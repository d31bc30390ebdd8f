/*
 * Forwards session calls to two network API functions and returns their Either results unchanged:
 * startSession passes the create request to startSessionReviewer, and fetchCurrentSession passes
 * the user and entity ids to fetchCurrentSessionData.
 */
package com.caltavik.felix.datasource.remote

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.datasource.request.CreateSessionRequestObject
import com.caltavik.felix.datasource.responses.CurrentSessionResponse
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.network.apis.fetchCurrentSessionData
import com.caltavik.felix.network.apis.startSessionReviewer
import arrow.core.Either

class SessionRemoteDatasource {
    internal suspend fun startSession(request: CreateSessionRequestObject): Either<FelixError, SessionResponse> {
        return startSessionReviewer(request)
    }

    internal suspend fun fetchCurrentSession(
        userId: String,
        entityId: String,
    ): Either<FelixError, CurrentSessionResponse> {
        // The ids are passed in the same order as this method's parameters, userId first and then
        // entityId.
        return fetchCurrentSessionData(userId, entityId)
    }
}
