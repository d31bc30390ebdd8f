/*
 * Carries one fetch result: status, paging counters and the raw Gson response, with a helper that
 * pulls a named array out of an object response.
 */
package com.caltavik.android.vos

import com.google.gson.JsonArray
import com.google.gson.JsonElement

data class FetchObject(
    private val status: Int,
    private val statusCode: String = "",
    var response: JsonElement,
    var offset: Int = 0,
    var size: Int = 0,
    val total: Int,
    private val numTotalObjects: Int = 0,
    private val cursor: Int = 0,
    private var lastUpdatedTimestamp: Long = 0,
    private val isCompleted: Boolean = false,
    val hasMore : Boolean = false,
    /** Set on the last page of a paged fetch. */
    val isLastPage: Boolean = false
) {
    /**
     * Defaults to status 200, an empty JSON array response and zero counters.
     */
    constructor() : this(200, "", JsonArray(), 0, 0, 0, 0, 0)

    /**
     * Returns null when the response is not a JSON object, lacks the key, or maps the key to a
     * non-array value such as JsonNull.
     */
    fun getJsonArrayFromResponse(key:String): JsonArray? {
        if (!response.isJsonObject) return null
        val responseJsonObject = response.asJsonObject
        if(!responseJsonObject.has(key)) return null
        val jsonArray = responseJsonObject.get(key)
        if(jsonArray.isJsonArray)
            return jsonArray as JsonArray
        return null
    }
}
