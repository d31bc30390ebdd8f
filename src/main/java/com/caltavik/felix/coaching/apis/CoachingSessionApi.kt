/*
 * Reads and changes coaching sessions on the backend. Three paged GraphQL queries and a dashboard
 * count read sessions through globalCoachingGQLClient, and a GraphQL bulk mutation saves
 * evaluation parameters. Five HTTP calls update, schedule, start, review and add feedback to a
 * session through globalFelixHttpClient. Each HTTP call checks that the client exists, builds a
 * Request with a path and body, and copies it into a Ktor HttpRequestBuilder with headers, URL and
 * method. It then runs the request and decodes the body inside execute. Errors raised while the
 * request runs become a FelixError on the Left of an Either, with 503 responses, client errors and
 * other throwables mapped differently.
 */
package com.caltavik.felix.coaching.apis

import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.invalidError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.beans.requests.SessionFeedbackRequest
import com.caltavik.felix.coaching.ActivityDashboardCountQuery
import com.caltavik.felix.coaching.BulkUpdateMutation
import com.caltavik.felix.coaching.LearnerSessionsQuery
import com.caltavik.felix.coaching.ReviewerSessionsQuery
import com.caltavik.felix.coaching.SelfReviewSessionsQuery
import com.caltavik.felix.coaching.dashboard.response.CoachingGqlResponse
import com.caltavik.felix.coaching.requests.CoachingSessionUpdateRequestData
import com.caltavik.felix.coaching.requests.SessionRequestObject
import com.caltavik.felix.coaching.type.CoachingEntityState
import com.caltavik.felix.coaching.type.EvalParamUpdateRequest
import com.caltavik.felix.coaching.type.LearnerSessionsFilter
import com.caltavik.felix.coaching.type.ReviewerSessionsFilter
import com.caltavik.felix.coaching.type.SelfReviewerSessionsFilter
import com.caltavik.felix.coaching.type.SortColumn
import com.caltavik.felix.coaching.type.SortDirection
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.Request
import com.caltavik.felix.core.network.addHeaders
import com.caltavik.felix.core.network.createUrl
import com.caltavik.felix.core.network.executeMutation
import com.caltavik.felix.core.network.executeQuery
import com.caltavik.felix.core.network.globalCoachingGQLClient
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.network.parseErrorResponse
import com.caltavik.felix.datasource.request.ReviewSubmitRequest
import com.caltavik.felix.datasource.responses.ReviewerSummaryResponse
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.format
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlin.coroutines.CoroutineContext

/**
 * Fetches one page of sessions where userId is the learner, restricted to the given states.
 * pageInfo.endCursor must be non-null: the !! throws NullPointerException before any request is
 * sent. A null pageInfo.size becomes Optional.Absent, so the query omits it instead of sending
 * null. The entity types, the false flag and the ENTITY_NAME ascending sort are fixed here, and
 * the raw query data is turned into a CoachingGqlResponse by the caller's dataExtractor.
 */
internal suspend fun learnerSessions(
    userId: String,
    pageInfo: PageInfo,
    states: List<CoachingEntityState>,
    queryDispatcher: CoroutineContext,
    dataExtractor: suspend (LearnerSessionsQuery.Data?) -> CoachingGqlResponse,
): Either<FelixError, CoachingGqlResponse> = globalCoachingGQLClient.get().executeQuery(
    LearnerSessionsQuery(
        pageInfo.endCursor!!,
        Optional.presentIfNotNull(pageInfo.size),
        // Only one-to-one and performance evaluation coaching sessions are listed
        LearnerSessionsFilter(
            states,
            Optional.Absent,
            userId,
            Optional.Absent,
            Optional.Absent,
            listOf(
                EntityType.ONE_TO_ONE_COACHING.value,
                EntityType.PERFORMANCE_EVALUATION_COACHING.value,
            ),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            false,
            Optional.presentIfNotNull(SortColumn.ENTITY_NAME),
            Optional.presentIfNotNull(SortDirection.ASC),
            Optional.Absent,
            Optional.Absent,
        ),
    ),
    queryDispatcher,
    dataExtractor,
)

