package app.sync.data

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.caltavik.android.vos.FetchObject
import option.unwrapOrThrow
import io.reactivex.Observable
import u6.g_2
import u6.h_2
import u6.k_2

/**
 * Returns each option unchanged after stamping syncTime into its response under mapKey.
 */
private fun attachSyncTimeUpdate(
    source: Observable<h_2<FetchObject>>,
    mapKey: String,
    syncTime: Long
): Observable<h_2<FetchObject>> {
    return source.map { option ->
        val fetchObject = unwrapOrThrow(option)
        updateSyncTimes(fetchObject.response.e(), mapKey, syncTime)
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
private fun <T> requireValue(option: h_2<out T>): T {
    return when (option) {
        is g_2 -> throw SyncFetchException()
        is k_2 -> option.f()
    }
}
