/*
 * Adds a user agent and the stored region to each request, and stores any region the server
 * returns. The region from MultiRegionSupportHelper is sent both as an mtr cookie and as an mtr
 * header. A non-empty mtr response header replaces it for later requests.
 */
package app.network

import app.util.UserAgentProvider
import com.caltavik.android.modules.webview.MultiRegionSupportHelper
import okhttp3.Interceptor
import okhttp3.Response

class MultiRegionInterceptor(private val multiRegionSupportHelper: MultiRegionSupportHelper) :
    Interceptor {

    companion object {
        const val COOKIE = "cookie"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // header replaces any User-Agent already set on the request.
        builder.header("User-Agent", UserAgentProvider.getDeviceUserAgent())

        val cookieValue= multiRegionSupportHelper.getRegion()

        if(cookieValue.isNotEmpty()) {
            // addHeader appends, so an existing cookie header is kept and this one is sent
            // alongside it.
            builder.addHeader(COOKIE, "mtr=$cookieValue")
            builder.addHeader("mtr", cookieValue)
        }

        val response = chain.proceed(builder.build())

        val region = response.headers["mtr"] ?: ""
        if(region.isNotEmpty())
            multiRegionSupportHelper.setRegion(region)

        return response
    }
}
