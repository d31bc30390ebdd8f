package helpers

import utils.DisplayNameUtils

/**
 * The name a learner is shown by on review screens.
 */
object UserNameFormatter {
    /** The full name where there is one, else the username, else the e-mail address, else "". */
    fun getDisplayName(name: String?, username: String?, email: String?): String =
        if (!name.isNullOrBlank()) name else DisplayNameUtils.resolveUsername(username, email)
}
