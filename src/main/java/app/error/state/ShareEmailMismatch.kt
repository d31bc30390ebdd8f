/*
 * Singleton sharing error for a mismatched email; it sets only a title.
 */
package app.error.state

import com.caltavik.core.ui.R

object ShareEmailMismatch : ErrorMessage(titleRes = R.string.share_email_mismatch_error)
