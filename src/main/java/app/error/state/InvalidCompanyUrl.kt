/*
 * Singleton login error for an invalid company URL; it sets only a title.
 */
package app.error.state

import com.caltavik.login.R

object InvalidCompanyUrl : ErrorMessage(
    titleRes = R.string.error_invalid_company_url
)
