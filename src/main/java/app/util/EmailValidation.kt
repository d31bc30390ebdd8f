package app.util

import android.util.Patterns

/** True when this text is one well-formed e-mail address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()
