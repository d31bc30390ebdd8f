package app.store

import com.google.gson.o_2
import t60.b_2
import t60.v_2

/**
 * Storage contract for timestamps, flags, events and time ranges, keyed by strings.
 */
interface EventTracker {
    fun recordTimestamp(timestamp: Long, key: String)
    fun setLastSyncTime(timeStamp: Long)
    fun setFlag(key: String, flag: Boolean)
    fun saveEvent(event: o_2): b_2
    fun getValuesFor(key: String): v_2<List<String>>
    fun getAllValues(): v_2<List<String>>
    fun recordRange(key: String, start: Long, stop: Long)
    fun recordDetailedRange(className: String, methodName: String, start: Long, stop: Long)
}
