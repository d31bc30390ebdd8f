/*
 * Singleton ErrorMessage declared on one line with only a title.
 */
package app.error.state

import com.caltavik.login.R

object PartnerLoginErrorState : ErrorMessage(titleRes = R.string.hpe_partner_login_error_message)
