package app.util

import app.error.state.ErrorMessage
import com.caltavik.user.base.R

/** The typed e-mail's domain is not one the company allows. */
object EmailRestrictedState : ErrorMessage(titleRes = R.string.email_restricted_to_certain_domains)
