package callback

/**
 * An action with no arguments, such as the retry of an error state; a lambda can stand for it.
 */
fun interface Callback {
    fun run()
}
