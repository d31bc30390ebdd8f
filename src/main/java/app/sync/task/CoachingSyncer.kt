package app.sync.task

import app.sync.SyncManager

/** Syncs the coaching sessions of the learner and, as the company settings allow, the reviewer. */
class CoachingSyncer(private val syncManager: SyncManager) : SyncTask {
    override fun sync() = syncManager.startCoachingSync()
}
