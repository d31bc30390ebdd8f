package kronos

/**
 * Represents a clock that can also perform clock synchronization
 */
public interface KronosClock : TimeSource {
    /**
     * Clock synchronization
     */
    public fun sync()

    /**
     * Current time
     */
    public fun getCurrentTime(): KronosTime

    /**
     * Shut down the clock
     */
    public fun shutdown()

    /**
     * POSIX time taken from the current time
     */
    override fun getPosixTimeMs(): Long = getCurrentTime().posixTimeMs
}
