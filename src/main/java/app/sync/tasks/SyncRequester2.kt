package app.sync.tasks

import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.sync.data.ContentRepository
import logging.Logger2
import t60.b_2

/**
 * Base class for different sync requesters.
 */
abstract class SyncRequester2(
    protected val syncRepository: ContentRepository,
    protected val syncManager: SyncManager,
    val fetchEvent: FetchEvent,
    val requestTag: String?
) {

    /**
     * Returns no requesters by default; subclasses that fan out into per-session requesters
     * override this.
     */
    open fun getSessionRequesters(): List<SyncRequester2> = emptyList()

    /**
     * Requests for this requester alone; an empty list makes executeSyncRequests return b_2.i()
     * without enqueuing anything.
     */
    protected abstract fun buildSyncRequests(): List<SyncRequest>

    // Empty by default, so execution is immediate. If there are pre-requesters, those are executed first.
    protected open fun getPrecursors(): List<SyncRequester2> = emptyList()

    /**
     * executeSyncRequests() is an argument, so buildSyncRequests and every enqueueRequest call run
     * while this chain is being built.
     */
    fun execute(): b_2 {
        return executePrecursors()
            .d(executeSyncRequests())
    }
    /**
     * Executes all pre-requesters one after another, completing immediately when there are none.
     */
    private fun executePrecursors(): b_2 {
        Logger2.log("syncRequestTag Executing precursors for " + javaClass.canonicalName)
        val precursors = getPrecursors()
        val precursorClasses = ArrayList<String>()
        for (syncRequester in precursors) {
            precursorClasses.add(syncRequester.javaClass.canonicalName)
        }
        Logger2.log("syncRequestTag following precursors - $precursorClasses}")
        if (precursors.isEmpty()) {
            Logger2.log("syncRequestTag No pre cursor is present. Completing the precursor execution for ${javaClass.canonicalName}")
            return b_2.i()
        }
        // Calling each precursor's execute() builds its own precursors recursively; j then
        // combines the results.
        val precursorCompletables = ArrayList<b_2>()
        for (requester in precursors) {
            precursorCompletables.add(requester.execute().l {
                logRequesterCompletion(requester)
            })
        }
        return b_2.j(precursorCompletables)
            .l {
                logPrecursorsCompletion()
            }
    }

    private fun executeSyncRequests(): b_2 {
        Logger2.log(" syncRequestTag Executing sync requests for " + javaClass.canonicalName)
        val syncRequests = buildSyncRequests()
        Logger2.log(" syncRequestTag No of sync requests to schedule " + syncRequests.size)
        val requestCompletables = ArrayList<b_2>()
        for (request in syncRequests) {
            requestCompletables.add(executeSyncRequest(request))
        }
        if (syncRequests.isEmpty()) {
            Logger2.log("syncRequestTag " + "No Sync request is present. Completing the sync request execution for " + javaClass.canonicalName)
            return b_2.i()
        }
        return b_2.j(requestCompletables)
    }

    /**
     * Whatever enqueueRequest returns is passed on unchanged as this request's result.
     */
    private fun executeSyncRequest(request: SyncRequest): b_2 {
        Logger2.log("syncRequestTag Executing Sync request :- $request")
        return syncManager.enqueueRequest(request)
    }

    private fun logPrecursorsCompletion() {
        Logger2.log("syncRequestTag: Completing all precursors requester")
    }

    companion object {

        private fun logRequesterCompletion(requester: SyncRequester2) {
            Logger2.log("syncRequestTag: Completing requester " + requester.javaClass)
        }

    }

}
