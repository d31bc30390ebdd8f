/*
 * Calls the content service's entity and search endpoints over the shared Felix HTTP client and
 * returns each result as an Either of FelixError or a decoded response. Each function reads the
 * global client, returning a Framework error early if it is absent, then builds a Request,
 * prepares a Ktor statement with headers and URL, and runs it inside Arrow's either and
 * Either.catch. On status 200 the body is parsed as JSON and decoded. Other statuses go out on the
 * client's errorStream before failing. Thrown exceptions are mapped to FelixError by a shared
 * three-way chain.
 */
package com.caltavik.felix.content.network.apis

import arrow.core.Either
import arrow.core.continuations.either
import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.error.ErrorCodes
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.invalidError
import com.caltavik.felix.beans.network.PageInfo
import com.caltavik.felix.content.responses.EntitiesDataResponse
import com.caltavik.felix.content.responses.EntityDataResponse
import com.caltavik.felix.content.responses.SearchEntityResponse
import com.caltavik.felix.content.responses.SearchFilesResponse
import com.caltavik.felix.content.responses.SearchRequestBody
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.network.PaginatedResponse
import com.caltavik.felix.core.network.Request
import com.caltavik.felix.core.network.addHeaders
import com.caltavik.felix.core.network.createUrl
import com.caltavik.felix.core.network.getExceptionFromHttpCode
import com.caltavik.felix.core.network.globalFelixHttpClient
import com.caltavik.felix.core.network.parseErrorResponse
import com.caltavik.felix.decodeFromFetchObjectMT
import com.caltavik.felix.format
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.headers
import io.ktor.client.request.prepareGet
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Fetches one page of entities for the given module types and decodes the payload into
 * EntitiesDataResponse; from and size are passed through unchecked.
 */
