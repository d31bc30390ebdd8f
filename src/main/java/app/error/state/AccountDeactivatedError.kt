/*
 * Stateless singleton with the same title as AccountDeactivated, but no UserState attached.
 */
package app.error.state

import com.caltavik.core.ui.R

object AccountDeactivatedError : ErrorMessage(
    titleRes = R.string.error_account_deactivate_message,
)
