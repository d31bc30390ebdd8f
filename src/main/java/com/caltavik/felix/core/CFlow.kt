/*
 * Wraps a Flow so callers can collect it as usual or pass a callback to watch. watch runs the
 * callback for each value on the default dispatcher.
 */
package com.caltavik.felix.core

import java.io.Closeable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CFlow<T>(private val origin: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = origin.collect(collector)
    fun watch(block: (T) -> Unit): Closeable {
        // This job has no parent, so collection runs until the flow ends or the returned handle is
        // closed.
        val job = SupervisorJob()
        onEach { block(it) }.launchIn(CoroutineScope(defaultDispatcher() + job))
        return Closeable { job.cancel() }
    }
}
