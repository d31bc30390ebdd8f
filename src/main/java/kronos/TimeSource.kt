package kronos

/**
 * Monotonic time suits measuring intervals; POSIX time can jump when the wall clock changes.
 */
public interface TimeSource {

    /**
     * returns the monotonic clock time in milliseconds
     */
    fun getMonotonicMs(): Long

    /**
     * get the POSIX time (a.k.a epoch time) in milliseconds
     */
    fun getPosixTimeMs(): Long
}
