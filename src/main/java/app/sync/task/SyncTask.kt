package app.sync.task

/**
 * One module's part of the daily sync, built by SyncExecutorFactory for an enabled sync flag.
 */
interface SyncTask {
    fun sync()
}
