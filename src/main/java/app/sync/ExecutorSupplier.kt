/*
 * Declares a single method, get, that supplies the SyncThreadPoolExecutor.
 */
package app.sync

fun interface ExecutorSupplier {
    fun get(): SyncThreadPoolExecutor
}
