/*
 * Singleton expired-link error; UserLinkExpired uses the same title string.
 */
package app.error.state

import com.caltavik.user.base.R

object LinkExpired : ErrorMessage(
    titleRes = R.string.link_expired,
)
