/*
 * Singleton generic sharing error; it sets only a title.
 */
package app.error.state

import com.caltavik.core.ui.R

object ShareGenericError : ErrorMessage(titleRes = R.string.share_generic_error)
