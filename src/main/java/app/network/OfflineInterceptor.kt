/*
 * Short-circuits requests while NetworkMonitor reports no connection, answering with a locally
 * built 523 response without touching the network.
 */
package app.network

import com.google.gson.Gson
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.android.core.beans.error.ErrorResponse
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class OfflineInterceptor(private val networkMonitor: NetworkMonitor, private val gson : Gson) :
    Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        if (networkMonitor.isConnected()) {
            return chain.proceed(chain.request())
        }
        // The body is a JSON ErrorResponse with NO_INTERNET, but its media type is null, so
        // ErrorResponseParser would report it as EMPTY_ERROR_RESPONSE. Request headers are copied
        // onto the response.
        return Response.Builder().code(523).request(chain.request())
            .protocol(Protocol.HTTP_2).message("Unable to reach servers")
            .headers(chain.request().headers)
           .body(ResponseBody.create(
                null,
                gson.toJson(ErrorResponse(errorCode = ErrorCodes.NO_INTERNET , errorMessage = "" , userState = null))
            ))
            .build()
    }
}
