/*
 * Builds Apollo GraphQL clients that add user, company, org and region headers, a session token
 * and Datadog instrumentation to every request. executeQuery and executeMutation switch dispatcher
 * and hand the Apollo call to execute. execute resolves the client, turns GraphQL errors into a
 * FelixError that is also emitted on the client's errorStream, and otherwise maps the data,
 * returning an Either.
 */
package com.caltavik.felix.core.network

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.core.network.datadog.DatadogGQLInterceptor
import kotlinx.coroutines.flow.MutableSharedFlow
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.network.http.HeadersInterceptor
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.apollographql.apollo3.api.CustomScalarType
import arrow.core.Either
import arrow.core.continuations.either
import arrow.core.continuations.ensureNotNull
import arrow.core.left
import arrow.core.nonFatalOrThrow
import arrow.core.right
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.network.http.HttpInfo
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.coroutineCancelled
import com.caltavik.felix.core.gqlDispatcher
import com.caltavik.felix.core.logging.Logger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * GQLClient class for handling all operation related to GraphQL use cases.
 * Wrapper on Apollo
 */
class FelixGQLClient(
    httpUrl: String,
    internal val userId: String,
    internal val cname: String,
    internal val orgId: String,
    sessionTokenProvider: suspend () -> String,
    internal val region: String,
    scalerAdapter: Map<CustomScalarType, com.apollographql.apollo3.api.Adapter<*>>,
    internal val errorStream: MutableSharedFlow<FelixError>
) {
    /**
     * Kept as a property so the AuthorizationInterceptor below can call it for a fresh token on
     * each request.
     */
    internal val getSessionKey: suspend () -> String = sessionTokenProvider

    /**
     * Interceptors are added in this order: static headers, then the x-token header, then the
     * Datadog GraphQL interceptor.
     */
    internal val apolloClient = ApolloClient.Builder()
        .networkTransport(
            HttpNetworkTransport.Builder()
                .serverUrl(httpUrl)
                .httpEngine(gqlEngine)
                .addInterceptor(
                    HeadersInterceptor(
                        listOf(
                            HttpHeader("Accept", "application/json"),
                            HttpHeader("Content-Type", "application/json"),
                            HttpHeader("user_id", userId),
                            HttpHeader("company_id", cname),
                            HttpHeader("org_id", orgId),
                            HttpHeader("mtr", region),
                            HttpHeader("cookie", "mtr=$region")
                        )
                    )
                )
                .addInterceptor(AuthorizationInterceptor(getSessionKey))
                .addInterceptor(DatadogGQLInterceptor())
                .build()
        )
        .apply {
            scalerAdapter.forEach {
                this.addCustomScalarAdapter(it.key, it.value)
            }
        }
        .build()
}

internal const val X_REQUEST_ID = "x-request-id"

/**
 * Each slot holds a shared client or null until set; execute turns a null client into an
 * INTERNAL_SERVER_ERROR failure.
 */
val globalCoachingGQLClient = AtomicReference<FelixGQLClient?>(null)
val globalPracticeGQLClient = AtomicReference<FelixGQLClient?>(null)
val globalContentGQLClient = AtomicReference<FelixGQLClient?>(null)
val globalReadinessGQLClient = AtomicReference<FelixGQLClient?>(null)
val globalGovernanceGQLClient = AtomicReference<FelixGQLClient?>(null)
val globalSnowPlowClient = AtomicReference<FelixConfig?>(null)

private suspend fun <D : Operation.Data, T> execute(
    client: FelixGQLClient?,
    mapper: suspend (data: D?) -> T,
    executor: suspend (client: ApolloClient) -> ApolloResponse<D>
): Either<FelixError, T> = either {
    coroutineScope {
        val result: Either<FelixError, T> = try {
            // Ends the either block with this error when the client is null.
            val gqlClient = ensureNotNull(client?.apolloClient) {
                FelixError(
                    ErrorCodes.INTERNAL_SERVER_ERROR, "Gql client is not initialized",
                    type = ErrorType.Framework("Gql client is not initialized")
                )
            }
            // Checks for cancellation before the network call, so a cancelled scope yields
            // coroutineCancelled() without sending a request.
            if (!isActive)
                shift<Unit>(coroutineCancelled())
            val response = executor(gqlClient)
            // Falls back to "Unknown" when the HTTP info or the x-request-id header is missing.
            val requestId = response.executionContext[HttpInfo]?.headers
                ?.firstOrNull { it.name == X_REQUEST_ID }?.value ?: "Unknown"

            if (response.hasErrors()) {
                val errorList = response.errors
                val errorMessage = errorList?.joinToString { it.message }
                Logger.e("GQLApi", "has errors: $errorList${errorList?.map { it.message }}")
                // Prefers the first error's errorCode extension, then its non-standard code field;
                // if both are absent the value is null, and toString() passes "null" to
                // ErrorCodes.from.
                val errorEvent = errorList?.firstOrNull()?.extensions?.get("errorCode")
                    ?: errorList?.firstOrNull()?.nonStandardFields?.get("code")
                val errorCode = ErrorCodes.from(errorEvent.toString())
                val errorTypeCode = ErrorCodes.from(errorMessage ?: "")
                // If the extension code maps to a known ErrorCodes value, it wins. If it maps to
                // UNKNOWN but the joined message does not, the message-derived code is used. If
                // both are UNKNOWN, the error becomes INTERNAL_SERVER_ERROR.
                val code =  if(errorTypeCode == ErrorCodes.UNKNOWN && errorCode == ErrorCodes.UNKNOWN) ErrorCodes.INTERNAL_SERVER_ERROR else if (errorCode == ErrorCodes.UNKNOWN) errorTypeCode else errorCode;
                val error = FelixError (code, errorMessage ?: "", type = ErrorType.Network(requestId = requestId))

                // Emitted before shifting, so errorStream listeners see the error even though the
                // caller also receives it as Left.
                client?.errorStream?.emit(error)
                Logger.i("GQLApi", "emitted on errorStream $error")
                shift<Unit>(error)
            }

            // mapper receives response.data, which may be null; a second cancellation check
            // discards the mapped value if the scope was cancelled meanwhile.
            val parsedData = mapper(response.data)
            if (!isActive) shift<Unit>(coroutineCancelled())
            parsedData.right()
        } catch (e: Throwable) {
            e.nonFatalOrThrow().toFelixError(
                ErrorType.Framework("GQL client Request is cancelled")
            ).left()
        }
        // bind() unwraps a Right into the result or ends the either block with the Left.
        result.bind()
    }
}

/**
 * Runs the mutation on gqlDispatcher(), with no parameter to choose another context.
 */
internal suspend fun <D : Mutation.Data, T> executeMutation(
    client: FelixGQLClient?,
    mutation: Mutation<D>,
    mapper: suspend (data: D?) -> T
): Either<FelixError, T> =
    execute<D, T>(
        client,
        mapper, executor = { gqlClient: ApolloClient ->
            withContext(gqlDispatcher()) {
                gqlClient.mutation(mutation)
                    .execute()
            }
        })

/**
 * Unlike executeMutation, the dispatcher can be overridden through coroutineContext, which
 * defaults to gqlDispatcher().
 */
internal suspend fun <D : Query.Data, T> executeQuery(
    client: FelixGQLClient?,
    query: Query<D>,
    coroutineContext: CoroutineContext = gqlDispatcher(),
    mapper: suspend (data: D?) -> T
) = execute(client, mapper, executor = { gqlClient: ApolloClient ->
    withContext(coroutineContext) {
        gqlClient.query(query)
            .execute()
    }
})
