package util

/**
 * True when the whole string matches [regex].
 */
fun String.matchesRegex(regex: String): Boolean = matches(Regex(regex))
