/*
 * Builds one configured Ktor client and sends GET, POST and PUT calls through it, returning Either
 * results instead of throwing. Each execute function reads the client from globalFelixHttpClient,
 * which must be set first or a Left is returned. It then applies the caller's builder block,
 * fetches the region and prepares a statement with addHeaders and createUrl. executeRequest sends
 * the request, decodes a 200 body to JsonElement for the mapper, and maps any other outcome to a
 * FelixError. Non-200 responses are also emitted on the client's errorStream before the Left is
 * returned.
 */
package com.caltavik.felix.core.network

import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.network.TokenInfo
import com.caltavik.felix.core.network.datadog.DatadogPlugin
import com.caltavik.felix.format
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger as KtorLogger
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.flow.MutableSharedFlow
import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.invalidError
import com.caltavik.felix.core.logging.Logger
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.preparePut
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLProtocol
import io.ktor.http.appendPathSegments
import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Pairs the Ktor client with suppliers read on every request (domain, region) and with the error
 * stream that executeRequest emits into; getUserAgent is called once, inside the client
 * configuration.
 */
internal class FelixHttpClient internal constructor(
    getUserAgent: () -> String,
    getAccessToken: suspend () -> TokenInfo,
    refreshToken: suspend () -> TokenInfo,
    val domain: () -> String,
    val apiVersion: Int,
    httpEngine: HttpClientEngine = engine,
    val getRegion: suspend () -> String,
    val getSessionKey: suspend () -> String,
    val errorStream: MutableSharedFlow<FelixError>,
) {
    /**
     * Built eagerly when the instance is created, so every plugin below is installed before the
     * first request.
     */
    val httpClient = HttpClient(httpEngine) {
        install(ContentNegotiation) {
            json(format)
        }
        install(UserAgent) {
            agent = getUserAgent()
        }
        install(Auth) {
            // Ktor's bearer provider calls loadTokens for the first tokens and refreshTokens after
            // an unauthorized response; both only copy the two TokenInfo fields.
            bearer {
                loadTokens {
                    val tokenInfo = getAccessToken()
                    BearerTokens(
                        accessToken = tokenInfo.accessToken,
                        refreshToken = tokenInfo.refreshToken,
                    )
                }
                refreshTokens {
                    val tokenInfo = refreshToken()
                    BearerTokens(
                        accessToken = tokenInfo.accessToken,
                        refreshToken = tokenInfo.refreshToken,
                    )
                }
            }
        }
        install(Logging) {
            logger = KtorLogger.DEFAULT
            level = LogLevel.HEADERS
            // At HEADERS level, header values would be logged; these three are masked, and
            // matching ignores case, so "X-Token" and "Cookie" are hidden too.
            sanitizeHeader { header ->
                header.equals(HttpHeaders.Authorization, ignoreCase = true) ||
                    header.equals(X_TOKEN, ignoreCase = true) ||
                    header.equals(KEY_COOKIE, ignoreCase = true)
            }
        }
        install(DatadogPlugin)
    }
}

/**
 * Name of the header that carries the region; the same key appears as the cookie name in
 * addHeaders.
 */
const val KEY_MULTI_REGION = "mtr"
const val KEY_COOKIE = "cookie"
const val X_TOKEN = "x-token"
/**
 * Header read by getExceptionFromHttpCode; REQUEST_ID_UNKNOWN is used when the header is absent.
 */
const val REQUEST_ID = "request-id"
const val REQUEST_ID_UNKNOWN = "Unknown"
/**
 * Shared slot read by every execute function; until it holds an instance, they return a Left
 * without sending anything.
 */
internal val globalFelixHttpClient = AtomicReference<FelixHttpClient?>(null)

/**
 * The caller's headers are copied first, then the region headers and the JSON content type are
 * appended. append adds values rather than replacing them, so a caller-supplied cookie stays next
 * to the added one. For example, region "eu" gives "mtr: eu" and "cookie: mtr=eu".
 */
internal fun HttpRequestBuilder.addHeaders(request: Request, region: String) {
    headers {
        request.headers.forEach { (key, value) ->
            this.append(key, value)
        }

        append(KEY_MULTI_REGION, region)
        append(KEY_COOKIE, "mtr=$region")
        append(HttpHeaders.ContentType, ContentType.Application.Json.toString())
    }
}

/**
 * The scheme is always HTTPS. A non-blank domain overrides baseUrl.
 */
internal fun HttpRequestBuilder.createUrl(
    domain: String,
    request: Request,
    baseUrl: String,
    apiVersion: Int
) {
    url {
        protocol = URLProtocol.HTTPS
        if (!domain.isBlank()) {
            host = domain
        } else {
            host = baseUrl
        }

        // This mutates request.path, so each call inserts another prefix; call it once per built
        // Request. With apiVersion 2, the path ["users","me"] becomes mapi/v2/users/me.
        request.path.add(0, if (apiVersion > 0) "mapi/v$apiVersion" else "")
        appendPathSegments(request.path)

        // Each value is converted with toString before it is appended as a query parameter.
        request.queryParameter.forEach {
            parameters.append(it.key, it.value.toString())
        }
    }
}

