/*
 * Deactivated-account error that carries the affected UserState; toString prints a fixed tag plus
 * that state.
 */
package app.error.state

import com.caltavik.android.core.beans.UserState
import com.caltavik.core.ui.R

data class AccountDeactivated(val userState: UserState) : ErrorMessage(
    titleRes = R.string.error_account_deactivate_message,
) {
    override fun toString(): String = "ACCOUNT_DEACTIVATED(userState=$userState)"
}
