/*
 * No-internet error with icon and action label, carrying a caller-supplied integer code per
 * instance.
 */
package app.error.state

import com.caltavik.core.ui.R

class NoInternetWithAction(val code: Int) :
    ErrorMessage(R.drawable.ic_no_internet, titleRes = R.string.error_no_internet, actionTextRes = R.string.db_two_no_internet_action)
