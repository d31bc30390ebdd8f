/*
 * Contract for storing tracking data: timestamps, flags, sync time, JSON events and time ranges,
 * with reads by key or of all values.
 */
package app.store

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single

interface EventTracker {
    fun recordTimestamp(timestamp: Long, key: String)
    fun setLastSyncTime(timeStamp: Long)
    fun setFlag(key: String, flag: Boolean)
    fun saveEvent(event: JsonObject): Completable
    fun getValuesFor(key: String): Single<List<String>>
    fun getAllValues(): Single<List<String>>
    /**
     * stop defaults to 0 when omitted.
     */
    fun recordRange(key: String, start: Long, stop: Long = 0)
    fun recordDetailedRange(className: String, methodName: String, start: Long, stop: Long = 0)
}
