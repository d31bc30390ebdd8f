/*
 * Error message object whose title is the link_expired string resource.
 */
package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

object LinkExpiredError : ErrorMessage(titleRes = R.string.link_expired)
