package util

/**
 * Picks the name to show for a user.
 */
object UserNameUtils {
    /** The first of the names that is not blank, else an empty string. */
    fun firstNonBlank(vararg names: String?): String = names.firstOrNull { !it.isNullOrBlank() } ?: ""
}
