/*
 * Declares the sync contract: starting, prioritising, enqueuing and cancelling syncs, with
 * progress reported as Observable streams of SyncState, plus calls to clear the queue, reset,
 * enable syncing and check whether a sync is running.
 */
package com.caltavik.sync.manager

import com.caltavik.sync.service.beans.SyncRequest
import app.sync.di.FetchPriority
import io.reactivex.Completable
import io.reactivex.Observable

interface SyncManager {

    fun startSync(
        id: String,
        fullSync: Boolean,
        isRetry: Boolean,
        source: String,
        syncPriority: FetchPriority,
        syncId: String
    ): Observable<SyncState>

    fun clearSyncQueue()

    fun syncEntity(entityId: String): Observable<SyncState>

    fun syncWithPriority(entityId: String, syncPriority: FetchPriority): Observable<SyncState>

    fun cancelSync(syncId: String): Observable<SyncState>

    fun isSyncRunning(): Boolean

    fun observeState(): Observable<SyncState>

    sealed class SyncState {
        object Running : SyncState()
        object Succeeded : SyncState()
        object Idle : SyncState()
        data class Failed(val exception: Throwable) : SyncState() {
            /**
             * Failed renders as ERROR(exception=...) rather than the default data class text.
             */
            override fun toString(): String = "ERROR(exception=$exception)"
        }
        object Cancelled : SyncState()

        // Every state except Running counts as finished, so Idle is treated as terminal together
        // with Succeeded, Cancelled and Failed.
        fun isFinished(): Boolean =
            this is Succeeded || this is Cancelled || this is Failed || this is Idle
    }

    fun enqueueRequest(request: SyncRequest): Completable

    fun resetSync()

    fun setSyncEnabled(enabled: Boolean)
}
