/*
 * Singleton ErrorMessage that passes a title string resource alone.
 */
package app.error.state

import com.caltavik.login.R

object InvalidDomainState : ErrorMessage(
    titleRes = R.string.error_invalid_domain
)
