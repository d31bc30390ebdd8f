/*
 * Reports ErrorCodes.APP_DOWN with the request URL to AppLevelErrorHandler when a response has
 * status 503, then returns the response as is.
 */
package app.network

import com.caltavik.android.core.beans.error.ErrorCodes
import okhttp3.Interceptor
import okhttp3.Response

class AppDownInterceptor(private val appLevelErrorHandler: AppLevelErrorHandler) : Interceptor {
    companion object {
        const val APP_DOWN_STATUS_CODE = 503
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val apiRequest = chain.request()
        val actualResponse = chain.proceed(chain.request())
        // Only exactly 503 is reported; other 5xx codes pass through silently.
        if (actualResponse.code == APP_DOWN_STATUS_CODE) {
            appLevelErrorHandler.reportError(ErrorCodes.APP_DOWN ,apiRequest.url.toString())
        }
        return actualResponse
    }
}