suspend fun fetchEntitiesFromModuleType(
    namespace: List<EntityType>,
    from: Int,
    size: Int,
): Either<FelixError, EntitiesDataResponse> {
    // The types are joined with commas into one path segment using their toString forms, so two
    // types give "entity/moduleTypes/<first>,<second>", and an empty list leaves the path ending
    // in a slash.
    val contentApi = "entity/moduleTypes/${namespace.joinToString(separator = ",")}"
    // A missing client is reported as a Left with code UNKNOWN and a Framework type, so callers
    // never get an exception for this case and no request is built.
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised"),
            ),
        )
    // The builder collects the path and query values. createUrl later turns them into the real URL
    // against the client's domain and API version.
    val request =
        Request.GetRequestBuilder().apply {
            path(contentApi)
            // With from = 20 and size = 10 the page starts at offset 20 and asks for up to 10
            // items.
            queryParameter["from"] = from
            queryParameter["size"] = size
        }.build()

    // The region is read once before the statement is prepared and is handed to addHeaders for
    // every header set.
    val region = client.getRegion()
    // prepareGet only builds an HttpStatement; nothing goes over the network until execute is
    // called inside Either.catch, so connection failures surface there and reach the error mapper.
    client.httpClient.prepareGet {
        headers {
            // Headers held on the Request are copied first, and addHeaders then adds the
            // client-wide ones for this region.
            request.headers.forEach { (key, value) -> append(key, value) }
            this@prepareGet.addHeaders(request, region)
        }
        // The empty first argument is passed as-is; the host and version come from the client, so
        // one builder serves every environment the client is set to.
        createUrl("", request, client.domain(), client.apiVersion)
    }.let { response ->
        val errorStream = client.errorStream
        // The either block gives a scope where bind unwraps Either.catch's result and shift can
        // end the block early with an error.
        return either {
            // The first lambda turns any thrown failure into a FelixError Left, and the second
            // holds the request itself. The catch only reaches errors raised during execute and
            // decoding, not the client lookup above.
            Either.catch(
                { throwable ->
                    Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                    // A 503 is checked first and always becomes APP_DOWN, whatever the body says.
                    // Its body text is kept as the cause message, and a missing requestId header
                    // leaves the id blank.
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        // Server unavailable: report the app as down with the response body as cause
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(requestId),
                        )
                    } else if (throwable is ClientRequestException) {
                        // Client error: parse the error body, fall back to an invalid error when unrecognised
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        // For other client-side HTTP errors the body is parsed into a FelixError,
                        // with the request id carried along for tracing.
                        val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                        // When parsing cannot recognise the code, it is turned into a generic
                        // invalid error that keeps the parsed message and cause. A recognised code
                        // is returned unchanged. Example: a 4xx body with an unknown code becomes
                        // an invalid error.
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(requestId), error.message, error.cause)
                        } else {
                            error
                        }
                    } else {
                        // Every other failure, such as a timeout, a decoding exception or a
                        // non-503 server error, goes through toFelixError. A request id is
                        // attached only when the throwable carries an HTTP response.
                        throwable.toFelixError(ErrorType.Network((throwable as? ResponseException)?.response?.headers?.get("requestId") ?: ""))
                    }
                },
                {
                    Logger.i("HttpClientUtils", "--> Starting the network request")
                    // The body is read inside the execute block because the response is only
                    // usable while the block runs; reading it after execute returns would not
                    // work.
                    response.execute {
                        Logger.i("HttpClientUtils", "$response <-- Network request finished with code ${it.status}")

                        // Only exactly 200 counts as success. Any other status that reaches here
                        // without an exception, such as 204, takes the error branch.
                        if (it.status == HttpStatusCode.OK) {
                            // The body is first parsed as a generic JsonElement and must be a JSON
                            // object, or jsonObject throws and the catch lambda maps the failure.
                            format.decodeFromString(JsonElement.serializer(), it.bodyAsText()).let { json ->
                                val decodedObject = decodeFromFetchObjectMT(json.jsonObject)
                                // Only the response element produced by decodeFromFetchObjectMT is
                                // decoded into the target type, not the whole body.
                                format.decodeFromJsonElement(EntitiesDataResponse.serializer(), decodedObject.response)
                            }
                        } else {
                            // The error is emitted on the client's shared errorStream before
                            // shift, so listeners see every non-200 status even though the caller
                            // also gets it as a Left.
                            getExceptionFromHttpCode(it, it.bodyAsText()).let { error ->
                                errorStream.emit(error)
                                Logger.i("HttpClientUtils", "$response <-- emitted on errorStream ${it.status}")
                                // shift ends the either block with this error, so no value of the
                                // declared type is ever built for a non-200 status.
                                shift<EntitiesDataResponse>(error)
                            }
                        }
                    }
                },
            ).bind()
        }
    }
}

/**
 * Fetches one entity by id with the same request, error and decoding flow as the module-type
 * fetch, decoding into EntityDataResponse.
 */
