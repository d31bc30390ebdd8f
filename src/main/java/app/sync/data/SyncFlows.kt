package app.sync.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.caltavik.android.vos.FetchObject
import io.reactivex.Observable
import arrow.core.None
import arrow.core.Option
import arrow.core.Some

/**
 * Returns each option unchanged after stamping syncTime into its response under mapKey.
 */
private fun attachSyncTimeUpdate(
    source: Observable<Option<FetchObject>>,
    mapKey: String,
    syncTime: Long
): Observable<Option<FetchObject>> {
    return source.map { option ->
        val fetchObject = requireValue(option)
        updateSyncTimes(fetchObject.response.asJsonObject, mapKey, syncTime)
        option
    }
}

// Stamps every object of the array stored under mapKey with the given sync time.
private fun updateSyncTimes(element: JsonElement, mapKey: String, syncTime: Long) {
    // Non-object responses, and keys that are missing, null or not arrays, are left untouched.
    if (element !is JsonObject) return
    val entityFound = element.get(mapKey)
    if (entityFound != null && entityFound !is JsonNull && entityFound is JsonArray) {
        // Every array element must be a JSON object; asJsonObject throws otherwise.
        entityFound.asJsonArray.map {
            it.asJsonObject
        }.forEach {
            it.addProperty("syncTime", syncTime)
        }
    }
}

/**
 * A g_2 option raises SyncFetchException; a k_2 option yields its f() value.
 */
private fun <T> requireValue(option: Option<out T>): T {
    return when (option) {
        is None -> throw SyncFetchException()
        is Some -> option.value
    }
}

/**
 * Stamps syncTime into every object of the array stored under mapKey, then passes each option on.
 */
fun Observable<Option<FetchObject>>.withSyncTime(mapKey: String, syncTime: Long): Observable<Option<FetchObject>> =
    attachSyncTimeUpdate(this, mapKey, syncTime)
