package app.util2

/**
 * 11, 12 and 13 stay "th", as do 111 to 113, while 21 gets "st". Each suffix ends with a space.
 */
fun ordinalSuffix(number: Int): String = when {
    number % 10 == 1 && number % 100 != 11 -> "st "
    number % 10 == 2 && number % 100 != 12 -> "nd "
    number % 10 == 3 && number % 100 != 13 -> "rd "
    else -> "th "
}

/** The suffix of this number, as the submission titles take it. */
@JvmName("ordinalSuffixOf")
fun Int.ordinalSuffix(): String = ordinalSuffix(this)