/**
 * Same paging, state, entity-type and sort settings as learnerSessions, but builds a
 * ReviewerSessionsFilter where userId sits in the fourth position rather than the third. The
 * caller's dataExtractor converts ReviewerSessionsQuery.Data, and endCursor must again be
 * non-null.
 */
internal suspend fun reviewerSessions(
    userId: String,
    pageInfo: PageInfo,
    states: List<CoachingEntityState>,
    queryDispatcher: CoroutineContext,
    dataExtractor: suspend (ReviewerSessionsQuery.Data?) -> CoachingGqlResponse,
): Either<FelixError, CoachingGqlResponse> = globalCoachingGQLClient.get().executeQuery(
    ReviewerSessionsQuery(
        pageInfo.endCursor!!,
        Optional.presentIfNotNull(pageInfo.size),
        ReviewerSessionsFilter(
            states,
            Optional.Absent,
            Optional.Absent,
            userId,
            Optional.Absent,
            listOf(
                EntityType.ONE_TO_ONE_COACHING.value,
                EntityType.PERFORMANCE_EVALUATION_COACHING.value,
            ),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            false,
            Optional.presentIfNotNull(SortColumn.ENTITY_NAME),
            Optional.presentIfNotNull(SortDirection.ASC),
            Optional.Absent,
            Optional.Absent,
        ),
    ),
    queryDispatcher,
    dataExtractor,
)

/**
 * Third variant of the session listing, using SelfReviewerSessionsFilter, which takes one fewer
 * leading argument than the other two filters. The fixed entity types, the false flag and the
 * name-ascending sort match learnerSessions, so changing one listing usually means changing all
 * three.
 */
internal suspend fun selfReviewSessions(
    userId: String,
    pageInfo: PageInfo,
    states: List<CoachingEntityState>,
    queryDispatcher: CoroutineContext,
    dataExtractor: suspend (SelfReviewSessionsQuery.Data?) -> CoachingGqlResponse,
): Either<FelixError, CoachingGqlResponse> = globalCoachingGQLClient.get().executeQuery(
    SelfReviewSessionsQuery(
        pageInfo.endCursor!!,
        Optional.presentIfNotNull(pageInfo.size),
        SelfReviewerSessionsFilter(
            states,
            Optional.Absent,
            userId,
            Optional.Absent,
            listOf(
                EntityType.ONE_TO_ONE_COACHING.value,
                EntityType.PERFORMANCE_EVALUATION_COACHING.value,
            ),
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            Optional.Absent,
            false,
            Optional.presentIfNotNull(SortColumn.ENTITY_NAME),
            Optional.presentIfNotNull(SortDirection.ASC),
            Optional.Absent,
            Optional.Absent,
        ),
    ),
    queryDispatcher,
    dataExtractor,
)

/**
 * Runs the dashboard count query for a user, org and company, and returns the extracted
 * CoachingDashboardSession or a FelixError.
 */
internal suspend inline fun dashboardSessionCount(
    userId: String,
    orgId: String,
    companyId: String,
    coroutineContext: CoroutineContext,
): Either<FelixError, ActivityDashboardCountQuery.CoachingDashboardSession> = either {
    // bind() unwraps the Right or ends the either block early with the query's Left, so a failed
    // query never reaches the caller as a value.
    globalCoachingGQLClient.get().executeQuery(
        ActivityDashboardCountQuery(userId, orgId, companyId),
        coroutineContext,
        {
            // Calls the two-argument dashboardSessionCount overload, not this function, passing
            // the query data together with the enclosing either scope.
            dashboardSessionCount(it, this@either)
        },
    ).bind()
}

/**
 * Sends the session update for entityId and userId, and decodes the reply straight into
 * ReviewerSummaryResponse with Ktor's body(), unlike the other HTTP calls here, which decode
 * through SessionResponse.
 */