suspend fun fetchSingleEntity(
    objectId: String,
): Either<FelixError, EntityDataResponse> {
    // objectId is put into the path as given, so characters such as a slash change the path.
    val contentApi = "coaching/$objectId/bulk"
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised"),
            ),
        )
    val request =
        Request.GetRequestBuilder().apply {
            // No query parameters are set; the id in the path alone selects the entity.
            path(contentApi)
        }.build()

    val region = client.getRegion()
    client.httpClient.prepareGet {
        headers {
            request.headers.forEach { (key, value) -> append(key, value) }
            this@prepareGet.addHeaders(request, region)
        }
        createUrl("", request, client.domain(), client.apiVersion)
    }.let { response ->
        val errorStream = client.errorStream
        return either {
            Either.catch(
                { throwable ->
                    Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        // Server unavailable: report the app as down with the response body as cause
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(requestId),
                        )
                    } else if (throwable is ClientRequestException) {
                        // Client error: parse the error body, fall back to an invalid error when unrecognised
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(requestId), error.message, error.cause)
                        } else {
                            error
                        }
                    } else {
                        throwable.toFelixError(ErrorType.Network((throwable as? ResponseException)?.response?.headers?.get("requestId") ?: ""))
                    }
                },
                {
                    Logger.i("HttpClientUtils", "--> Starting the network request")
                    // Any failure raised while this block runs or decodes is passed to the catch
                    // lambda above as a Left.
                    response.execute {
                        Logger.i("HttpClientUtils", "$response <-- Network request finished with code ${it.status}")

                        if (it.status == HttpStatusCode.OK) {
                            format.decodeFromString(JsonElement.serializer(), it.bodyAsText()).let { json ->
                                val decodedObject = decodeFromFetchObjectMT(json.jsonObject)
                                // The unwrapped response element must match EntityDataResponse, or
                                // decoding throws and ends up in the toFelixError branch.
                                format.decodeFromJsonElement(EntityDataResponse.serializer(), decodedObject.response)
                            }
                        } else {
                            getExceptionFromHttpCode(it, it.bodyAsText()).let { error ->
                                errorStream.emit(error)
                                Logger.i("HttpClientUtils", "$response <-- emitted on errorStream ${it.status}")
                                // The explicit type argument keeps shift's result in line with the
                                // block's EntityDataResponse result type.
                                shift<EntityDataResponse>(error)
                            }
                        }
                    }
                },
            ).bind()
        }
    }
}

/**
 * Posts a file search for one page and hands the parsed JSON to the caller's responseMapper. This
 * lets callers choose how the paginated result is built, while the transport and error mapping
 * match the other calls here.
 */
internal suspend fun searchFiles(
    pageInfo: PageInfo,
    searchText: String,
    requestBody: SearchRequestBody,
    responseMapper: suspend JsonElement.() -> PaginatedResponse<SearchFilesResponse>,
): Either<FelixError, PaginatedResponse<SearchFilesResponse>> {
    val contentApi = "search/files"
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised"),
            ),
        )
    // The search body is carried on the request and the paging and text values on the query
    // string. With from = 0, size = 25 and "report", the first 25 matches for that text are
    // requested.
    val request =
        Request.PostRequestBuilder<SearchRequestBody>().apply {
            body = requestBody
            path(contentApi)
            queryParameter["from"] = pageInfo.from
            queryParameter["size"] = pageInfo.size
            // searchText is set as given, so any encoding of spaces or symbols is left to URL
            // building.
            queryParameter["searchText"] = searchText
        }.build()

    val region = client.getRegion()
    client.httpClient.preparePost {
        headers {
            // Only addHeaders supplies headers for this POST; the GET calls above also copy
            // request.headers.
            this@preparePost.addHeaders(request, region)
        }
        createUrl("", request, client.domain(), client.apiVersion)
        // The body is set only when present, so a Request without one is sent with no body.
        if (request.body != null) {
            setBody<Any?>(request.body)
        }
    }.let { response ->
        val errorStream = client.errorStream
        return either {
            Either.catch(
                { throwable ->
                    Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        // Server unavailable: report the app as down with the response body as cause
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(requestId),
                        )
                    } else if (throwable is ClientRequestException) {
                        // Client error: parse the error body, fall back to an invalid error when unrecognised
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(requestId), error.message, error.cause)
                        } else {
                            error
                        }
                    } else {
                        throwable.toFelixError(ErrorType.Network((throwable as? ResponseException)?.response?.headers?.get("requestId") ?: ""))
                    }
                },
                {
                    Logger.i("HttpClientUtils", "--> Starting the network request")
                    response.execute {
                        Logger.i("HttpClientUtils", "$response <-- Network request finished with code ${it.status}")

                        if (it.status == HttpStatusCode.OK) {
                            // On 200 the whole parsed JSON goes to responseMapper. Unlike the
                            // entity fetches, no response element is picked out here, and anything
                            // the mapper throws becomes a Left.
                            format.decodeFromString(JsonElement.serializer(), it.bodyAsText())
                                .let { json -> responseMapper(json) }
                        } else {
                            getExceptionFromHttpCode(it, it.bodyAsText()).let { error ->
                                errorStream.emit(error)
                                Logger.i("HttpClientUtils", "$response <-- emitted on errorStream ${it.status}")
                                // As in the GET calls, a non-200 status has already been emitted
                                // on errorStream before shift makes it the result.
                                shift<PaginatedResponse<SearchFilesResponse>>(error)
                            }
                        }
                    }
                },
            ).bind()
        }
    }
}

