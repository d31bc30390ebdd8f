/*
 * Singleton login error for a company URL that was not found.
 */
package app.error.state

import com.caltavik.login.R

object CompanyUrlNotFound : ErrorMessage(titleRes = R.string.error_company_url_not_found)
