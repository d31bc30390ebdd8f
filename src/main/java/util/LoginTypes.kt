package util

/** A login type as a button shows it: "GOOGLE" becomes "Google". */
fun formatLoginType(loginType: String): String =
    loginType.lowercase().replaceFirstChar { it.titlecase() }
