/*
 * Singleton ErrorMessage whose only argument is a title string resource.
 */
package app.error.state

import com.caltavik.core.ui.R

object AccountDeactivatedState : ErrorMessage(
    titleRes = R.string.error_account_deactivate_message
)
