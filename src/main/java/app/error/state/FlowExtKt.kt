/*
 * Shared-flow and throttling helpers: a replay-one flow whose latest value can be read
 * synchronously, and a throttle passing the first value per time window.
 */
package app.error.state

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow

fun <T> createReplayFlow() = MutableSharedFlow<T>(
    replay = 1,
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)

fun <T> MutableSharedFlow<T>.latestValue() = replayCache.lastOrNull()

fun <T> MutableSharedFlow<ArrayList<T>>.latestList() = replayCache.lastOrNull()

fun <T> Flow<T>.throttleFirst(periodMillis: Long): Flow<T> {
    return flow {
        var lastEmitTime = 0L
        collect { value ->
            val currentTime = System.currentTimeMillis()
            // The comparison is strict: with periodMillis 1000, values at 0, 500, 1000 and 1001 ms
            // after the first pass only the first and the 1001 one.
            if (currentTime - lastEmitTime > periodMillis) {
                lastEmitTime = currentTime
                emit(value)
            }
        }
    }
}

fun <T> Flow<T>.throttle(periodMillis: Long = 1000L) = throttleFirst(periodMillis)