/**
 * Posts a module search and maps the JSON into paginated SearchEntityResponse values. It follows
 * the same steps as the file search, but its responseMapper is not a suspend function.
 */
internal suspend fun searchModules(
    pageInfo: PageInfo,
    searchText: String,
    requestBody: SearchRequestBody,
    responseMapper: JsonElement.() -> PaginatedResponse<SearchEntityResponse>,
): Either<FelixError, PaginatedResponse<SearchEntityResponse>> {
    val contentApi = "search/modules"
    val client = globalFelixHttpClient.get()
        ?: return Either.Left(
            FelixError(
                ErrorCodes.UNKNOWN,
                "Felix client is not initialised",
                IllegalStateException("Felix client is not initialised"),
                ErrorType.Framework("Felix client is not initialised"),
            ),
        )
    val request =
        Request.PostRequestBuilder<SearchRequestBody>().apply {
            body = requestBody
            path(contentApi)
            queryParameter["from"] = pageInfo.from
            queryParameter["size"] = pageInfo.size
            queryParameter["searchText"] = searchText
        }.build()

    val region = client.getRegion()
    client.httpClient.preparePost {
        headers {
            this@preparePost.addHeaders(request, region)
        }
        createUrl("", request, client.domain(), client.apiVersion)
        if (request.body != null) {
            setBody<Any?>(request.body)
        }
    }.let { response ->
        val errorStream = client.errorStream
        return either {
            Either.catch(
                { throwable ->
                    Logger.i("HttpClientUtils", "<-- Network request finished with exception $throwable")
                    if (throwable is ResponseException && throwable.response.status == HttpStatusCode.ServiceUnavailable) {
                        // Server unavailable: report the app as down with the response body as cause
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        FelixError(
                            ErrorCodes.APP_DOWN,
                            cause = IllegalStateException(throwable.response.bodyAsText()),
                            type = ErrorType.Network(requestId),
                        )
                    } else if (throwable is ClientRequestException) {
                        // Client error: parse the error body, fall back to an invalid error when unrecognised
                        val requestId = throwable.response.headers["requestId"] ?: ""
                        val error = parseErrorResponse(throwable.response.bodyAsText(), requestId)
                        if (error.code == ErrorCodes.UNKNOWN) {
                            invalidError(ErrorType.Network(requestId), error.message, error.cause)
                        } else {
                            error
                        }
                    } else {
                        throwable.toFelixError(ErrorType.Network((throwable as? ResponseException)?.response?.headers?.get("requestId") ?: ""))
                    }
                },
                {
                    Logger.i("HttpClientUtils", "--> Starting the network request")
                    response.execute {
                        Logger.i("HttpClientUtils", "$response <-- Network request finished with code ${it.status}")

                        if (it.status == HttpStatusCode.OK) {
                            // The mapper runs while the response is still open; it gets the parsed
                            // JSON, not the raw body, and its exceptions are mapped by the catch
                            // lambda.
                            format.decodeFromString(JsonElement.serializer(), it.bodyAsText())
                                .let { json -> responseMapper(json) }
                        } else {
                            getExceptionFromHttpCode(it, it.bodyAsText()).let { error ->
                                errorStream.emit(error)
                                Logger.i("HttpClientUtils", "$response <-- emitted on errorStream ${it.status}")
                                // shift makes the emitted error the Left result for the module
                                // search, so callers see the same FelixError that errorStream
                                // listeners receive.
                                shift<PaginatedResponse<SearchEntityResponse>>(error)
                            }
                        }
                    }
                },
            ).bind()
        }
    }
}