internal suspend inline fun updateCoachingSession(
    entityId: String,
    userId: String,
    requestData: CoachingSessionUpdateRequestData,
): Either<FelixError, ReviewerSummaryResponse>{
    // The global client may be unset; in that case no request is built and a Framework-type
    // FelixError with code UNKNOWN is returned at once.
    val client = globalFelixHttpClient.get()
    if (client == null) {
        return Either.Left(
            FelixError(
                code = ErrorCodes.UNKNOWN,
                message = "Felix client is not initialised",
                cause = IllegalStateException("Felix client is not initialised"),
                type =
                ErrorType.Framework("Felix client is not initialised"),
            )
        )
    }

    // The POST builder is used only to collect path, body and headers; the real HTTP method is
    // chosen later on httpRequestBuilder.
    val builder = Request.PostRequestBuilder<Any>()
    // Region is read once here and passed to addHeaders for this request.
    val region = client.getRegion()
    // Path segments in order: "coaching", entityId, "users", userId, "update_session".
    builder.path("coaching", entityId, "users", userId, "update_session")
    builder.setBody(requestData)
    // build() yields the Request whose headers, body and path are copied into the Ktor builder
    // below.
    val url = builder.build()

    val urlString = ""
    val httpRequestBuilder = HttpRequestBuilder()
    // The Request's own headers are appended first, then addHeaders adds the ones derived from the
    // Request and region. Only this call and updateLearnerFeedback copy url.headers explicitly.
    httpRequestBuilder.headers {
        for ((key, value) in url.headers) {
            append(key, value)
        }
        httpRequestBuilder.addHeaders(url, region)
    }
    // Combines the built Request with the client's domain and API version to set the target URL on
    // the Ktor builder.
    httpRequestBuilder.createUrl(urlString, url, client.domain(), client.apiVersion)
    // The body is set only when the built Request carries one; a null body leaves the Ktor request
    // without a body.
    url.body?.let { body -> httpRequestBuilder.setBody(body) }
    // Set after the URL and body, so this request goes out as PUT even though it was assembled
    // with PostRequestBuilder.
    httpRequestBuilder.method = HttpMethod.Put
    // The statement is only prepared here; nothing is sent until execute runs inside the try
    // below.
    val httpStatement = HttpStatement(httpRequestBuilder, client.httpClient)
    return either {
        val result: Either<FelixError, ReviewerSummaryResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            // The body is read inside the execute block because Ktor releases the response when
            // the block returns. A decoding failure throws here and is caught below like a network
            // error.
            httpStatement.execute { response -> response.body<ReviewerSummaryResponse>() }.right()
        } catch (throwable: Throwable) {
            // Fatal throwables are rethrown rather than turned into a FelixError, so only
            // non-fatal failures reach the mapping below.
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // A 503 from any ResponseException is checked first and reported as APP_DOWN, with the
            // raw body text as the cause message.
            val felixError = if (error is ResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                // The backend is down: report it with the raw response body
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId),
                )
            } else if (error is ClientRequestException) {
                // The request id comes from the "requestId" response header, or "" when the header
                // is missing.
                val requestId = error.response.headers["requestId"] ?: ""
                // parseErrorResponse turns the error body into a FelixError. For example, a 404
                // whose body parses to a known code is returned as parsed.
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                // When parsing gives code UNKNOWN, the message and cause are kept but rewrapped
                // through invalidError with a Network type carrying the request id.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                // Anything else, such as a 500 (not a ClientRequestException and not 503), a
                // timeout or a decoding error, goes through toFelixError with an empty request id.
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        // bind() returns the decoded response from the either block, or exits it with the mapped
        // FelixError.
        result.bind()
    }
}

/**
 * Schedules one session of a coaching entity for a user; entityId, userId and sessionNo are all
 * taken from the request object, which is also sent as the body.
 */
