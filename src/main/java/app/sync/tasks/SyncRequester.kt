/*
 * Defines the run order shared by sync requesters: execute first runs each precursor's own execute
 * chain, recursively, then enqueues the requests from buildSyncRequests through the SyncManager.
 * Subclasses supply the requests and, optionally, precursors. Both steps join Completables with
 * concat, so each precursor, and each request, is subscribed only after the previous one
 * completes, and an error stops the rest.
 */
package app.sync.tasks

import com.caltavik.android.core.sync.FetchEvent
import com.caltavik.sync.manager.SyncManager
import com.caltavik.sync.service.beans.SyncRequest
import app.sync.data.ContentRepository
import logging.Logger2
import io.reactivex.Completable

/**
 * Base class for different sync requesters.
 */
abstract class SyncRequester(
    protected val syncRepository: ContentRepository,
    protected val syncManager: SyncManager,
    val fetchEvent: FetchEvent,
    val requestTag: String?
) {

    /**
     * Returns no requesters by default; subclasses can offer follow-up requesters, which execute
     * here does not run.
     */
    open fun getSessionRequesters(): List<SyncRequester> = emptyList()

    protected abstract fun buildSyncRequests(): List<SyncRequest>

    // Empty by default, so execution is immediate. If there are pre-requesters, those are executed first.
    protected open fun getPrecursors(): List<SyncRequester> = emptyList()

    /**
     * executePrecursors() and executeSyncRequests() are both called while this chain is assembled,
     * so getPrecursors and buildSyncRequests run right away; andThen only delays subscribing to
     * the enqueue Completables until the precursors complete.
     */
    fun execute(): Completable {
        return executePrecursors()
            .andThen(executeSyncRequests())
    }
    /**
     * Executes all pre-requesters one after another, completing immediately when there are none.
     */
    private fun executePrecursors(): Completable {
        Logger2.log("syncRequestTag Executing precursors for " + javaClass.canonicalName)
        val precursors = getPrecursors()
        val precursorClasses = ArrayList<String>()
        for (syncRequester in precursors) {
            precursorClasses.add(syncRequester.javaClass.canonicalName)
        }
        Logger2.log("syncRequestTag following precursors - $precursorClasses}")
        if (precursors.isEmpty()) {
            Logger2.log("syncRequestTag No pre cursor is present. Completing the precursor execution for ${javaClass.canonicalName}")
            return Completable.complete()
        }
        // Each precursor's execute is called here, so nested precursors and requests are built
        // before anything is subscribed.
        val precursorCompletables = ArrayList<Completable>()
        for (requester in precursors) {
            precursorCompletables.add(requester.execute().doOnComplete {
                logRequesterCompletion(requester)
            })
        }
        return Completable.concat(precursorCompletables)
            .doOnComplete {
                logPrecursorsCompletion()
            }
    }

    private fun executeSyncRequests(): Completable {
        Logger2.log(" syncRequestTag Executing sync requests for " + javaClass.canonicalName)
        val syncRequests = buildSyncRequests()
        Logger2.log(" syncRequestTag No of sync requests to schedule " + syncRequests.size)
        val requestCompletables = ArrayList<Completable>()
        for (request in syncRequests) {
            requestCompletables.add(executeSyncRequest(request))
        }
        // An empty request list completes at once, so a requester with nothing to fetch does not
        // hold up the chain.
        if (syncRequests.isEmpty()) {
            Logger2.log("syncRequestTag " + "No Sync request is present. Completing the sync request execution for " + javaClass.canonicalName)
            return Completable.complete()
        }
        return Completable.concat(requestCompletables)
    }

    private fun executeSyncRequest(request: SyncRequest): Completable {
        Logger2.log("syncRequestTag Executing Sync request :- $request")
        return syncManager.enqueueRequest(request)
    }

    private fun logPrecursorsCompletion() {
        Logger2.log("syncRequestTag: Completing all precursors requester")
    }

    companion object {

        private fun logRequesterCompletion(requester: SyncRequester) {
            Logger2.log("syncRequestTag: Completing requester " + requester.javaClass)
        }

    }

}
