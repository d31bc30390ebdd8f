/*
 * Singleton expired-link error that shares LinkExpired's title string but is a separate object.
 */
package app.error.state

import com.caltavik.user.base.R

object UserLinkExpired : ErrorMessage(
    titleRes = R.string.link_expired,
)
