/*
 * Holds three mutable sync values by name, plus `clear()`.
 */
package kronos

public interface KronosStorage {
    public var cachedNtpTimeMs: Long
    public var monotonicOffsetMs: Long
    public var lastSyncElapsedMs: Long

    public fun clear()
}