internal suspend inline fun scheduleCoachingSession(
    request: SessionRequestObject,
): Either<FelixError, SessionResponse> {
    val client = globalFelixHttpClient.get()
    // Same missing-client check as updateCoachingSession: returns the UNKNOWN Framework error
    // without touching the network.
    if (client == null) {
        return Either.Left(
            FelixError(
                code = ErrorCodes.UNKNOWN,
                message = "Felix client is not initialised",
                cause = IllegalStateException("Felix client is not initialised"),
                type =
                ErrorType.Framework("Felix client is not initialised"),
            )
        )
    }

    val builder = Request.PostRequestBuilder<Any>()
    val region = client.getRegion()
    // sessionNo is converted to text for its segment, so entityId "e1", userId "u1" and sessionNo
    // 2 give the segments coaching, e1, users, u1, sessions, 2, schedule_session.
    builder.path("coaching", request.entityId, "users", request.userId, "sessions", request.sessionNo.toString(), "schedule_session")
    builder.setBody(request)
    val url = builder.build()

    val urlString = ""
    val httpRequestBuilder = HttpRequestBuilder()
    // Unlike the PUT calls, the Request's own headers are not copied here; only addHeaders fills
    // the header block.
    httpRequestBuilder.headers {
        httpRequestBuilder.addHeaders(url, region)
    }
    httpRequestBuilder.createUrl(urlString, url, client.domain(), client.apiVersion)
    url.body?.let { body -> httpRequestBuilder.setBody(body) }
    // Sent as POST, matching the builder.
    httpRequestBuilder.method = HttpMethod.Post
    val httpStatement = HttpStatement(httpRequestBuilder, client.httpClient)
    return either {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            // Parses the body text into a JsonElement, requires it to be a JSON object (jsonObject
            // throws otherwise), and decodes it with decodeFromFetchObjectMT. Its response is
            // wrapped in SessionResponse and parse() is called, and any exception from these steps
            // lands in the catch below.
            httpStatement.execute { response -> SessionResponse(format.decodeFromString(JsonElement.serializer(), response.bodyAsText()).jsonObject.decodeFromFetchObjectMT().response).parse() }.right()
        } catch (throwable: Throwable) {
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // Same three-way error mapping as updateCoachingSession: 503 first, then client errors
            // with the parsed body, then everything else.
            val felixError = if (error is ResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                // The backend is down: report it with the raw response body
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId),
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                // An UNKNOWN code after parsing is rewrapped as an invalid error, keeping the
                // request id in the Network type.
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            // felixError.left() becomes the try expression's value, so result holds either the
            // parsed response or this error.
            felixError.left()
        }
        result.bind()
    }
}

/**
 * Starts the reviewer side of a session; the path uses only entityId and userId from the request,
 * with no session number, and the whole request is sent as the body.
 */
internal suspend inline fun startSessionReviewer(
    request: SessionRequestObject,
): Either<FelixError, SessionResponse> {
    val client = globalFelixHttpClient.get()
    // A missing global client short-circuits with the same UNKNOWN Framework error as the other
    // HTTP calls.
    if (client == null) {
        return Either.Left(
            FelixError(
                code = ErrorCodes.UNKNOWN,
                message = "Felix client is not initialised",
                cause = IllegalStateException("Felix client is not initialised"),
                type =
                ErrorType.Framework("Felix client is not initialised"),
            )
        )
    }

    val builder = Request.PostRequestBuilder<Any>()
    val region = client.getRegion()
    // Segments: "coaching", entityId, "users", userId, "startSessionReviewer".
    builder.path("coaching", request.entityId, "users", request.userId,
        "startSessionReviewer")
    builder.setBody(request)
    val url = builder.build()

    val urlString = ""
    val httpRequestBuilder = HttpRequestBuilder()
    httpRequestBuilder.headers {
        httpRequestBuilder.addHeaders(url, region)
    }
    httpRequestBuilder.createUrl(urlString, url, client.domain(), client.apiVersion)
    url.body?.let { body -> httpRequestBuilder.setBody(body) }
    // POST, with headers only from addHeaders, as in scheduleCoachingSession.
    httpRequestBuilder.method = HttpMethod.Post
    val httpStatement = HttpStatement(httpRequestBuilder, client.httpClient)
    return either {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            // The reply is decoded through the same JsonElement, decodeFromFetchObjectMT and
            // SessionResponse.parse chain as scheduleCoachingSession.
            httpStatement.execute { response -> SessionResponse(format.decodeFromString(JsonElement.serializer(), response.bodyAsText()).jsonObject.decodeFromFetchObjectMT().response).parse() }.right()
        } catch (throwable: Throwable) {
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // A 503 becomes APP_DOWN; client errors go through parseErrorResponse; other failures
            // use toFelixError with an empty request id.
            val felixError = if (error is ResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                // The backend is down: report it with the raw response body
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId),
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        // Returns the unwrapped SessionResponse, or leaves the either block with the FelixError.
        result.bind()
    }
}