/**
 * An empty domain falls back to the client's domain(), and a null apiVersion falls back to the
 * client's apiVersion.
 */
internal suspend inline fun <RES> executeGet(
    domain: String = "",
    noinline mapper: suspend (JsonElement) -> RES,
    block: Request.GetRequestBuilder.() -> Unit,
    apiVersion: Int? = null
): Either<FelixError, RES> {
    // The client is read once, so one call uses one instance throughout.
    val felixHttpClient = globalFelixHttpClient.get()
    if (felixHttpClient == null) {
        return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised")
            )
        )
    } else {
        val builder = Request.GetRequestBuilder().apply(block)
        // Preparing the statement does not send it. The client's errorStream is returned with it
        // so executeRequest can emit into the right stream.
        val (httpStatement, errorStream) = with(felixHttpClient) {
            val request = builder.build()

            val region = getRegion()
            val httpStatement = httpClient.prepareGet {
                headers {
                    addHeaders(request, region)
                }
                createUrl(
                    domain = domain,
                    request = request,
                    baseUrl = this@with.domain(),
                    apiVersion = apiVersion ?: this@with.apiVersion
                )
            }

            httpStatement to errorStream
        }

        return executeRequest(httpStatement, errorStream, mapper)
    }
}

/**
 * Same flow as executeGet, but the request can carry a body. The region is fetched before the
 * builder block runs.
 */
internal suspend inline fun <REQ, RES> executePost(
    domain: String = "",
    noinline mapper: suspend (JsonElement) -> RES,
    block: Request.PostRequestBuilder<REQ>.() -> Unit,
    apiVersion: Int? = null
): Either<FelixError, RES> {
    val felixHttpClient = globalFelixHttpClient.get()
    if (felixHttpClient == null) {
        return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised")
            )
        )
    } else {
        val builder = Request.PostRequestBuilder<REQ>()
        val (httpStatement, errorStream) = with(felixHttpClient) {
            val region = getRegion()
            builder.apply(block)
            val request = builder.build()
            val httpStatement = httpClient.preparePost {
                headers {
                    addHeaders(request, region)
                }
                createUrl(
                    domain = domain,
                    request = request,
                    baseUrl = this@with.domain(),
                    apiVersion = apiVersion ?: this@with.apiVersion
                )
                // The body is set only when present. Because the content type is JSON,
                // ContentNegotiation serializes it with format.
                if (request.body != null) {
                    setBody(request.body)
                }
            }
            httpStatement to errorStream
        }
        return executeRequest(httpStatement, errorStream, mapper)
    }
}

/**
 * Identical to executePost except for the HTTP method; it reuses PostRequestBuilder for the body.
 */
internal suspend inline fun <REQ, RES> executePut(
    domain: String = "",
    noinline mapper: suspend (JsonElement) -> RES,
    block: Request.PostRequestBuilder<REQ>.() -> Unit,
    apiVersion: Int? = null
): Either<FelixError, RES> {
    val felixHttpClient = globalFelixHttpClient.get()
    if (felixHttpClient == null) {
        return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised")
            )
        )
    } else {
        val builder = Request.PostRequestBuilder<REQ>()
        val (httpStatement, errorStream) = with(felixHttpClient) {
            val region = getRegion()
            builder.apply(block)
            val request = builder.build()
            val httpStatement = httpClient.preparePut {
                headers {
                    addHeaders(request, region)
                }
                createUrl(
                    domain = domain,
                    request = request,
                    baseUrl = this@with.domain(),
                    apiVersion = apiVersion ?: this@with.apiVersion
                )
                if (request.body != null) {
                    setBody(request.body)
                }
            }
            httpStatement to errorStream
        }
        return executeRequest(httpStatement, errorStream, mapper)
    }
}

/* Executes the prepared request and maps a successful response with the given mapper.
Non-OK responses are emitted on the error stream, and every failure is converted into a FelixError.
 */
