package screen

/** A screen that reports its own name; by default its class's simple name. */
interface ScreenNameProvider {
    fun getScreenName(): String = javaClass.simpleName
}
