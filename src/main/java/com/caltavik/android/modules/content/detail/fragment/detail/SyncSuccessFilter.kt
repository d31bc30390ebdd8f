/*
 * Predicate that lets through only sync states reporting isFinished.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import com.caltavik.sync.manager.SyncManager.SyncState

internal class SyncSuccessFilter : (SyncState) -> Boolean {
    override fun invoke(syncStatus: SyncState): Boolean {
        return syncStatus.isFinished()
    }
}
