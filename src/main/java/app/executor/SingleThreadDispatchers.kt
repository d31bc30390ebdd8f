/*
 * Each createDispatcher call creates a new single-thread executor and wraps it as a coroutine
 * dispatcher.
 */
package app.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class SingleThreadDispatchers {

    fun createDispatcher(): CoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher().limitedParallelism(1)
}
