package time

/**
 * The wall clock, reached through one shared instance.
 */
class TimeProvider private constructor() {

    fun currentTimeMs(): Long = System.currentTimeMillis()

    companion object {
        private val shared = TimeProvider()

        fun instance(): TimeProvider = shared
    }
}
