package app.util

import android.util.Patterns

/** True when the text has the form of an e-mail address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

/** True when the whole text matches [regex]. */
fun String.matchesRegex(regex: String): Boolean = Regex(regex).matches(this)
