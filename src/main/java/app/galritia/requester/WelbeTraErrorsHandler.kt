package app.galritia.requester

import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.content.WelbeTraAllData
import io.reactivex.Observable

/**
 * Handles what the server said of an up-synced batch of learning objects (app.sync2.WelbeTraSyncHandler): the ones it
 * refused go back to the learner, and the screens hear of them through [observeUpdates].
 */
interface WelbeTraErrorsHandler {
    fun observeUpdates(): Observable<WelbeTraUpdate>

    /** Returns the ids of the learning objects the server refused. */
    fun handleSyncResponse(
        welbeTraAllDatas: List<WelbeTraAllData>?,
        response: ApiResponse,
        entityId: String,
        lastSyncedTimestamp: Long
    ): List<String>

    /** The name the learning-object requester calls it by. */
    fun handleErrors(welbeTraAllDatas: List<WelbeTraAllData>?, response: ApiResponse, entityId: String, lastSyncedTimestamp: Long) =
        handleSyncResponse(welbeTraAllDatas, response, entityId, lastSyncedTimestamp)
}

/** The name the sync handler implements it under. */
typealias MediaEmbedEvent = WelbeTraErrorsHandler