/**
 * Submits a review for one session of a user, sending ReviewSubmitRequest as the body and decoding
 * the reply as SessionResponse.
 */
internal suspend inline fun submitReview(
    entityId: String,
    userId: String,
    sessionNumber: Int,
    request: ReviewSubmitRequest
): Either<FelixError, SessionResponse> {
    val client = globalFelixHttpClient.get()
    // No client means no request: the same UNKNOWN Framework error is returned.
    if (client == null) {
        return Either.Left(
            FelixError(
                code = ErrorCodes.UNKNOWN,
                message = "Felix client is not initialised",
                cause = IllegalStateException("Felix client is not initialised"),
                type =
                ErrorType.Framework("Felix client is not initialised"),
            )
        )
    }

    val builder = Request.PostRequestBuilder<Any>()
    val region = client.getRegion()
    // The path is one interpolated string rather than separate segments: entityId "e1", userId
    // "u1", sessionNumber 3 give "coaching/e1/users/u1/sessions/3/submit_review".
    builder.path("coaching/$entityId/users/$userId/sessions/$sessionNumber/submit_review")
    builder.setBody(request)
    val url = builder.build()

    val urlString = ""
    val httpRequestBuilder = HttpRequestBuilder()
    httpRequestBuilder.headers {
        httpRequestBuilder.addHeaders(url, region)
    }
    httpRequestBuilder.createUrl(urlString, url, client.domain(), client.apiVersion)
    url.body?.let { body -> httpRequestBuilder.setBody(body) }
    // Sent as POST, with the body taken from the built Request when present.
    httpRequestBuilder.method = HttpMethod.Post
    val httpStatement = HttpStatement(httpRequestBuilder, client.httpClient)
    return either {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            // Decoding happens inside execute while the response is still open; a body that is not
            // a JSON object fails here and is mapped in the catch.
            httpStatement.execute { response -> SessionResponse(format.decodeFromString(JsonElement.serializer(), response.bodyAsText()).jsonObject.decodeFromFetchObjectMT().response).parse() }.right()
        } catch (throwable: Throwable) {
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // Error mapping is identical to the other HTTP calls, so any change to it has to be
            // repeated in all five.
            val felixError = if (error is ResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                // The backend is down: report it with the raw response body
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId),
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        // bind() yields the SessionResponse or exits with the mapped error.
        result.bind()
    }
}

/**
 * Saves a batch of evaluation parameters for one reviewer on one session through the GraphQL bulk
 * mutation. It returns the updated BulkUpdateEvalParam list or a FelixError.
 */
internal suspend inline fun syncDirtyEvalParams(
    entityId: String,
    sessionNumber: Int,
    reviewerId: String,
    evalParams: List<EvalParamUpdateRequest>,
): Either<FelixError, List<BulkUpdateMutation.BulkUpdateEvalParam>> {
    // Argument order in the mutation is entityId, reviewerId, sessionNumber, evalParams, which
    // differs from this function's own parameter order.
    val query = BulkUpdateMutation(entityId, reviewerId, sessionNumber, evalParams)
    return either {
        // The mutation result is handed to the two-argument syncDirtyEvalParams overload together
        // with the either scope, and bind() passes a Left straight out of the block.
        globalCoachingGQLClient.get().executeMutation(query) {
            syncDirtyEvalParams(it, this@either)
        }.bind()
    }
}


