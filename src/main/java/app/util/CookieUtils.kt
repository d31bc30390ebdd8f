/*
 * Builds a name=value; domain=...; path=... cookie string and stores it in the WebView
 * CookieManager for a URL, after turning cookie acceptance on; the object form only delegates.
 */
package app.util

import android.webkit.CookieManager

fun CookieManager.setCookie(name: String,value: String?,domain: String,url: String,path: String) {
    val cookieBuilder = StringBuilder()
    // A null value becomes empty, so name sid, domain a.com and path / give sid=; domain=a.com;
    // path=/.
    cookieBuilder.append(name)
            .append("=")
            .append(value.orEmpty())
            .append("; ")
            .append("domain=")
            .append(domain)
            .append("; ")
            .append("path=")
            .append(path)
    this.setAcceptCookie(true)
    this.setCookie(url, cookieBuilder.toString())
}

/**
 * The same cookie writer in the CookieUtils.setCookie(manager, ...) form.
 */
object CookieUtils {
    fun setCookie(cookieManager: CookieManager, name: String, value: String?, domain: String, url: String, path: String) =
        cookieManager.setCookie(name, value, domain, url, path)
}
