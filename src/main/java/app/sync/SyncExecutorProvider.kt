/*
 * Supplies a single fixed pool of ten threads, built once per provider instance.
 */
package app.sync

class SyncExecutorProvider : ExecutorSupplier {
    private val executor = SyncThreadPoolExecutor(PARALLEL_REQUESTS, PriorityThreadFactory(PARALLEL_REQUESTS))

    override fun get() = executor

    companion object {
        private const val PARALLEL_REQUESTS = 10
    }
}
