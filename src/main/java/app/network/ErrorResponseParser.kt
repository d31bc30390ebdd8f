/*
 * Turns an HTTP error response into an ErrorResponse. The body is buffered in full, gunzipped if
 * needed, checked to look like text, then decoded and given to Gson. Each outcome that cannot be
 * parsed, such as a missing, empty, binary, HTML or malformed body, yields a fixed error code and
 * message with the HTTP status and request id attached. Reads go through clones of the buffered
 * bytes, so the response body stays readable afterwards.
 */
package app.network

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.caltavik.android.core.beans.UserState
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorResponse
import okhttp3.Headers
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import java.io.EOFException
import java.nio.charset.Charset

object ErrorResponseParser {

    fun parse(response: Response, gson: Gson): ErrorResponse {
        return parseErrorResponse(response, gson)
    }

    private fun Headers.hasUnsupportedEncoding(): Boolean {
        val contentEncoding = this["Content-Encoding"]
        // Only identity and gzip can be decoded; any other Content-Encoding, such as br, leaves
        // the buffer empty.
        return contentEncoding != null && !contentEncoding.equals("identity", true) && !contentEncoding.equals("gzip", true)
    }

    private fun parseErrorResponse(response: Response, gson: Gson): ErrorResponse {
        val headers: Headers = response.headers
        val responseBody: ResponseBody? = response.body
        // request-id wins over x-request-id; when both are absent, an empty string is used.
        val requestId: String = response.header("request-id") ?: response.header("x-request-id") ?: ""

        if (responseBody != null) {
            // Left empty when the body is not buffered
            var buffer = Buffer()
            // Without a promised body, or with an unsupported encoding, the empty buffer flows on:
            // it passes isPlainText, reads as an empty string and ends at the final "Response Body
            // is null" result.
            if (response.promisesBody() && !headers.hasUnsupportedEncoding()) {
                val source: BufferedSource = responseBody.source()
                // This buffer belongs to the response source and is only read through clones
                // below, so later consumers still get every byte.
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                buffer = source.buffer

                var gzippedResponseBody: GzipSource? = null
                if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                    try {
                        // Decompresses from a clone, leaving the compressed bytes in the source
                        // buffer; the new buffer holds the decoded text.
                        gzippedResponseBody = GzipSource(buffer.clone())
                        buffer = Buffer().apply {
                            writeAll(gzippedResponseBody)
                        }
                    } finally {
                        gzippedResponseBody?.close()
                    }
                }
            }

            val contentType = responseBody.contentType()
            // Decoding needs both a declared content type and leading bytes that look like text.
            if (contentType != null && buffer.isPlainText()) {
                // The charset declared in Content-Type is used, with UTF-8 when none is named.
                val charset = contentType.charset(Charset.forName("UTF-8")) ?: return ErrorResponse(
                    ErrorCodes.EMPTY_ERROR_RESPONSE,
                    "Character set in response is not UTF-8",
                    UserState.UNKNOWN,
                    response.code, requestId
                )
                val responseString = buffer.clone().readString(charset)
                if (responseString.isNotEmpty()) {
                    // An HTML subtype, such as text/html from a proxy error page, is never handed
                    // to Gson.
                    return if (contentType.subtype == "html") {
                        ErrorResponse(
                            ErrorCodes.INTERNAL_SERVER_ERROR,
                            "Response body of API call was html instead of JSON causing IllegalStateException, JsonSyntaxException exception",
                            UserState.UNKNOWN, response.code, requestId
                        )
                    } else {
                        // Malformed JSON is caught and reported as INTERNAL_SERVER_ERROR instead
                        // of propagating.
                        val errorResponse = try {
                            gson.fromJson(responseString, ErrorResponse::class.java)
                        } catch (_: JsonParseException) {
                            return ErrorResponse(
                                ErrorCodes.INTERNAL_SERVER_ERROR,
                                "Response body of API call was not valid JSON",
                                UserState.UNKNOWN, response.code, requestId
                            )
                        }
                        // The HTTP status and request id are always taken from the response and
                        // override whatever came from the body.
                        errorResponse.copy( httpErrorCode = response.code, requestId = requestId)
                    }
                }
                // An empty body is reported like a missing one
            } else {
                return ErrorResponse(
                    ErrorCodes.EMPTY_ERROR_RESPONSE,
                    "Content Type is null or response is not a plain text",
                    UserState.UNKNOWN,
                    response.code, requestId
                )
            }
        }
        // Reached both for a null body and for a body that decodes to an empty string, so both
        // report EMPTY_ERROR_RESPONSE with this message.
        return ErrorResponse(ErrorCodes.EMPTY_ERROR_RESPONSE, "Response Body is null", UserState.UNKNOWN, response.code, requestId)
    }

    private fun Buffer.isPlainText(): Boolean {
        try {
            val prefix = Buffer()
            // Peeks at no more than the first 64 bytes; a 20-byte body, for example, is copied
            // whole.
            val byteCount = if (size < 64) size else 64
            copyTo(prefix, 0, byteCount)
            // Checks at most 16 code points; an empty prefix ends the loop at once and counts as
            // text.
            for (i in 0 until 16) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tabs, newlines and carriage returns are allowed; other control characters, such
                // as NUL, mark the body as binary.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (_: EOFException) {
            return false // Truncated UTF-8 sequence.
        }
    }
}
