package app.util

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** True when the whole of [value] matches the regular expression [pattern]. */
fun matchesPattern(value: String, pattern: String): Boolean = Regex(pattern).matches(value)

@JvmName("matchesPatternOf")
fun String.matchesPattern(pattern: String): Boolean = matchesPattern(this, pattern)

fun String.isValidEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** The same check in the top-level form (the profile's e-mail field). */
@JvmName("isValidEmailAddress")
fun isValidEmail(value: String): Boolean = value.isValidEmail()