/**
 * Sends learner feedback for a session under the reviewers path, decoding the reply as
 * SessionResponse.
 */
internal suspend inline fun updateLearnerFeedback(
    entityId: String,
    userId: String,
    sessionNumber: Int,
    request: SessionFeedbackRequest
): Either<FelixError, SessionResponse> {
    val client = globalFelixHttpClient.get()
    // Same missing-client short circuit as the other HTTP calls.
    if (client == null) {
        return Either.Left(
            FelixError(
                code = ErrorCodes.UNKNOWN,
                message = "Felix client is not initialised",
                cause = IllegalStateException("Felix client is not initialised"),
                type =
                ErrorType.Framework("Felix client is not initialised"),
            )
        )
    }

    val builder = Request.PostRequestBuilder<Any>()
    val region = client.getRegion()
    // Here userId fills the reviewers segment: entityId "e1", userId "r1", sessionNumber 4 give
    // "coaching/e1/reviewers/r1/sessions/4/learner_feedback".
    builder.path("coaching/$entityId/reviewers/$userId/sessions/$sessionNumber/learner_feedback")
    builder.setBody(request)
    val url = builder.build()

    val urlString = ""
    val httpRequestBuilder = HttpRequestBuilder()
    // Like updateCoachingSession, copies the Request's headers before addHeaders runs.
    httpRequestBuilder.headers {
        for ((key, value) in url.headers) {
            append(key, value)
        }
        httpRequestBuilder.addHeaders(url, region)
    }
    httpRequestBuilder.createUrl(urlString, url, client.domain(), client.apiVersion)
    url.body?.let { body -> httpRequestBuilder.setBody(body) }
    // Sent as PUT although the builder is PostRequestBuilder, because the method is overwritten
    // after the URL and body are set.
    httpRequestBuilder.method = HttpMethod.Put
    val httpStatement = HttpStatement(httpRequestBuilder, client.httpClient)
    return either {
        val result: Either<FelixError, SessionResponse> = try {
            Logger.i("HttpClientUtils", "--> Starting the network request")
            // Uses the same JsonElement and decodeFromFetchObjectMT decoding as the other
            // SessionResponse calls, inside execute so the body is still readable.
            httpStatement.execute { response -> SessionResponse(format.decodeFromString(JsonElement.serializer(), response.bodyAsText()).jsonObject.decodeFromFetchObjectMT().response).parse() }.right()
        } catch (throwable: Throwable) {
            val error = throwable.nonFatalOrThrow()
            Logger.i("HttpClientUtils", "<-- Network request finished with exception $error")
            // A 503 gives APP_DOWN with the body text as cause; a client error is parsed and
            // rewrapped when its code is UNKNOWN; anything else gets an empty request id.
            val felixError = if (error is ResponseException && error.response.status == HttpStatusCode.ServiceUnavailable) {
                // The backend is down: report it with the raw response body
                val requestId = error.response.headers["requestId"] ?: ""
                FelixError(
                    code = ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(error.response.bodyAsText()),
                    type = ErrorType.Network(requestId),
                )
            } else if (error is ClientRequestException) {
                val requestId = error.response.headers["requestId"] ?: ""
                val parsedError = parseErrorResponse(error.response.bodyAsText(), requestId)
                if (parsedError.code == ErrorCodes.UNKNOWN) {
                    invalidError(ErrorType.Network(requestId), parsedError.message, parsedError.cause)
                } else {
                    parsedError
                }
            } else {
                error.toFelixError(ErrorType.Network(""))
            }
            felixError.left()
        }
        // Unwraps the result, ending the either block with the FelixError when the request failed.
        result.bind()
    }
}
