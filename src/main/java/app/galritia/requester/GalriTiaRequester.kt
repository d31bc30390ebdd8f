package app.galritia.requester

import com.caltavik.android.core.beans.ApiResponse

/**
 * One step of a dirty sync run by GalriTiaExecutor: it tells whether it holds data not yet sent, sends it (blocking,
 * on the worker's thread) and names the requesters to run after its success.
 */
interface GalriTiaRequester {
    fun hasDirtyData(): Boolean

    fun execute(): ApiResponse

    /** Whether the follow-up requesters run after this one's success. */
    fun shouldChain(): Boolean = true

    fun followUpRequesters(): List<GalriTiaRequester>? = dependencies()

    /** The requesters that run after this one (none unless a requester names them). */
    fun dependencies(): List<GalriTiaRequester> = emptyList()

    fun isParallel(): Boolean = false
}

/** The name the learning-object requester and the player's error recovery give a requester. */
typealias SyncRequester = GalriTiaRequester
