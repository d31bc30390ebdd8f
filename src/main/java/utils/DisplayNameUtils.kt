package utils

/**
 * The name a learner is shown and addressed by on the login screens.
 */
object DisplayNameUtils {
    /** The username where there is one, else the e-mail address, else "". */
    fun resolveUsername(username: String?, email: String?): String = when {
        !username.isNullOrBlank() -> username
        else -> email.orEmpty()
    }
}
