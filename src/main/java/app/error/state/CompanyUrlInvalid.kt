/*
 * Singleton title-only error using the login module's invalid company URL string.
 */
package app.error.state

object CompanyUrlInvalid : ErrorMessage(titleRes = com.caltavik.login.R.string.error_invalid_company_url)
