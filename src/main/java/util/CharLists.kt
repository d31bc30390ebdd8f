package util

/**
 * The string's characters, in order, as a list that can still be added to.
 */
fun String.toCharacterList(): ArrayList<Char> = ArrayList(toList())

/**
 * Each character as a one-character string, in order.
 */
fun List<Char>.toStrings(): List<String> = map { it.toString() }

/**
 * The characters of one-character strings, in order, as a list that can still be added to.
 */
fun List<String>.toCharacters(): ArrayList<Char> = ArrayList(flatMap { it.toList() })
