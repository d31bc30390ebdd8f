/*
 * Builds user-agent strings in layers. The device string combines a fixed app label with the
 * device model and OS release. The WebView variant adds " MTWebView" to it, and appendToUserAgent
 * puts that variant after a given default string with a space between.
 */
package app.util

import android.os.Build

object UserAgentProvider {
  fun getDeviceUserAgent(): String {
    return "Android/ExampleApp app_version=3.3.0(207094)" +
      "device={" + Build.MODEL + "}" +
      "os=" + Build.VERSION.RELEASE + ")"
  }

  fun getWebViewUserAgent(): String {
    return "${getDeviceUserAgent()} MTWebView"
  }

  fun appendToUserAgent(defaultUserAgentString: String): String {
    return "$defaultUserAgentString ${getWebViewUserAgent()}"
  }
}
