package app.sync.task

/** Tags come down with the module fetch, so this flag starts nothing of its own. */
class TagSyncer : SyncTask {
    override fun sync() {}
}
