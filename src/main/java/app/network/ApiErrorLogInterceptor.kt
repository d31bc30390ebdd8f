/*
 * Logs every response outside the 2xx range to DatadogLogs and then returns it to the caller.
 * intercept only proceeds with the request and checks the status. On failure, logApiError builds
 * an ordered attribute map from request headers, response headers, connectivity and URL, then adds
 * the parsed error body, its classification and an event name.
 */
package app.network

import app.logging.DatadogLogs
import com.google.gson.Gson
import error.reporting.classifyResponse
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ApiErrorLogInterceptor(
    private val networkMonitor: NetworkMonitor,
    private val gson: Gson,
    private val mtDatadogLogger: DatadogLogs
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val actualResponse = chain.proceed(request)

        // Any code outside 200–299 is logged, for example 404 or 503.
        if (!actualResponse.isSuccessful) {
            logApiError(request, actualResponse)
        }

        return actualResponse
    }

    private fun logApiError(request: Request, actualResponse: Response) {
        val attributes = LinkedHashMap<String, String>().apply {
            // Missing headers become empty strings, so these keys are present even when the header
            // is absent.
            put("action_id", getActionId(request) ?: "")
            // request-id is preferred, and x-request-id is used only when it is absent.
            put(
                "request_id",
                actualResponse.header("request-id") ?: (actualResponse.header("x-request-id") ?: "")
            )
            put("is_connected_to_internet", networkMonitor.isConnected().toString())
            put("request_url", request.url.toString())
            put("status_code", actualResponse.code.toString())
            // This is a substring match on the whole URL, so "/sync" anywhere in it, query
            // included, tags the workflow.
            if (request.url.toString().contains("/sync")) {
                put("workflow", "up_sync")
            }
        }

        // The parser reads the buffered body through clones, so the returned response can still be
        // read by the caller.
        val errorResponse = ErrorResponseParser.parse(actualResponse, gson)
        val responseErrorBody = gson.toJson(errorResponse)
        attributes["response_error_body"] = responseErrorBody
        attributes["error_type"] = errorResponse.classifyResponse().name
        attributes["event_name"] = "mobileapp_api_error"
        // The message is the error code name followed by the HTTP reason phrase, which may be
        // empty under HTTP/2.
        val logMessage = "${errorResponse.errorCode.name} ${actualResponse.message}"
        mtDatadogLogger.log(logMessage, attributes = attributes)
    }

    private fun getActionId(request: Request): String? {
        return request.headers["mt_app_action_id"]
    }
}
