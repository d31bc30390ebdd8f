/*
 * Fixed-size pool whose threads stay alive, backed by an unbounded queue, so tasks beyond the pool
 * size wait instead of being rejected.
 */
package app.sync

import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SyncThreadPoolExecutor(poolSize: Int, threadFactory: ThreadFactory) :

    ThreadPoolExecutor(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>(), threadFactory) {

    /**
     * Wraps the runnable so that its Future yields true when it completes normally.
     */
    override fun submit(task: Runnable): Future<Boolean> {
        val future = FutureTask(task, true)
        execute(future)
        return future
    }

}
