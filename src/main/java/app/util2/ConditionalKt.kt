/*
 * Returns the given value when the flag is true, otherwise null.
 */
package app.util2

fun <T> takeIfTrue(boolean: Boolean, then: T): T? {
    return if (boolean.not()) null else then
}
