/*
 * Answers the session interface, imported as UserAgentSource to avoid the local object's name,
 * with the device user agent.
 */
package app.util

import app.session.UserAgentProvider as UserAgentSource

class UserAgentProviderImpl: UserAgentSource{
  override fun getUserAgent(): String {
    return UserAgentProvider.getDeviceUserAgent()
  }
}
