package com.caltavik.sync.service.data

import com.caltavik.sync.service.beans.RequestType
import com.google.gson.Gson

/**
 * One dirty sync request: the id of what is synced (an entity, a learning object or a
 * notification) and its type. A learning object request also names its entity; an entity request
 * may name the learning object it was made for.
 */
data class GalriTiaRequest(
    val id: String,
    val requestType: RequestType,
    val entityId: String? = null,
    val leaningObjectId: String? = null
) {
    /** The WorkManager unique name: a newer request for the same id replaces the pending one. */
    val uniqueWorkName: String
        get() = "${requestType.name}_$id"

    fun toJson(gson: Gson): String = gson.toJson(this)
}
