/*
 * Invalid company URL title plus a cloud icon; six positional arguments select the primary
 * constructor.
 */
package app.error.state

import com.caltavik.core.ui.R

object CompanyUrlInvalidCloud : ErrorMessage(
    R.drawable.ic_no_data_cloud,
    null,
    com.caltavik.login.R.string.error_invalid_company_url,
    null,
    null,
    null
)