@Suppress("TooGenericExceptionCaught")
internal suspend inline fun <RES> executeRequest(
    httpStatement: HttpStatement,
    errorStream: MutableSharedFlow<FelixError>,
    noinline mapper: suspend (JsonElement) -> RES,
): Either<FelixError, RES> = either {
    // The first lambda maps exceptions thrown by the block; the second lambda is the request
    // itself.
    Either.catch({ cause ->
        Logger.i("HttpClientUtils", "<-- Network request finished with exception ${cause}")
        when {
            // A 503 maps to APP_DOWN, with the body text as the cause message. The request id is
            // read from a "requestId" header and is empty when that header is missing.
            cause is ResponseException && cause.response.status == HttpStatusCode.ServiceUnavailable -> {
                val requestId = cause.response.headers["requestId"].orEmpty()
                val requestError = cause.response.bodyAsText()
                FelixError(
                    ErrorCodes.APP_DOWN,
                    cause = IllegalStateException(requestError),
                    type = ErrorType.Network(requestId)
                )
            }

            // A 4xx body is parsed first. If no known code is found, the parsed message goes into
            // invalidError; otherwise the parsed error is returned as is.
            cause is ClientRequestException -> {
                val requestId = cause.response.headers["requestId"].orEmpty()
                val parsedErrorBody = parseErrorResponse(cause.response.bodyAsText(), requestId)
                if (parsedErrorBody.code == ErrorCodes.UNKNOWN) {
                    invalidError(
                        ErrorType.Network(requestId),
                        parsedErrorBody.message,
                        parsedErrorBody.cause
                    )
                } else {
                    parsedErrorBody
                }
            }

            else -> {
                // Every other throwable lands here with an empty request id. This includes I/O
                // failures and a 200 body that is not valid JSON.
                cause.toFelixError(ErrorType.Network(""))
            }
        }
    }) {
        Logger.i("HttpClientUtils", "--> Starting the network request")
        // The response is only usable inside this block, so the body is read here.
        httpStatement.execute {
            Logger.i(
                "HttpClientUtils",
                "$httpStatement <-- Network request finished with code ${it.status}"
            )
            // Only exactly 200 counts as success. A 204, for example, goes to
            // getExceptionFromHttpCode and then to parseErrorResponse. Its empty body fails to
            // parse, which yields UNKNOWN with an empty message.
            if (it.status == HttpStatusCode.OK) {
                mapper(format.decodeFromString(JsonElement.serializer(), it.bodyAsText()))
            } else {
                // The error is emitted before the short-circuit, so stream observers see it as
                // well as the caller's Left.
                shift(
                    getExceptionFromHttpCode(it, it.bodyAsText()).also { error ->
                        errorStream.emit(error)
                        Logger.i(
                            "HttpClientUtils",
                            "$httpStatement <-- emitted on errorStream ${it.status}"
                        )
                    }
                )
            }
        }
    }.bind()
}

/**
 * Maps a non-200 status to a FelixError: 401 gives INVALID_AUTHENTICATION, 404 gives
 * INVALID_REQUEST and 503 gives APP_DOWN. A 403 keeps a recognised parsed code or falls back to
 * ACCESS_DENIED, and any other status uses the parsed body. The raw text is always kept in the
 * cause.
 */
fun getExceptionFromHttpCode(httpResponse: HttpResponse, text: String): FelixError {
    val requestId = httpResponse.headers[REQUEST_ID] ?: REQUEST_ID_UNKNOWN
    return when (httpResponse.status.value) {
        401 -> {
            FelixError(
                ErrorCodes.INVALID_AUTHENTICATION,
                cause = IllegalStateException(text),
                type = ErrorType.Network(requestId)
            )
        }

        403 -> {
            parseErrorResponse(text, requestId).run {
                if (this.code == ErrorCodes.UNKNOWN) {
                    FelixError(
                        ErrorCodes.ACCESS_DENIED,
                        cause = IllegalStateException(text),
                        type = ErrorType.Network(requestId)
                    )
                } else {
                    this
                }
            }
        }

        404 -> {
            FelixError(
                ErrorCodes.INVALID_REQUEST,
                cause = IllegalStateException(text),
                type = ErrorType.Network(requestId)
            )
        }

        503 -> {
            FelixError(
                ErrorCodes.APP_DOWN,
                cause = IllegalStateException(text),
                type = ErrorType.Network(requestId)
            )
        }

        else -> parseErrorResponse(text, requestId)
    }
}

/**
 * Never throws. A body that is not JSON, or not a JSON object, is logged and leaves UNKNOWN with
 * an empty message. Parsing also stops at the first field that is not a primitive.
 */
fun parseErrorResponse(text: String, requestId: String): FelixError {
    var statusMessage = ""
    var statusCode = ErrorCodes.UNKNOWN

    try {
        with(format.decodeFromString(JsonElement.serializer(), text)) {

            // When both fields are present, errorCode wins because it is read second. A JSON null
            // keeps the earlier value.
            if (jsonObject.containsKey("statusCode")) {
                statusCode =
                    jsonObject["statusCode"]?.jsonPrimitive?.contentOrNull?.let { errorCode ->
                        ErrorCodes.from(errorCode)
                    } ?: statusCode
            }

            if (jsonObject.containsKey("errorCode")) {
                statusCode =
                    jsonObject["errorCode"]?.jsonPrimitive?.contentOrNull?.let { errorCode ->
                        ErrorCodes.from(errorCode)
                    } ?: statusCode
            }

            if (jsonObject.containsKey("errorMessage")) {
                jsonObject["errorMessage"]?.jsonPrimitive?.contentOrNull?.let { message ->
                    statusMessage = message
                }
            }

            // statusMessage overrides errorMessage. {"errorMessage":"a","statusMessage":"b"}
            // yields "b".
            statusMessage = jsonObject["statusMessage"]?.jsonPrimitive?.contentOrNull
                ?: statusMessage
        }
    } catch (e: Exception) {
        Logger.e("FelixHttpClient", "Parsing error response failed due to ${e.message}")
    }

    // The request id travels in the Network type, and the raw body is the cause message.
    return FelixError(
        statusCode,
        statusMessage,
        IllegalStateException(text),
        ErrorType.Network(requestId)
    )
}
